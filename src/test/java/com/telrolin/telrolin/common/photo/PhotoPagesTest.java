/*
 * Tests photo picking as a caller page starts it, in the host set up by HostActivity. setUp puts
 * three images into a MediaStoreProvider, grants storage and camera, and starts the host with a
 * Caller. That Caller stores each result callback in a field. The helpers choose a row of the
 * choice sheet and open a routed intent as a new CommonActivity. They also wait for a list to lay
 * out and fetch a row's view. Each test checks request codes and extras, then delivers the page's
 * result back to the caller.
 */
package com.telrolin.telrolin.common.photo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.SingleViewModle;
import com.telrolin.frame.base.EvaActivity;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonActivity;
import com.telrolin.telrolin.common.base.CommonFragment;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.data.ListData;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.router.RouterPath;
import com.telrolin.telrolin.common.router.RouterUtils;
import com.telrolin.telrolin.host.HostActivity;
import com.telrolin.telrolin.host.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo picks from their start in a caller page (a CommonActivity): the choice sheet, the
 * Router helpers with their extras and request codes, the permission check, the pages they open
 * and the results handed back. The images are put into the MediaStore first.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPagesTest {

    /**
     * Stores the path or list from each result callback in a field, so a test can read what a pick
     * delivered; its layout is empty.
     */
    public static class Caller extends CommonFragment {
        String one, crop;
        List<String> more;

        @Override
        protected int getLayoutId() {
            return R.layout.app_empty;
        }

        @Override
        protected void onOnePhotoResult(String path) {
            one = path;
        }

        @Override
        protected void onMorePhotoResult(List<String> list) {
            more = list;
        }

        @Override
        protected void onCropImage(String path) {
            crop = path;
        }
    }

    /**
     * A list page whose flowable never emits, so it loads no data; it shows that such a page still
     * routes its photo picks.
     */
    public static class PageCaller extends CommonPageFragment<String, ListData<String>, SingleViewModle<String>> {
        @Override
        protected SingleViewModle<String> getLoadMoreViewModel() {
            return new SingleViewModle<String>() {
                @Override
                public void bindData(BaseViewHolder<String> holder, String data, int index, int viewType) {
                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.spcae_viewmodel;
                }
            };
        }

        @Override
        protected Flowable<PageData<String, ListData<String>>> getFlowable(String page) {
            return Flowable.never();
        }
    }

    // newest first: B, C, A
    private static final String A = "/sdcard/DCIM/Camera/a.jpg";
    private static final String B = "/sdcard/DCIM/Camera/b.jpg";
    private static final String C = "/sdcard/Pictures/Shots/c.jpg";

    /**
     * Both fields are set again by setUp for each test.
     */
    private Caller caller;
    private ActivityController<HostActivity> host;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the roots it found in a static cache; each test has its own files dir
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is not public, so reflection opens it; clearing it makes FileProvider find its
        // roots again under this test's files dir.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The provider is registered under the "media" authority, so the inserts below and the
        // pickers' queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Dates 100, 300 and 200 give the newest-first order B, C, A; A and B share bucket "1"
        // (Camera), and C is alone in bucket "2" (Shots).
        image(A, "1", "Camera", 100);
        image(B, "1", "Camera", 300);
        image(C, "2", "Shots", 200);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        host = start(caller = new Caller());
    }

    /**
     * Sets the fragment the host shows first and then runs the host through its whole setup.
     */
    private static ActivityController<HostActivity> start(com.telrolin.frame.base.EvaFragment first) throws Exception {
        HostActivity.first = first;
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        Thread.sleep(50); // CommonActivity listens for held routes from an io thread
        return controller;
    }

    /**
     * Inserts one jpeg row with its path, date added and bucket id and name.
     */
    private static void image(String path, String bucketId, String bucket, long added) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_ADDED, added);
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Taps a row of the choice sheet: 0 "拍照", 1 "相册". */
    private static void choose(int row) {
        // The choice sheet is the latest popup window, and its rows are the children of pop_list.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) pop.getContentView().findViewById(R.id.pop_list)).getChildAt(row).performClick();
    }

    /** Opens the page a route started, as Android does: the opener stops, the page starts. */
    private static ActivityController<CommonActivity> open(ActivityController<?> opener, IntentForResult started) {
        opener.pause().stop();
        return Robolectric.buildActivity(CommonActivity.class, started.intent).setup();
    }

    /**
     * Polls until the adapter holds rows items and the RecyclerView has laid out as many children,
     * so row() finds a holder for each position.
     */
    private static RecyclerView list(Activity page, final int rows) {
        final RecyclerView rv = page.findViewById(R.id.recyclerView);
        HostActivity.waitFor(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
        assertEquals(rows, rv.getAdapter().getItemCount());
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so callers run
        // list() first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickOnePhoto() {
        // Row 1 of the sheet routes to the picker with request code 100 and maxNum 1.
        caller.selectOnePhoto();
        choose(1);
        IntentForResult started = HostActivity.next(host.get());
        assertEquals(100, started.requestCode);
        assertEquals(RouterPath.PATH_SELECT_PHOTO, started.intent.getStringExtra("KEY_FRAGMENT_NAME"));
        assertEquals(1, started.intent.getIntExtra("maxNum", 0));

        Activity picker = open(host, started).get();
        RecyclerView rv = list(picker, 3);
        // A single pick hides ll_more, and a tap on row 0 (B, the newest) finishes the picker at
        // once; deliver hands that result to the caller.
        assertEquals(View.GONE, picker.findViewById(R.id.ll_more).getVisibility());
        row(rv, 0).performClick();
        assertTrue(picker.isFinishing());
        host.get().deliver(started.requestCode, picker);
        assertEquals(B, caller.one);
    }

    @Test
    public void pickMorePhotosUpToTheLimitAndViewThem() {
        // With a limit of 2 and C chosen already, the button reads 1/2 and C's row (position 1 in
        // B, C, A) is checked. Tapping B fills 2/2, and a tap on A is refused, so its box stays
        // clear.
        caller.selectMorePhoto(2, new ArrayList<>(Arrays.asList(C)));
        choose(1);
        IntentForResult started = HostActivity.next(host.get());
        assertEquals(98, started.requestCode);
        assertEquals(2, started.intent.getIntExtra("maxNum", 0));

        ActivityController<CommonActivity> pickerController = open(host, started);
        Activity picker = pickerController.get();
        RecyclerView rv = list(picker, 3);
        TextView complete = picker.findViewById(R.id.btn_complete);
        assertEquals("完成1/2", complete.getText().toString());
        assertTrue(((CheckBox) row(rv, 1).findViewById(R.id.cb)).isChecked());
        row(rv, 0).findViewById(R.id.cb).performClick();
        assertEquals("完成2/2", complete.getText().toString());
        CheckBox third = row(rv, 2).findViewById(R.id.cb);
        third.performClick();
        assertFalse(third.isChecked());
        assertEquals("完成2/2", complete.getText().toString());

        // the preview pages through the chosen photos, in the order chosen
        picker.findViewById(R.id.btn_look).performClick();
        IntentForResult preview = HostActivity.next(picker);
        assertEquals(RouterPath.PATH_WATCH_BIG_IMAGE, preview.intent.getStringExtra("KEY_FRAGMENT_NAME"));
        // The images come in the order chosen, C then B, not the list order B, C.
        assertEquals(Arrays.asList(C, B), preview.intent.getStringArrayListExtra("images"));
        Activity big = open(pickerController, preview).get();
        ViewPager pager = big.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());

        // The picker keeps its choice while the preview is open; complete returns RESULT_OK, and
        // the caller receives C, B.
        complete.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        host.get().deliver(started.requestCode, picker);
        assertEquals(Arrays.asList(C, B), caller.more);
    }

    @Test
    public void nothingChosenGivesNoPreviewAndCancels() {
        // Nothing is chosen in advance and the limit is 9.
        Router.toSelectMorePhoto(host.get(), 9, null);
        Activity picker = open(host, HostActivity.next(host.get())).get();
        list(picker, 3);
        // With nothing chosen, preview only shows a toast and starts no page, and complete
        // cancels.
        picker.findViewById(R.id.btn_look).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).peekNextStartedActivityForResult());
        picker.findViewById(R.id.btn_complete).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void chooseAnAlbumAndSeeItsPhotos() {
        Router.toSelectOnePhoto(host.get());
        ActivityController<CommonActivity> pickerController = open(host, HostActivity.next(host.get()));
        Activity picker = pickerController.get();
        list(picker, 3);

        ((PhotoListFragment) ((EvaActivity) picker).getCurrentFragment()).rightClick();
        IntentForResult started = HostActivity.next(picker);
        assertEquals(99, started.requestCode);
        assertEquals(RouterPath.PATH_SELECT_ALBUM, started.intent.getStringExtra("KEY_FRAGMENT_NAME"));
        Activity albums = open(pickerController, started).get();
        // Three rows: the recent photos, then bucket "1", then "Shots" at position 2; a tap on
        // that row returns an Album with id "2".
        RecyclerView rv = list(albums, 3);
        // the recent photos first, then one row per bucket
        assertEquals("最近照片", ((TextView) ((ViewGroup) row(rv, 0)).getChildAt(1)).getText().toString());
        assertEquals("Shots", ((TextView) ((ViewGroup) row(rv, 2)).getChildAt(1)).getText().toString());
        row(rv, 2).performClick();
        Album album = shadowOf(albums).getResultIntent().getParcelableExtra("album");
        assertEquals("2", album.getId());

        // Feeding the album back to the picker narrows its list to the one photo in bucket "2", C.
        shadowOf(picker).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(albums).getResultIntent());
        RecyclerView photos = list(picker, 1);
        assertEquals(1, photos.getAdapter().getItemCount());

        // opened before any recent photos are known: the buckets alone
        Router.toSelectAlbum(picker, null);
        list(Robolectric.buildActivity(CommonActivity.class, HostActivity.next(picker).intent).setup().get(), 2);
    }

    @Test
    public void takeAPhotoAndCropIt() {
        caller.selectOnePhoto();
        // Row 0 starts ACTION_IMAGE_CAPTURE with code 101 and an output Uri from Router.AUTHORITY;
        // a RESULT_OK with no intent still gives the caller a path with the Uri's file name.
        choose(0);
        IntentForResult camera = HostActivity.next(host.get());
        assertEquals(101, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(Router.AUTHORITY, output.getAuthority());
        host.get().deliver(101, Activity.RESULT_OK, null);
        assertTrue(output.getPath().endsWith("/" + new File(caller.one).getName()));

        // The crop starts with code 97, and a result with no intent still gives a crop path whose
        // file exists.
        caller.startPhotoZoom(output, 1, 1, true);
        IntentForResult crop = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(97, crop.requestCode);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // the crop app writes the file and may answer without an intent
        host.get().deliver(97, Activity.RESULT_OK, null);
        assertTrue(new File(caller.crop).exists());
    }

    @Test
    public void permissionDeniedStopsTheJobGrantedGoesOn() {
        String camera = Manifest.permission.CAMERA, storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // With both permissions denied, row 0 asks for camera then storage together; a refusal
        // shows a toast and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(camera, storage);
        final HostActivity activity = host.get();

        caller.selectOnePhoto();
        choose(0);
        assertArrayEquals(new String[]{camera, storage}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        activity.answerPermissions(false);
        assertEquals("superAndy请求相机权限失败", ShadowToast.getTextOfLatestToast());

        // a route held for its permission is dropped at once when it is denied
        final boolean[] interrupted = {false};
        // The second argument, 1, becomes the route's permission code (see RouterUtilsTest), so
        // navigation is held until the request is answered; a refusal calls onInterrupt.
        RouterUtils.build(RouterPath.PATH_SELECT_PHOTO, 1).navigation(activity, 100, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                interrupted[0] = true;
            }
        });
        awaitPermissionRequest(activity);
        activity.answerPermissions(false);
        HostActivity.waitFor(() -> interrupted[0]);
        assertTrue(interrupted[0]);

        // granted on asking, the route goes on (and only the route, not the camera denied before)
        Router.toSelectOnePhoto(activity);
        awaitPermissionRequest(activity);
        activity.answerPermissions(true);
        IntentForResult started = HostActivity.next(activity);
        assertEquals(100, started.requestCode);
    }

    /**
     * Compares by identity with the request seen before, so it returns once any newer request is
     * recorded, even if made off the main thread.
     */
    private static void awaitPermissionRequest(final Activity activity) {
        final Object before = shadowOf(activity).getLastRequestedPermission();
        HostActivity.waitFor(() -> shadowOf(activity).getLastRequestedPermission() != before);
    }

    @Test
    public void listPagesPickOnePhotoAfterPickingMore() throws Exception {
        // The first host stops, so the page host's sheet is the latest popup.
        host.pause().stop();
        PageCaller page = new PageCaller();
        ActivityController<HostActivity> pageHost = start(page);
        // selectMorePhoto(9) comes first, yet the later selectOnePhoto sets the route: code 100
        // and maxNum 1.
        page.selectMorePhoto(9, new ArrayList<String>());
        page.selectOnePhoto();
        choose(1);
        IntentForResult started = HostActivity.next(pageHost.get());
        assertEquals(100, started.requestCode);
        assertEquals(1, started.intent.getIntExtra("maxNum", 0));
    }
}

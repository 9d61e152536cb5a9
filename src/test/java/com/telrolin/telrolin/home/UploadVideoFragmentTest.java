package com.telrolin.telrolin.home;

import android.Manifest;
import android.app.Activity;
import android.database.MatrixCursor;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telrolin.telrolin.MainActivity;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.episode.EpisodeJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ServerStub;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.telrolin.telrolin.episode.EpisodeJobsTest.count;
import static com.telrolin.telrolin.episode.EpisodeJobsTest.row;
import static com.telrolin.telrolin.home.Pages.nextStarted;
import static com.telrolin.telrolin.home.Pages.open;
import static com.telrolin.telrolin.home.Pages.page;
import static com.telrolin.telrolin.home.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uploading an own video for a scene: the four checks in order and the scene picker (free episodes
 * only) that hands the chosen scene back; then publishing: an unreadable video closes the progress,
 * a readable one is copied, uploaded with the cover, added to the scene, and main opens with from=1.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadVideoFragmentTest {

    /** The one picked video row (a picker's content uri): the file and its duration. */
    static class Picked extends BaseCursor {
        /**
         * Picked forwards only the calls it overrides to this MatrixCursor. A Picked with no
         * addRow therefore has an empty cursor, and moveToFirst returns false, which is how the
         * unmatched pick reaches the fragment as a pick without a row.
         */
        final MatrixCursor row = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION});

        @Override public boolean moveToFirst() { return row.moveToFirst(); }
        @Override public int getColumnIndex(String name) { return row.getColumnIndex(name); }
        @Override public String getString(int i) { return row.getString(i); }
        @Override public int getInt(int i) { return row.getInt(i); }
        @Override public void close() { row.close(); }
    }

    private void pick(UploadVideoFragment fragment, String path) {
        // Each path gets its own uri through hashCode, so the missing file and the real file are
        // registered under different uris.
        Uri uri = Uri.parse("content://picker/video/" + path.hashCode());
        Picked picked = new Picked();
        // 65000 ms is the duration the fragment formats: 65 s is 1 min 5 s, shown as "01:05".
        picked.row.addRow(new Object[]{path, 65000});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, picked);
        // Calls the fragment's result handler directly with request code 111 and RESULT_OK, as the
        // system would after a picker returns. The fragment then reads the uri through the content
        // resolver cursor registered just above.
        fragment.onActivityResult(111, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Each click runs the page's checks, and the latest toast names the first check that failed.
     */
    private void upload(Activity activity, String toast) {
        activity.findViewById(R.id.btn_upload).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksInOrderTheScenePickerAndPublish() throws Exception {
        ServerStub server = EpisodeJobsTest.server();
        // Granting camera and storage before the page opens lets permission checks pass without a
        // request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The route starts its intent from ARouter's interceptor thread, so nextStarted waits for
        // it, and open hosts it in CommonActivity or CommonDialogActivity.
        Router.toUploadVideo(start);
        Activity activity = open(nextStarted());
        UploadVideoFragment fragment = page(activity);

        // Nothing has been chosen yet, so the first check fails.
        upload(activity, "请选择视频");
        // a pick the provider has no row for is ignored
        Uri none = Uri.parse("content://picker/video/none");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(none, new Picked());
        fragment.onActivityResult(111, Activity.RESULT_OK, new Intent().setData(none));
        upload(activity, "请选择视频");
        // The file only has to exist and be readable; its bytes are not a real movie.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mine.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write("not really a movie".getBytes());
        }
        pick(fragment, video.getPath());
        assertEquals("01:05", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        // Idling runs the UI work the pick posted, so the delete button is visible before isShown
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btn_delete_video).isShown());
        upload(activity, "请输入标题");
        ((TextView) activity.findViewById(R.id.data_name)).setText("我的视频");
        upload(activity, "请选择封面图片");
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Calling onCropImage directly supplies the cover path without going through a crop page.
        fragment.onCropImage(cover.getPath());
        upload(activity, "请选择剧集场景");

        // the picker: a locked episode can't be chosen; a free one's scene comes back for 112
        activity.findViewById(R.id.btn_select_juji).performClick();
        final Activity picker = open(nextStarted());
        // The picker loads on a background thread, so the test polls until 4 rows are shown.
        // Tapping row 0 loads that episode's scenes, and the test waits for 3 rows before choosing
        // the first scene.
        waitFor(() -> count(picker) == 4);
        row(picker, 1).performClick();
        assertEquals("您没有权限选择该剧集!", ShadowToast.getTextOfLatestToast());
        row(picker, 0).performClick();
        waitFor(() -> count(picker) == 3);
        row(picker, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Hands the picker's result intent back under request code 112, as the host activity
        // would. The scene button then shows the chosen scene's title.
        fragment.onActivityResult(112, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("自我介绍", ((TextView) activity.findViewById(R.id.btn_select_juji)).getText().toString());

        // a video that can't be read: compression fails and the progress closes, nothing is added
        pick(fragment, new File(video.getParent(), "gone.mp4").getPath());
        // The failure comes back asynchronously, and idling the main looper lets it close the
        // progress dialog and show its toast.
        activity.findViewById(R.id.btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("transcode failed: -1", ShadowToast.getTextOfLatestToast());

        // the readable one (no bitrate: no compression needed) is copied, uploaded and added
        pick(fragment, video.getPath());
        activity.findViewById(R.id.btn_upload).performClick();
        // The success alert appears only after the copy, upload and add have all finished on the
        // server, so polling for its message also waits for the dubbings row.
        waitFor(() -> "上传成功,请等候后台审核".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        List<JsonObject> added = server.where("dubbings", "title", "我的视频");
        assertEquals(1, added.size());
        JsonObject row = added.get(0);
        // The row's videoId equals the chosen scene's id, which shows that the scene returned by
        // the picker was carried into the request.
        assertEquals(ServerStub.str(server.find("scenes", "title", "自我介绍"), "id"), ServerStub.str(row, "videoId"));
        assertEquals("2", ServerStub.str(row, "type"));
        // Only the suffixes of the stored file names are checked.
        assertTrue(ServerStub.str(row, "videoFile").endsWith("-compress-mine.mp4"));
        assertTrue(ServerStub.str(row, "image").endsWith("-cover.png"));
        // The dialog's positive button starts MainActivity and finishes this page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent main = nextStarted();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("from", 0));
    }
}

/*
 * Drives the video recording page from its route to its publish step under Robolectric. The host
 * routes to the record page with a clip length and a video id, and the test rebuilds that page
 * from the captured intent. It then taps the preview, records until publish is enabled, and checks
 * the extras of the publish route. Last, it discards the clip through the confirmation dialog and
 * checks that the idle page finishes on back. The steps share one page, its views and the clip
 * file, so they must run in this order.
 */
package com.telrolin.telrolin.common.media.record.video;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonActivity;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.router.RouterPath;
import com.telrolin.telrolin.common.view.video.CameraView;
import com.telrolin.telrolin.host.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static com.telrolin.telrolin.home.Pages.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recording a clip from its start (Router.toRecordVideo with the camera permission): the camera
 * preview, tap to focus, a clip of maxTime recorded and stopped, and the saved file handed on to
 * the publish page.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoFragmentTest {

    @Test
    public void recordAClipAndPublishIt() throws Exception {
        // Both permissions are granted before anything is routed, so neither the route nor the
        // camera open waits on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The host needs a first page before it is built; any CommonFragment serves, and the short
        // sleep matches PhotoPagesTest.start.
        HostActivity.first = new com.telrolin.telrolin.common.photo.PhotoPagesTest.Caller();
        ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class).setup();
        Thread.sleep(50);

        // The same two values come back later: 150 as the maxTime extra and as the final progress,
        // and "v1" as videoId in the publish intent.
        Router.toRecordVideo(host.get(), 150, "v1");
        IntentForResult started = HostActivity.next(host.get());
        assertEquals(RouterPath.PATH_RECORD_VIDEO, started.intent.getStringExtra("KEY_FRAGMENT_NAME"));
        assertEquals(150, started.intent.getIntExtra("maxTime", 0));
        // The host stops before the record page is built from the routed intent, as Android does
        // when a new activity opens.
        host.pause().stop();
        Activity page = Robolectric.buildActivity(CommonActivity.class, started.intent).setup().get();
        // After idling for the next frame, the preview has opened camera 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the bindings run on the next frame
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        View camera = page.findViewById(R.id.camera_view);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP alone at (100, 200) is enough to bring up the focus indicator.
        camera.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 200, 0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.focus_image_view).getVisibility());

        final View publish = page.findViewById(R.id.btn_publish);
        // Publish stays disabled until recording ends; waitFor polls for that, and the progress
        // bar must then stand at maxTime, 150.
        assertFalse(publish.isEnabled());
        page.findViewById(R.id.btn_record).performClick();
        HostActivity.waitFor(publish::isEnabled);
        assertTrue(publish.isEnabled());
        ProgressBar progress = page.findViewById(R.id.top_progress);
        assertEquals(150, progress.getProgress());

        publish.performClick();
        IntentForResult publishing = HostActivity.next(page);
        assertEquals(RouterPath.PATH_PUBLISH_BABYSAY, publishing.intent.getStringExtra("KEY_FRAGMENT_NAME"));
        // The publish page gets type "2", the video id given at the start, and a clip path inside
        // a "camera" directory with an .mp4 name.
        assertEquals("2", publishing.intent.getStringExtra("type"));
        assertEquals("v1", publishing.intent.getStringExtra("videoId"));
        File clip = new File(publishing.intent.getStringExtra("fileUrl"));
        assertEquals("camera", clip.getParentFile().getName());
        assertTrue(clip.getName().endsWith(".mp4"));

        // discarding the clip deletes it; a camera that fails to record leaves the page idle, so back leaves
        new FileOutputStream(clip).close(); // the stand-in recorder writes no file
        ((CameraView) camera).onPause();
        // With the preview paused, record now asks to discard the clip; the positive button
        // confirms, and idling runs the deletion and the reset of publish.
        page.findViewById(R.id.btn_record).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(publish.isEnabled());
        assertFalse(clip.exists());
        ((RecordVideoFragment) page(page)).executorService.submit(() -> { }).get();
        page.onBackPressed();
        // Back finishes the page only because no recording is running.
        assertTrue(page.isFinishing());
    }
}

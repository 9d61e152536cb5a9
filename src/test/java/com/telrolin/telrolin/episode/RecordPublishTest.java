/*
 * Takes one scene of episode 1 through full-screen play, the record popup, the audio recording
 * page and the publish page, all against ServerStub. A tone is fed into ShadowAudioRecord through
 * MP3RecorderTest's helpers before the recording page opens, and the saved MP3 is decoded to check
 * that the tone was captured. The publish page refuses to publish without a title and then, once a
 * title and cover are given, stores the upload on the server as a dubbing of type "3". After the
 * success dialog the app returns to MainActivity.
 */
package com.telrolin.telrolin.episode;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telrolin.frame.base.BaseActivity;
import com.telrolin.telrolin.MainActivity;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.media.mix.LocalRes;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.router.RouterPath;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.FileOutputStream;

import server.ServerStub;

import static com.telrolin.telrolin.common.media.record.audio.MP3RecorderTest.assertTone;
import static com.telrolin.telrolin.common.media.record.audio.MP3RecorderTest.decode;
import static com.telrolin.telrolin.common.media.record.audio.MP3RecorderTest.toneMicrophone;
import static com.telrolin.telrolin.home.Pages.nextStarted;
import static com.telrolin.telrolin.home.Pages.open;
import static com.telrolin.telrolin.home.Pages.page;
import static com.telrolin.telrolin.home.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A scene played full screen offers to record; the voice is recorded while the scene plays, then
 * published with a title and cover as an audio baby-say of the scene.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordPublishTest {

    /**
     * The microphone source set by toneMicrophone is static shadow state, so clearing it after
     * each test keeps the tone out of later tests.
     */
    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordOverASceneAndPublishIt() throws Exception {
        final ServerStub server = EpisodeJobsTest.server();
        // Granting these up front lets the pages go ahead without asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first scene of episode 1, as the API returns it, is the one played and recorded
        // over.
        VideoBean scene = RetrofitClient.getDataApi().selectBabySaidListByEpisodeId("1", "1").blockingFirst().getData().get(0);
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();

        // full screen: at the end the record choice; "record audio" fetches the scene's files
        Router.toPlayFullVideo(start, scene);
        Activity full = open(nextStarted());
        ((FullPlayer) full.findViewById(R.id.player)).onStateAutoComplete();
        // Running the looper lets the end-of-play popup appear so it can be fetched.
        shadowOf(Looper.getMainLooper()).idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The record-video button only routes to its page, and the same popup is then used for the
        // audio choice.
        pop.findViewById(R.id.btn_record_video).performClick();
        assertEquals(RouterPath.PATH_RECORD_VIDEO, nextStarted().getStringExtra(BaseActivity.KEY_FRAGMENT_NAME));
        pop.findViewById(R.id.btn_record_audio).performClick();
        Intent record = nextStarted();
        // The LocalRes in the intent carries the scene's downloaded video and lyric lines, plus
        // the path the recording will be written to.
        LocalRes res = record.getParcelableExtra("LocalRes");
        assertTrue(new File(res.getLocalVideo()).length() > 0);
        assertTrue(res.getLrcEntries().size() > 0);

        // recording: the voice follows the scene's play states
        toneMicrophone(44100);
        // The recording page is opened only after the tone is set, so the recorder reads the tone.
        final Activity recording = open(record);
        RecordAudioPlayer player = recording.findViewById(R.id.player);
        final TextView publish = recording.findViewById(R.id.btn_publish);
        // Publishing stays disabled until a recording has completed.
        assertFalse(publish.isEnabled());
        // a plain play, then paused, records nothing; record then starts the recording
        player.startButton.performClick();
        player.onStatePlaying();
        player.startButton.performClick();
        assertFalse(new File(res.getRecordAudio()).exists());
        // The record button arms recording, which then begins on the next playing state.
        recording.findViewById(R.id.btn_record_parent).performClick();
        player.onStatePlaying();
        // The wait gives the recorder real time to capture the tone before playback completes.
        Thread.sleep(1500);
        // Completing playback ends the recording and enables publish.
        player.onStateAutoComplete();
        assertTrue(publish.isEnabled());
        assertTone(decode(new File(res.getRecordAudio())), 1.0);
        publish.performClick();
        Intent publishing = nextStarted();
        // Type "3" is the value that the final check also finds stored on the dubbing.
        assertEquals("3", publishing.getStringExtra("type"));

        // publishing: title and cover checked, both files uploaded, the baby-say added, then home
        Activity page = open(publishing);
        // Publishing with no title only shows the toast that asks for one.
        page.findViewById(R.id.btn_publish).performClick();
        assertEquals("请输入标题", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.data_name)).setText("我的配音");
        // An empty file in the cache dir is enough as the cover, handed over through onCropImage
        // as if the cropper had returned it.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        new FileOutputStream(cover).close();
        ((PublishBabysayFragment) page(page)).onCropImage(cover.getPath());
        page.findViewById(R.id.btn_publish).performClick();
        // The wait ends only when the dubbing row with the title exists and the success dialog
        // shows its message.
        waitFor(() -> server.first("dubbings", "title", "我的配音") != null && ShadowAlertDialog.getLatestAlertDialog() != null
                && "上传成功,请等候后台审核".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button starts MainActivity with from = 1.
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("from", 0));
        // The stored dubbing ties the title to scene video 1 and keeps type "3".
        assertEquals("3", ServerStub.str(server.first("dubbings", "videoId", "1", "title", "我的配音"), "type"));
    }
}

package com.telrolin.telrolin.common.media.play.audio;

import android.app.Application;

import com.telrolin.telrolin.common.data.res.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A local file plays at once (it is prepared in place); playing the same song again pauses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaManagerTest {

    @Test
    public void localFileKeepsPlayingAndTheSameSongTogglesPause() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3");
        new FileOutputStream(file).close();
        Music music = new Music();
        music.setVideoFile(file.getAbsolutePath());
        List<Music> list = Collections.singletonList(music);
        final List<Integer> states = new ArrayList<>();
        IUIChangeLisentner ui = new IUIChangeLisentner() {
            @Override
            public void onPlayMusic(int index) {
            }

            @Override
            public void onStateChange(int oldState, int newState) {
                states.add(newState);
            }

            @Override
            public void onProgressChange(int cPercent, String cText, String tText) {
            }

            @Override
            public void onBufferingUpdate(int percent) {
            }
        };
        MediaManager manager = MediaManager.getInstance();
        manager.play(list, 0, ui);
        assertTrue(manager.isPlaying());
        assertEquals(MediaState.STATE_PLAYING, (int) states.get(states.size() - 1));

        manager.play(list, ui);
        assertFalse(manager.isPlaying());
        assertEquals(MediaState.STATE_PAUSED, (int) states.get(states.size() - 1));
        manager.release(ui);
    }
}

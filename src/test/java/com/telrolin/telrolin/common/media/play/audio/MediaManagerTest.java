/*
 * Plays a one-song list from an empty local file through the MediaManager singleton, with
 * Robolectric's MediaPlayer shadow reporting a 5 s duration for every source. The listener keeps
 * each new state, and the test reads the newest one. It checks that a second play pauses, that the
 * same path in a different String object resumes, and that a song played to its end plays again.
 * It also checks that a network song paused during preparation starts once prepared. release()
 * ends the test because the singleton's state outlives it.
 */
package com.telrolin.telrolin.common.media.play.audio;

import android.app.Application;
import android.os.Looper;

import com.telrolin.telrolin.common.data.res.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A local file plays at once (it is prepared in place); playing the same song again pauses it, and
 * plays it again once paused or ended.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaManagerTest {

    @Test
    public void localFileKeepsPlayingAndTheSameSongTogglesPause() throws Exception {
        // Every source reports a 5000 ms duration and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3");
        // Creates an empty file so the path names a real local file.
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

        // Called without an index on the song that is already playing, play is expected to pause
        // it.
        manager.play(list, ui);
        assertFalse(manager.isPlaying());
        assertEquals(MediaState.STATE_PAUSED, (int) states.get(states.size() - 1));

        // an equal path in another String is the same song: it plays on; played to its end, it plays again
        String url = new String(music.getPlayUrl());
        int before = states.size();
        manager.play(url, ui);
        // Exactly one state change is expected, to playing.
        assertEquals(Collections.singletonList(MediaState.STATE_PLAYING), states.subList(before, states.size()));
        // Six seconds is past the 5 s duration, so playback reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(manager.isPlaying());
        manager.play(url, ui);
        assertTrue(manager.isPlaying());

        // a network song paused and played again while it prepares starts once prepared
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // A network source is prepared asynchronously, so pause and the second play both happen
        // before it is ready.
        manager.play("http://localhost/song.mp3", ui);
        manager.pause();
        manager.play("http://localhost/song.mp3", ui);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isPlaying());
        manager.release(ui);
    }
}

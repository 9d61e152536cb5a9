/*
 * Stand-in for JiaoZiVideoPlayer 6.2's cn.jzvd.JZMediaSystem (vendor code not served here): the
 * media engine on android.media.MediaPlayer. It plays the sound of a source; it draws no video
 * picture. Its events go to the player that JZVideoPlayer holds as the current one.
 */
package cn.jzvd;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Only prepared, completion and error events are listened for. The library's engine also reports
 * buffering, seek completion, info and video size to the player.
 */
public class JZMediaSystem extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private MediaPlayer mediaPlayer;

    @Override
    public void prepare(String url) {
        release();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A setup failure is passed on to the current player as an error, whereas the
            // library's engine only prints it.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) mediaPlayer.seekTo((int) time);
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (JZVideoPlayer.current != null) JZVideoPlayer.current.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (JZVideoPlayer.current != null) JZVideoPlayer.current.onAutoCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (JZVideoPlayer.current != null) JZVideoPlayer.current.onError(what, extra);
        return true;
    }
}

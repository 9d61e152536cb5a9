/*
 * Stand-in for JiaoZiVideoPlayer 6.2's cn.jzvd.JZMediaInterface (the vendor player is not served
 * by any registry here): the media engine behind JZMediaManager. setVolume is the member the app
 * calls; the others are what JZMediaManager needs.
 */
package cn.jzvd;

public abstract class JZMediaInterface {

    public abstract void prepare(String url);

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setVolume(float leftVolume, float rightVolume);
}

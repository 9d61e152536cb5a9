/*
 * Stand-in for JiaoZiVideoPlayer 6.2's cn.jzvd.JZMediaManager (vendor code not served here): the
 * one media engine all players share.
 */
package cn.jzvd;

/**
 * Each static call forwards to the shared instance's jzMediaInterface, a JZMediaSystem unless
 * replaced.
 */
public class JZMediaManager {
    private static final JZMediaManager sInstance = new JZMediaManager();

    public JZMediaInterface jzMediaInterface = new JZMediaSystem();

    public static JZMediaManager instance() {
        return sInstance;
    }

    public static void seekTo(long time) {
        instance().jzMediaInterface.seekTo(time);
    }

    public static void start() {
        instance().jzMediaInterface.start();
    }

    public static void pause() {
        instance().jzMediaInterface.pause();
    }

    public static boolean isPlaying() {
        return instance().jzMediaInterface.isPlaying();
    }

    public static long getCurrentPosition() {
        return instance().jzMediaInterface.getCurrentPosition();
    }

    public static long getDuration() {
        return instance().jzMediaInterface.getDuration();
    }
}

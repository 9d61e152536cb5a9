/*
 * Compresses a video with PLShortVideoTranscoder and reports the outcome through a listener whose
 * callbacks are re-posted to the main thread. compressVideoResouce probes the source bitrate and
 * size. At or below a kbps threshold it copies the file byte for byte to savePath and reports
 * success itself; otherwise it transcodes at a level taken from ENCODING_BITRATE_LEVEL_ARRAY.
 * VideoSaveListener turns transcoder callbacks into success, fail and progress calls and shows a
 * toast for each failure.
 */
package com.telrolin.telrolin.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.common.view.ContextProvider;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoUtil {

    /**
     * Subclasses implement progress and success and may override fail. Every callback runs on the
     * main looper, whichever thread calls it.
     */
    public static abstract class VideoSaveListener implements PLVideoSaveListener {

        private Handler mHandler;

        public VideoSaveListener() {
            // The handler is bound to the main looper at construction, so the listener can be
            // created on any thread.
            mHandler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onSaveVideoSuccess(String destFile) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    success();
                }
            });
        }

        @Override
        public void onSaveVideoFailed(final int errorCode) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // fail runs before the toast for every error code. The code -1, produced when
                    // the plain copy fails, falls to the default message.
                    fail();
                    switch (errorCode) {
                        case 13:
                            ToastUtils.show("该文件没有视频信息！");
                            break;
                        case 14:
                            ToastUtils.show("源文件路径和目标路径不能相同！");
                            break;
                        case 15:
                            ToastUtils.show("手机内存不足，无法对该视频进行时光倒流！");
                            break;
                        default:
                            ToastUtils.show("transcode failed: " + errorCode);
                            break;
                    }
                }
            });
        }

        @Override
        public void onSaveVideoCanceled() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Cancellation, including an empty source path in compressVideoResouce, is
                    // reported through fail as well.
                    fail();
                }
            });
        }

        @Override
        public void onProgressUpdate(final float percentage) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The fraction is scaled to a percentage and clamped to 1..100. For example,
                    // 0.004 gives 0, raised to 1, and anything above 1.0 is capped at 100.
                    int progress = (int) (100 * percentage);
                    if (progress < 1) {
                        progress = 1;
                    }
                    if (progress > 100) {
                        progress = 100;
                    }
                    progress(progress);
                }
            });
        }

        protected void fail() {

        }

        protected abstract void progress(int progress);

        protected abstract void success();
    }


    /**
     * Encoding bitrate levels from 500*1000 to 8000*1000. One entry is chosen by index in
     * getEncodingBitrateLevel.
     */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = new int[]
            {500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000};

    /**
     * 压缩视频
     */
    public static void compressVideoResouce(String videoPath, String savePath, VideoSaveListener listener) {
        // An empty or null path is reported as canceled, which the listener turns into fail on the
        // main thread.
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.show("无效的视频文件");
            listener.onSaveVideoCanceled();
            return;
        }
        PLShortVideoTranscoder transcoder = new PLShortVideoTranscoder(ContextProvider.getContext(), videoPath, savePath);

        int bitrate;
        int maxEncodingWidth;
        // Initialised here because the catch block sets only bitrate and width, so a failed probe
        // encodes at 1920x1080.
        int maxEncodingHeight = 1080;

        try {
            PLMediaFile mediaFile = new PLMediaFile(videoPath);
            // Divided by 1000 so the bitrate is in kbps, the unit getEncodingBitratePosition
            // compares against.
            bitrate = mediaFile.getVideoBitrate() / 1000;
            maxEncodingWidth = mediaFile.getVideoWidth();
            maxEncodingHeight = mediaFile.getVideoHeight();
        } catch (Exception e) {
            // With this fallback of 500 kbps the position becomes -1, so a failed probe leads to
            // the plain copy rather than a transcode.
            bitrate = 500;
            maxEncodingWidth = 1920;
        }
        int position = getEncodingBitratePosition(bitrate);
        if (position == -1) {
            // No transcoding is done: the source is copied to savePath as it is.
            try (InputStream in = new FileInputStream(videoPath);
                 OutputStream out = new FileOutputStream(savePath)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A copy failure is reported as code -1, which shows the generic "transcode
                // failed: -1" toast.
                listener.onSaveVideoFailed(-1);
                return;
            }
            // Success is reported with savePath without any transcoder run; the listener still
            // posts it to the main thread.
            listener.onSaveVideoSuccess(savePath);
            return;
        }

        int bitrateLevel = getEncodingBitrateLevel(position);

        // The target size is the source's own width and height, or the fallback, together with the
        // chosen bitrate level.
        transcoder.transcode(maxEncodingWidth, maxEncodingHeight, bitrateLevel, false, listener);
    }


    private static int getEncodingBitrateLevel(int position) {
        return ENCODING_BITRATE_LEVEL_ARRAY[position];
    }

    // 码率不超过1000kbps时不压缩
    private static int getEncodingBitratePosition(int oldBitrate) {
        // ENCODING_BITRATE_LEVEL_ARRAY[0] / 500 is 1000, so sources at or below 1000 kbps are
        // copied. Every higher bitrate maps to index 2; for example, 1500 kbps encodes at
        // 1000*1000.
        if (oldBitrate <= ENCODING_BITRATE_LEVEL_ARRAY[0] / 500) {
            return -1;
        }
        return 2;
    }
}

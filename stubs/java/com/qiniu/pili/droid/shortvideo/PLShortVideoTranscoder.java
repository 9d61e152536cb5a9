// Stand-in for Qiniu PLDroidShortVideo's PLShortVideoTranscoder. Re-encoding is an engine that is
// not rebuilt here: transcode() copies the source's video and audio tracks into the destination
// MP4 with android.media's MediaExtractor and MediaMuxer, keeping the source's size and bitrate.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

public class PLShortVideoTranscoder {

    /**
     * Error codes as the callers read them.
     */
    private static final int ERROR_FAILED = 1;
    private static final int ERROR_NO_VIDEO_TRACK = 13;
    private static final int ERROR_SAME_PATH = 14;
    private static final int ERROR_REVERSE = 15;

    private final String src;
    private final String dst;

    public PLShortVideoTranscoder(Context context, String src, String dst) {
        this.src = src;
        this.dst = dst;
    }

    /**
     * Works on its own thread and reports through the listener from there. Playing backwards
     * needs the engine, so reverse fails.
     */
    public void transcode(int width, int height, int bitrate, final boolean reverse, final PLVideoSaveListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (new File(src).getAbsolutePath().equals(new File(dst).getAbsolutePath())) {
                    listener.onSaveVideoFailed(ERROR_SAME_PATH);
                } else if (reverse) {
                    listener.onSaveVideoFailed(ERROR_REVERSE);
                } else {
                    copy(listener);
                }
            }
        }, "transcoder").start();
    }

    private void copy(PLVideoSaveListener listener) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        int error = ERROR_FAILED;
        try {
            extractor.setDataSource(src);
            int count = extractor.getTrackCount();
            int[] tracks = new int[count];
            boolean hasVideo = false;
            long duration = 0;
            int bufferSize = 1 << 20;
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                tracks[i] = -1;
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    continue;
                }
                if (mime.startsWith("video/")) {
                    hasVideo = true;
                    if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                        muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                    }
                }
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    duration = Math.max(duration, format.getLong(MediaFormat.KEY_DURATION));
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(format);
            }
            if (!hasVideo) {
                error = ERROR_NO_VIDEO_TRACK;
                throw new IllegalArgumentException("no video track in " + src);
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int size;
            while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                info.set(0, size, extractor.getSampleTime(), flags);
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                if (duration > 0) {
                    listener.onProgressUpdate(Math.min(1f, (float) info.presentationTimeUs / duration));
                }
                extractor.advance();
            }
            muxer.stop();
            muxer.release();
            muxer = null;
            listener.onSaveVideoSuccess(dst);
        } catch (Exception e) {
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
            new File(dst).delete();
            listener.onSaveVideoFailed(error);
        } finally {
            extractor.release();
        }
    }
}

// Stand-in for Qiniu PLDroidShortVideo's PLMediaFile: a media file's video facts, read through
// android.media.MediaMetadataRetriever.
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaMetadataRetriever;

public class PLMediaFile {

    private final String bitrate;
    private final String width;
    private final String height;

    /**
     * Throws IllegalArgumentException when the file can't be read.
     */
    public PLMediaFile(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * In bits per second; a value the file lacks throws NumberFormatException.
     */
    public int getVideoBitrate() {
        return Integer.parseInt(bitrate);
    }

    public int getVideoWidth() {
        return Integer.parseInt(width);
    }

    public int getVideoHeight() {
        return Integer.parseInt(height);
    }
}

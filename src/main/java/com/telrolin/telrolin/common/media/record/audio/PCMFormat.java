/*
 * Pairs each sample width AudioRecord can be asked for with its size in bytes. Callers get both
 * the AudioFormat constant to request and the byte count that buffer sizes need.
 */
package com.telrolin.telrolin.common.media.record.audio;

import android.media.AudioFormat;

/**
 * PCM sample formats the recorder can ask AudioRecord for.
 */
public enum PCMFormat {
    PCM_8BIT(1, AudioFormat.ENCODING_PCM_8BIT),
    PCM_16BIT(2, AudioFormat.ENCODING_PCM_16BIT);

    private int bytesPerFrame;
    private int audioFormat;

    PCMFormat(int bytesPerFrame, int audioFormat) {
        this.bytesPerFrame = bytesPerFrame;
        this.audioFormat = audioFormat;
    }

    public int getBytesPerFrame() {
        return bytesPerFrame;
    }

    public int getAudioFormat() {
        return audioFormat;
    }
}

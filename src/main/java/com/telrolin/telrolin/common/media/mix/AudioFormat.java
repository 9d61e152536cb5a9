/*
 * Reads the bit rate and sample rate from an Android MediaFormat and keeps them, with a
 * kilobit-per-second copy of the bit rate, as plain mutable fields.
 */
package com.telrolin.telrolin.common.media.mix;

import android.media.MediaFormat;

/**
 * <pre>
 *     describe  : 音频格式
 * </pre>
 */
public class AudioFormat {

    int bitRate;
    int sampleRate;
    int lameBitrate;

    public AudioFormat(MediaFormat mediaFormat) {
        bitRate = mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE);
        sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        // Integer division drops the remainder, so 128000 gives 128 and 64500 gives 64; setBitRate
        // later leaves this value unchanged.
        lameBitrate = bitRate / 1000;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getLameBitrate() {
        return lameBitrate;
    }

    public void setLameBitrate(int lameBitrate) {
        this.lameBitrate = lameBitrate;
    }

    @Override
    public String toString() {
        return "AudioFormat{" +
                "bitRate=" + bitRate +
                ", sampleRate=" + sampleRate +
                ", lameBitrate=" + lameBitrate +
                '}';
    }
}

package com.telrolin.telrolin.common.media.mix;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;

import com.telrolin.telrolin.common.media.record.audio.IRecordAudio;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Mixes the background's PCM under the recording's PCM (both as audio2Pcm decoded them) with the
 * two volumes, in the recording's format (16-bit, the recorder's rate, mono), and encodes the mix
 * to AAC at the mix audio path.
 */
public class MixThread {
    private final LocalRes res;
    private final float backVolume;
    private final float recordVolume;

    public MixThread(LocalRes res, float backVolume, float recordVolume) {
        this.res = res;
        this.backVolume = backVolume;
        this.recordVolume = recordVolume;
    }

    public Flowable<Boolean> start() {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                int rate = IRecordAudio.AUDIO_RATE;
                int channels = IRecordAudio.DEFAULT_LAME_IN_CHANNEL;
                String backAudio = res.getLocalBackgroundAudio();
                // The background keeps the rate and channels of its source; without one only the
                // voice is encoded.
                if (!TextUtils.isEmpty(backAudio) && new File(backAudio).exists()) {
                    MediaExtractor extractor = new MediaExtractor();
                    extractor.setDataSource(backAudio);
                    for (int i = 0; i < extractor.getTrackCount(); i++) {
                        MediaFormat format = extractor.getTrackFormat(i);
                        if (format.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                            rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                            channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                            break;
                        }
                    }
                    extractor.release();
                }
                File mixPcm = new File(res.getRecordAudioPcm() + ".mix");
                mix(res.getBackAudioPcm(), rate, channels, res.getRecordAudioPcm(), mixPcm.getAbsolutePath());
                String aac = Mp3Utils.getMixAudioPath(res);
                boolean ok = Mp3Utils.encodeAac(mixPcm.getAbsolutePath(), aac, IRecordAudio.AUDIO_RATE, IRecordAudio.DEFAULT_LAME_IN_CHANNEL);
                mixPcm.delete();
                res.setMixAudio(aac);
                return ok;
            }
        });
    }

    /**
     * Writes recording + background (16-bit little-endian samples times their volumes, clipped to
     * the 16-bit range) for the length of the recording. The background is brought to the
     * recording's format first: its channels averaged, its rate matched by taking the nearest
     * sample. A missing background leaves the recording alone (times its volume).
     */
    void mix(String backPcm, int backRate, int backChannels, String recordPcm, String outPcm) throws IOException {
        short[] back = new short[0];
        File backFile = backPcm == null ? null : new File(backPcm);
        if (backFile != null && backFile.exists()) {
            short[] frames = readShorts(backFile);
            int count = frames.length / backChannels;
            long outCount = (long) count * IRecordAudio.AUDIO_RATE / backRate;
            back = new short[(int) outCount];
            for (int i = 0; i < back.length; i++) {
                int frame = (int) ((long) i * backRate / IRecordAudio.AUDIO_RATE);
                int sum = 0;
                for (int c = 0; c < backChannels; c++) {
                    sum += frames[frame * backChannels + c];
                }
                back[i] = (short) (sum / backChannels);
            }
        }
        short[] voice = readShorts(new File(recordPcm));
        OutputStream out = new BufferedOutputStream(new FileOutputStream(outPcm));
        try {
            for (int i = 0; i < voice.length; i++) {
                float value = voice[i] * recordVolume + (i < back.length ? back[i] * backVolume : 0);
                int sample = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(value)));
                out.write(sample & 0xFF);
                out.write((sample >> 8) & 0xFF);
            }
        } finally {
            out.close();
        }
    }

    private static short[] readShorts(File file) throws IOException {
        short[] samples = new short[(int) (file.length() / 2)];
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            for (int i = 0; i < samples.length; i++) {
                int lo = in.read();
                int hi = in.read();
                samples[i] = (short) ((hi << 8) | (lo & 0xFF));
            }
        } finally {
            in.close();
        }
        return samples;
    }
}

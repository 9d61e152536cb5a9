/*
 * Swaps the microphone for a generated 440 Hz sine source that runs in real time and records 1.5 s
 * with MP3Recorder, of which the first second is tone. It then waits until the encoder thread has
 * gone and decodes the file with LameDecoder. The recording passes if its loud stretch lasts about
 * one second, crosses zero about 440 times in half a second, and peaks near 10000.
 */
package com.telrolin.telrolin.common.media.record.audio;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.ByteBuffer;

import de.sciss.jump3r.lowlevel.LameDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The recorder's MP3 (44.1 kHz mono, 32 kbps) of a 440 Hz tone from the microphone decodes back to
 * that tone, for as long as it was recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class MP3RecorderTest {
    static final int RATE = 44100;

    /** A microphone that gives a 440 Hz tone of amplitude 10000 in real time, then silence. */
    public static void toneMicrophone(final int toneSamples) {
        // The counter at lives across reads, so the sine continues smoothly from one buffer to the
        // next and turns to zeros once toneSamples have been given.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int at;

            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, at++) {
                    buffer[offset + i] = at < toneSamples ? (short) (10000 * Math.sin(2 * Math.PI * 440 * at / RATE)) : 0;
                }
                try {
                    // Sleeps for as long as the samples would take to play, so 4410 samples wait
                    // 100 ms.
                    Thread.sleep(size * 1000L / RATE);
                } catch (InterruptedException ignored) {
                }
                return size;
            }
        });
    }

    /** Waits for the encoder to close the file, then decodes it (mono samples). */
    public static short[] decode(File mp3) throws Exception {
        // Waits up to 500 × 20 ms = 10 s for the thread named DataEncodeThread to finish.
        for (int i = 0; i < 500 && encoding(); i++) {
            Thread.sleep(20);
        }
        // An MPEG-1 Layer III frame at 32 kbps and 44.1 kHz takes 144 × 32000 / 44100 ≈ 104.5
        // bytes, so the file length divided by 104 gives the frame count; each frame holds 1152
        // samples.
        int frames = (int) (mp3.length() / 104);
        short[] out = new short[frames * 1152];
        LameDecoder decoder = new LameDecoder(mp3.getAbsolutePath());
        // Has room for 1152 samples of 4 bytes each; only the first 2304 bytes are read, as
        // little-endian 16-bit mono.
        ByteBuffer buffer = ByteBuffer.allocate(1152 * 4);
        for (int f = 0; f < frames; f++) {
            // Cleared first so that a frame which decodes short leaves silence rather than the
            // previous frame's samples.
            java.util.Arrays.fill(buffer.array(), (byte) 0);
            decoder.decode(buffer, true);
            for (int i = 0; i < 1152; i++) {
                // The low byte is masked to 0–255 and the high byte keeps its sign, which rebuilds
                // a signed 16-bit sample.
                out[f * 1152 + i] = (short) ((buffer.get(2 * i) & 0xFF) | (buffer.get(2 * i + 1) << 8));
            }
        }
        decoder.close();
        return out;
    }

    static boolean encoding() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("DataEncodeThread")) {
                return true;
            }
        }
        return false;
    }

    /** Checks that the samples hold about seconds of a 440 Hz tone of amplitude about 10000. */
    public static void assertTone(short[] pcm, double seconds) {
        int first = 0;
        // Samples below 3000 in size are treated as silence and trimmed from both ends.
        while (first < pcm.length && Math.abs(pcm[first]) < 3000) {
            first++;
        }
        int last = pcm.length - 1;
        while (last > first && Math.abs(pcm[last]) < 3000) {
            last--;
        }
        assertEquals(seconds, (last - first) / (double) RATE, 0.1);
        int crossings = 0, peak = 0;
        // A 440 Hz tone crosses zero 880 times per second, so the half-second window should hold
        // about 440 crossings.
        for (int i = first + 1; i < first + RATE / 2; i++) {
            if ((pcm[i - 1] < 0) != (pcm[i] < 0)) {
                crossings++;
            }
            peak = Math.max(peak, Math.abs(pcm[i]));
        }
        assertEquals(440, crossings, 10);
        // The peak should be close to the amplitude of 10000 that was written.
        assertTrue("peak " + peak, peak > 8000 && peak < 12500);
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordedToneDecodesBackToIt() throws Exception {
        // One second of tone (RATE samples) followed by silence, against a 1.5 s recording.
        toneMicrophone(RATE);
        File mp3 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tone.mp3");
        MP3Recorder recorder = new MP3Recorder(mp3);
        recorder.start();
        Thread.sleep(1500);
        recorder.stop();
        assertTone(decode(mp3), 1.0);
    }
}

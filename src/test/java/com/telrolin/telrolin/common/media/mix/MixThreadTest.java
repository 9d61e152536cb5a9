package com.telrolin.telrolin.common.media.mix;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;

/**
 * The PCM mix: voice times its volume plus the background brought to the voice's format (channels
 * averaged, rate matched), clipped to 16 bits, as long as the voice.
 */
public class MixThreadTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private File pcm(short... samples) throws Exception {
        ByteBuffer b = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (short s : samples) {
            b.putShort(s);
        }
        File f = dir.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b.array());
        }
        return f;
    }

    private short[] read(File f) throws Exception {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(f.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        short[] s = new short[b.capacity() / 2];
        b.asShortBuffer().get(s);
        return s;
    }

    @Test
    public void voiceOverStereoHalfRateBackgroundClipped() throws Exception {
        // background: stereo at 22050 Hz, two frames (100|300) and (30000|30000), each lasting two voice samples
        File back = pcm((short) 100, (short) 300, (short) 30000, (short) 30000);
        File voice = pcm((short) 1000, (short) -1000, (short) 10000, (short) -32000, (short) 7);
        File out = dir.newFile();
        new MixThread(new LocalRes(), 0.5f, 2f).mix(back.getPath(), 22050, 2, voice.getPath(), out.getPath());
        assertArrayEquals(new short[]{2100, -1900, 32767, -32768, 14}, read(out));

        // no background: the voice alone, times its volume
        new MixThread(new LocalRes(), 1f, 1f).mix(null, 44100, 1, voice.getPath(), out.getPath());
        assertArrayEquals(read(voice), read(out));
    }
}

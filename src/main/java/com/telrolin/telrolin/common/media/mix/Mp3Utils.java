/*
 * Encodes the recorded PCM file into an AAC file for mixing. pcmToAac wraps the work in a Flowable
 * that runs only when subscribed. It builds the mix path from the local video's name, encodes with
 * the recorder's rate and channel count, stores that path in LocalRes and emits whether any bytes
 * were written. encodeAac feeds the file to a MediaCodec encoder and drains its output in the same
 * loop. Each encoded frame gets the 7-byte header from addAdtsHeader.
 */
package com.telrolin.telrolin.common.media.mix;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.telrolin.telrolin.common.media.record.audio.IRecordAudio;
import com.telrolin.telrolin.common.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Encodes the recording's PCM (what audio2Pcm decoded from the MP3: 16-bit, the recorder's rate,
 * mono) to AAC with ADTS headers at the mix audio path, which combineVideo then reads.
 */
public class Mp3Utils {
    private static final int AAC_BIT_RATE = 64000;
    private final LocalRes res;

    public Mp3Utils(LocalRes res) {
        this.res = res;
    }

    public Flowable<Boolean> pcmToAac() {
        return Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // getMixAudioPath adds "mix" to the video's name with an aac extension, so a video
                // a.mp4 gives mixa.aac in the mix folder.
                String aac = getMixAudioPath(res);
                boolean ok = encodeAac(res.getRecordAudioPcm(), aac, IRecordAudio.AUDIO_RATE, IRecordAudio.DEFAULT_LAME_IN_CHANNEL);
                // The path is stored whatever ok is, so callers must check the emitted value
                // before using the file.
                res.setMixAudio(aac);
                return ok;
            }
        });
    }

    /**
     * The same path LocalRes derives for its mix audio from the video's name.
     */
    static String getMixAudioPath(LocalRes res) {
        return FileUtils.getMidiaMixFile(FileUtils.getNameByFile("mix", new File(res.getLocalVideo()), "aac")).getAbsolutePath();
    }

    /**
     * Encodes a raw 16-bit PCM file to an ADTS AAC file with MediaCodec.
     */
    static boolean encodeAac(String pcmPath, String aacPath, int sampleRate, int channelCount) throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, AAC_BIT_RATE);
        // Each input write is capped at the 4096-byte chunk, below this limit.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16 * 1024);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        FileInputStream in = new FileInputStream(pcmPath);
        FileOutputStream out = new FileOutputStream(aacPath);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        byte[] chunk = new byte[4096];
        long presentedBytes = 0;
        boolean inputDone = false;
        boolean done = false;
        try {
            while (!done) {
                if (!inputDone) {
                    // Waits up to 10 ms for a free input buffer; on a timeout the loop goes on to
                    // drain output and tries again next pass.
                    int inputIndex = codec.dequeueInputBuffer(10000);
                    if (inputIndex >= 0) {
                        ByteBuffer inputBuffer = codec.getInputBuffer(inputIndex);
                        inputBuffer.clear();
                        int read = in.read(chunk, 0, Math.min(chunk.length, inputBuffer.remaining()));
                        // The time comes from bytes fed before this chunk, at 2 bytes per sample
                        // per channel: at 44100 Hz mono, 88200 bytes gives 1000000 us.
                        long ptsUs = presentedBytes * 1000000L / (2L * channelCount * sampleRate);
                        if (read <= 0) {
                            // End of file queues an empty buffer flagged end of stream, after
                            // which no more input is taken.
                            codec.queueInputBuffer(inputIndex, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            inputBuffer.put(chunk, 0, read);
                            codec.queueInputBuffer(inputIndex, 0, read, ptsUs, 0);
                            presentedBytes += read;
                        }
                    }
                }
                // Output is drained on every pass, even while input remains, so the encoder's
                // buffers do not all stay full.
                int outputIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outputIndex >= 0) {
                    ByteBuffer outputBuffer = codec.getOutputBuffer(outputIndex);
                    // The codec config (the first buffer) is carried by the ADTS headers instead.
                    if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        // The header takes the first 7 bytes and the encoded data follows, so the
                        // frame length passed on includes the header.
                        byte[] frame = new byte[info.size + 7];
                        addAdtsHeader(frame, frame.length, sampleRate, channelCount);
                        outputBuffer.position(info.offset);
                        outputBuffer.get(frame, 7, info.size);
                        out.write(frame);
                    }
                    codec.releaseOutputBuffer(outputIndex, false);
                    // The loop ends only on the end-of-stream flag; a buffer that carries both
                    // data and that flag is still written first.
                    done = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
        } finally {
            // Runs on errors too, so the files are closed and the encoder released even when
            // encoding throws.
            in.close();
            out.close();
            codec.stop();
            codec.release();
        }
        return new File(aacPath).length() > 0;
    }

    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000, 7350};

    /**
     * ADTS header of one AAC-LC frame of the given length (header included).
     */
    private static void addAdtsHeader(byte[] packet, int packetLen, int sampleRate, int channelCount) {
        // A rate not in the table keeps index 4, which is 44100.
        int freqIdx = 4;
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (SAMPLE_RATES[i] == sampleRate) {
                freqIdx = i;
            }
        }
        int profile = MediaCodecInfo.CodecProfileLevel.AACObjectLC;
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF1;
        // For AAC-LC, profile - 1 is written. The rate index sits two bits up, and the top bit of
        // the channel count goes in the lowest bit.
        packet[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (channelCount >> 2));
        // The 13-bit frame length is spread over this byte and the next two. For 371 bytes this
        // byte gets 0, the next gets 46 and the one after that gets (3 << 5) + 31 = 127.
        packet[3] = (byte) (((channelCount & 3) << 6) + (packetLen >> 11));
        packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }
}

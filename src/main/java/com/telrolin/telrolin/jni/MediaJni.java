package com.telrolin.telrolin.jni;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.GetAudio;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Parse;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

/**
 * MP3 encoder of the recorder (LAME's calls: init, encode, flush, close), handing on to jump3r, a
 * pure-Java port of LAME. One encoder at a time, as the recorder uses it.
 */
public class MediaJni {
    private static Lame lame;
    private static LameGlobalFlags gfp;

    /**
     * @param inChannel channel count, 1 or 2
     * @param outBitrate kbps, constant bitrate
     * @return 0, or a negative LAME error when the parameters are refused
     */
    public static synchronized int init(int inSampleRate, int inChannel, int outSampleRate, int outBitrate, int quality) {
        close();
        Lame l = new Lame();
        GetAudio gaud = new GetAudio();
        GainAnalysis ga = new GainAnalysis();
        BitStream bs = new BitStream();
        Presets p = new Presets();
        QuantizePVT qupvt = new QuantizePVT();
        Quantize qu = new Quantize();
        VBRTag vbr = new VBRTag();
        Version ver = new Version();
        ID3Tag id3 = new ID3Tag();
        Reservoir rv = new Reservoir();
        Takehiro tak = new Takehiro();
        Parse parse = new Parse();
        MPGLib mpg = new MPGLib();
        Interface intf = new Interface();
        Common common = new Common();
        l.setModules(ga, bs, p, qupvt, qu, vbr, ver, id3, mpg);
        bs.setModules(ga, mpg, ver, vbr);
        id3.setModules(bs, ver);
        p.setModules(l);
        qu.setModules(bs, rv, qupvt, tak);
        qupvt.setModules(tak, rv, l.enc.psy);
        rv.setModules(bs);
        tak.setModules(qupvt);
        vbr.setModules(l, bs, ver);
        gaud.setModules(parse, mpg);
        parse.setModules(ver, id3, p);
        mpg.setModules(intf, common);
        intf.setModules(vbr, common);

        LameGlobalFlags flags = l.lame_init();
        flags.num_channels = inChannel;
        flags.in_samplerate = inSampleRate;
        flags.out_samplerate = outSampleRate;
        flags.mode = inChannel == 1 ? MPEGMode.MONO : MPEGMode.JOINT_STEREO;
        flags.brate = outBitrate;
        flags.quality = quality;
        id3.id3tag_init(flags);
        flags.write_id3tag_automatic = false;
        int ret = l.lame_init_params(flags);
        if (ret < 0) {
            return ret;
        }
        lame = l;
        gfp = flags;
        return 0;
    }

    /**
     * Encodes samples of 16-bit PCM (right is ignored for mono) into mp3buf.
     *
     * @return the MP3 bytes written to mp3buf, or a negative error
     */
    public static synchronized int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        if (gfp == null) {
            return -3;
        }
        int[] left = new int[samples];
        int[] right = new int[samples];
        for (int i = 0; i < samples; i++) {
            left[i] = bufferLeft[i] << 16;
            right[i] = bufferRight[i] << 16;
        }
        return lame.lame_encode_buffer_int(gfp, left, right, samples, mp3buf, 0, mp3buf.length);
    }

    /**
     * Writes the last frames into mp3buf; returns their byte count.
     */
    public static synchronized int flush(byte[] mp3buf) {
        if (gfp == null) {
            return -3;
        }
        return lame.lame_encode_flush(gfp, mp3buf, 0, mp3buf.length);
    }

    public static synchronized void close() {
        if (gfp != null) {
            lame.lame_close(gfp);
        }
        gfp = null;
        lame = null;
    }
}

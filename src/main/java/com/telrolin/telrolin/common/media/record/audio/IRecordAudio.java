/*
 * Contract and shared constants for audio recorders: start, stop, pause and resume, plus mono
 * 16-bit microphone capture settings, MP3 encoder parameters and three recorder states.
 */
package com.telrolin.telrolin.common.media.record.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;

public interface IRecordAudio {

    void start(int recordTime, IRecordAudioCallBack callBack, File file);

    void start(int recordTime, IRecordAudioCallBack callBack);

    void start();

    void stop();

    void pause();

    void resume();


    int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    int AUDIO_RATE = 44100;  // 还有22050、16000、11025
    int AUDIO_CHANEL = AudioFormat.CHANNEL_IN_MONO;
    int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Interface fields are static and final, so this minimum buffer size is computed once, when
     * the interface is first initialised.
     */
    int BUFFER_SIZE = AudioRecord.getMinBufferSize(AUDIO_RATE, AUDIO_CHANEL, AUDIO_FORMAT);
    PCMFormat DEFAULT_AUDIO_FORMAT = PCMFormat.PCM_16BIT;
    int DEFAULT_LAME_MP3_QUALITY = 7;
    int DEFAULT_LAME_IN_CHANNEL = 1;
    int DEFAULT_LAME_MP3_BIT_RATE = 32;


    /**
     * These state values equal RECORD_IDLE, RECODR_ING and RECORD_PAUSE in IRecordAudioCallBack,
     * so the states can be passed to onState unchanged.
     */
    int STATE_IDEL = 0;
    int STATE_ING = 1;
    int STATE_PAUSE = 2;

}

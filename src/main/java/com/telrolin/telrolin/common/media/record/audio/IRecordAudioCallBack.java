/*
 * Listener for recorder progress: elapsed time with or without volume, the instant amplitude, the
 * finished file and state changes.
 */
package com.telrolin.telrolin.common.media.record.audio;

import java.io.File;

public interface IRecordAudioCallBack {

    int RECORD_IDLE=0;
    int RECODR_ING=1;
    int RECORD_PAUSE=2;

    void onTimeChange(long time, int volume);


    void onAmplitude(int instant);

    void onRecordComplete(File file);

    void onState(int state);

    /**
     * 录制的时间。
     *
     * @param time
     */
    void onTimeChange(long time);
}

/*
 * Implements every IRecordAudioCallBack method with an empty body, so a subclass overrides only
 * the events it needs and ignores the rest.
 */
package com.telrolin.telrolin.common.media.record.audio;

import java.io.File;

public class SimpleRecordCallBack implements IRecordAudioCallBack {


    @Override
    public void onTimeChange(long time, int volume) {

    }

    @Override
    public void onAmplitude(int realVolume) {

    }

    @Override
    public void onRecordComplete(File file) {

    }

    @Override
    public void onState(int state) {

    }

    @Override
    public void onTimeChange(long time) {

    }
}

// Stand-in for Qiniu PLDroidShortVideo's PLShortVideoEditor. Its preview and audio mixing are an
// engine that is not rebuilt here (its one caller, RecordAudioFragment.testHunYin, is never
// called): save() reports failure.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;

public class PLShortVideoEditor {

    private static final int ERROR_UNSUPPORTED = 2;

    private PLVideoSaveListener listener;

    public PLShortVideoEditor(GLSurfaceView preview, PLVideoEditSetting setting) {
    }

    public void setAudioMixFile(String audioMixFile) {
    }

    public void setAudioMixVolume(float originalVolume, float mixVolume) {
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        this.listener = listener;
    }

    public void save() {
        if (listener != null) {
            listener.onSaveVideoFailed(ERROR_UNSUPPORTED);
        }
    }

    public void stopPlayback() {
    }
}

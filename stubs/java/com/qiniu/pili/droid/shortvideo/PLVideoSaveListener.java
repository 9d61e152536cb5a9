// Stand-in for Qiniu PLDroidShortVideo's PLVideoSaveListener: the outcome of saving a video.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {

    void onSaveVideoSuccess(String destFile);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    /**
     * From 0 to 1.
     */
    void onProgressUpdate(float percentage);
}

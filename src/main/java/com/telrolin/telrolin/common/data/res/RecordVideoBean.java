/*
 * Plain holder pairing a VideoBean with recording data: a localVideo string, a localLrc string and
 * a list of LrcEntry items. It has no logic or validation, and each field stays null until its
 * setter is called.
 */
package com.telrolin.telrolin.common.data.res;

import com.telrolin.telrolin.common.media.icr.LrcEntry;

import java.util.List;

public class RecordVideoBean {
    private String localVideo;
    private String localLrc;
    private List<LrcEntry> lrcEntries;
    private VideoBean videoBean;

    public String getLocalVideo() {
        return localVideo;
    }

    public void setLocalVideo(String localVideo) {
        this.localVideo = localVideo;
    }

    public String getLocalLrc() {
        return localLrc;
    }

    public void setLocalLrc(String localLrc) {
        this.localLrc = localLrc;
    }

    public List<LrcEntry> getLrcEntries() {
        return lrcEntries;
    }

    public void setLrcEntries(List<LrcEntry> lrcEntries) {
        this.lrcEntries = lrcEntries;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }
}

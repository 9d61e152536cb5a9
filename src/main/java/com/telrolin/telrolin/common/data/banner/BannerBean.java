package com.telrolin.telrolin.common.data.banner;

import android.text.TextUtils;

/**
 * One banner slide: its image and title, and the web page a tap opens.
 */
public class BannerBean {
    private String imageUrl;
    private String sceneRemark;
    private String webTitle;
    private String webUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSceneRemark() {
        return sceneRemark;
    }

    public void setSceneRemark(String sceneRemark) {
        this.sceneRemark = sceneRemark;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * A banner with a web address opens it when tapped.
     */
    public boolean isToH5() {
        return !TextUtils.isEmpty(webUrl);
    }
}

/*
 * Holds a page of BabySayVideo items deserialized by Gson; getList serves videoList, read from the
 * "videoList" key, and falls back to the plain list field.
 */
package com.telrolin.telrolin.common.data.res;

import com.google.gson.annotations.SerializedName;
import com.telrolin.telrolin.common.data.ListData;

import java.util.List;

public class BabySayVideoListData extends ListData<BabySayVideo> {
    private List<BabySayVideo> list;

    @SerializedName("videoList")
    private List<BabySayVideo> videoList;

    @Override
    public List<BabySayVideo> getList() {
        // Only a null videoList triggers the fallback, not an empty one; setList writes only
        // videoList.
        return videoList == null ? list : videoList;
    }

    public void setList(List<BabySayVideo> videoList) {
        this.videoList = videoList;
    }
}

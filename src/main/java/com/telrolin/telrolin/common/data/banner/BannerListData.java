/*
 * ListData for banners: Gson fills the list from the JSON key "bannerList", not from "list".
 */
package com.telrolin.telrolin.common.data.banner;

import com.google.gson.annotations.SerializedName;
import com.telrolin.telrolin.common.data.ListData;

import java.util.List;

public class BannerListData extends ListData<BannerBean> {
    @SerializedName("bannerList")
    private List<BannerBean> list;

    @Override
    public List<BannerBean> getList() {
        return list;
    }

    /**
     * Returns this so the call can be chained.
     */
    public BannerListData setList(List<BannerBean> list) {
        this.list = list;
        return this;
    }
}

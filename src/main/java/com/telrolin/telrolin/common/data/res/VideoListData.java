/*
 * Supplies ListData with VideoBean items: setList keeps the given list, and getList returns that
 * same list, null until one is set.
 */
package com.telrolin.telrolin.common.data.res;

import com.telrolin.telrolin.common.data.ListData;

import java.util.List;

public class VideoListData extends ListData<VideoBean> {
    private List<VideoBean> list;

    @Override
    public List<VideoBean> getList() {
        return list;
    }

    public void setList(List<VideoBean> list) {
        this.list = list;
    }
}

/*
 * Gives ListData a Music list: setList stores the given list, and getList returns that same
 * reference, null before any set.
 */
package com.telrolin.telrolin.common.data.res;

import com.telrolin.telrolin.common.data.ListData;

import java.util.List;

public class MusicListData extends ListData<Music> {
    private List<Music> list;

    @Override
    public List<Music> getList() {
        return list;
    }

    public void setList(List<Music> list) {
        this.list = list;
    }
}

/*
 * Gives ListData its Episode list: getList returns the stored field itself, null if never filled.
 */
package com.telrolin.telrolin.common.data.res;

import com.telrolin.telrolin.common.data.ListData;

import java.util.List;

public class EpisodeBuyListData extends ListData<Episode> {
    private List<Episode> list;

    @Override
    public List<Episode> getList() {
        return list;
    }
}

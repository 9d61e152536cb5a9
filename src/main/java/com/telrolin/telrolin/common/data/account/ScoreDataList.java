/*
 * Page of score records, with the list field holding the rows that getList returns.
 */
package com.telrolin.telrolin.common.data.account;

import com.telrolin.telrolin.common.data.ListData;

import java.util.List;

public class ScoreDataList extends ListData<Score> {
    private List<Score> list;

    @Override
    public List<Score> getList() {
        return list;
    }
}

package com.telrolin.telrolin.common.data;

import java.util.List;

/**
 * One page of a list: the list itself (under a key each subclass names) and the page numbers.
 */
public abstract class ListData<T> {
    private int currentPage;
    private int totalPage;

    public abstract List<T> getList();

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}

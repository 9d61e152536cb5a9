/*
 * Callback the footer invokes when it wants the next page loaded.
 */
package com.telrolin.frame.adapter;

public interface OnLoadMoreLisentner{
    void onLoadMore();
}

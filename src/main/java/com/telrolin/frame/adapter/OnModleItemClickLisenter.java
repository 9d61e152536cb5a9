/*
 * Callback receiving a clicked item's data, position and view type.
 */
package com.telrolin.frame.adapter;

public interface OnModleItemClickLisenter<T> {
    void onModleItemClick(T data, int index, int viewType);
}

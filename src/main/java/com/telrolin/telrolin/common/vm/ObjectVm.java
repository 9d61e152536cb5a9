/*
 * Provides a list item model for data of any type that always builds a SpaceViewHolder on the
 * given parent and reports layout id 0 for every view type.
 */
package com.telrolin.telrolin.common.vm;

import android.view.ViewGroup;

import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.SpaceViewHolder;
import com.telrolin.frame.adapter.ViewModle;

public class ObjectVm extends ViewModle<Object> {


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpaceViewHolder(parent);
    }

    @Override
    public int getLayoutId(int viewType) {
        return 0;
    }
}

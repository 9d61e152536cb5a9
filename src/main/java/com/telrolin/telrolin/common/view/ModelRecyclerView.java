/*
 * Shows every row of a ViewModle as one vertical list: setModel builds a new RecyclerViewAdapter
 * around the model, and the linear layout manager set in the constructor stacks its rows top to
 * bottom.
 */
package com.telrolin.telrolin.common.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.adapter.ViewModle;

/**
 * 嵌在列表行里的小列表：setModel 后按从上到下的顺序显示这个 ViewModle 的全部数据，自身不滚动
 */
public class ModelRecyclerView extends RecyclerView {

    public ModelRecyclerView(Context context) {
        this(context, null);
    }

    public ModelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, scroll gestures go to the enclosing scrolling parent instead
        // of this list.
        setNestedScrollingEnabled(false);
    }

    public void setModel(ViewModle model) {
        setAdapter(new RecyclerViewAdapter(model));
    }
}

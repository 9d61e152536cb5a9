/*
 * Creates and binds the item views of a FlowLayout. attach makes one view per item in list order,
 * fills it and adds it, so each child's index equals its item's position. The adapter then keeps
 * the layout, so set can rebind the view at the same index. The list passed in is kept by
 * reference.
 */
package com.telrolin.telrolin.common.view.flow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a FlowLayout: each one gets a view from onCreatView, filled by initItem; a tap on it
 * calls onClick. set(position, item) replaces an item and fills its view again.
 */
public abstract class BaseFlowAdapter<T, V extends View> {

    private final List<T> data;
    private FlowLayout flowLayout;

    public BaseFlowAdapter(List<T> data) {
        // A null list becomes an empty one, so getCount is 0 and attach adds no views.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public void initWithContext(Context context) {
    }

    public abstract V onCreatView(int position, T item, ViewGroup parent);

    public abstract void initItem(V view, int position, T item);

    public void onClick(V view, int position, T item) {
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        // A position outside the list gives null instead of throwing.
        return position < 0 || position >= data.size() ? null : data.get(position);
    }

    public void set(int position, T item) {
        data.set(position, item);
        if (flowLayout != null) {
            // Rebinding happens only once the adapter is attached, and it depends on the child
            // index matching the position. data.set has already thrown for a position outside the
            // list.
            initItem(getView(position), position, item);
        }
    }

    @SuppressWarnings("unchecked")
    private V getView(int position) {
        return (V) flowLayout.getChildAt(position);
    }

    void attach(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
        initWithContext(flowLayout.getContext());
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final V view = onCreatView(position, data.get(position), flowLayout);
            initItem(view, position, data.get(position));
            // The listener reads the item through getItem when the tap happens, so after set it
            // passes the new item. The view and position stay the ones captured here.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFlowAdapter.this.onClick(view, position, getItem(position));
                }
            });
            flowLayout.addView(view);
        }
    }
}

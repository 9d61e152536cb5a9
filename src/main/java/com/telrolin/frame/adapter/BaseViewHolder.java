/*
 * Base row holder for RecyclerViewAdapter, which calls onBindData with the model's item, its index
 * inside the model and the model's view type, and forwards attach and detach to the two window
 * hooks. The setters look up views through getView, which keeps each found view in a per-holder
 * cache, and they return the holder so that calls can chain.
 */
package com.telrolin.frame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolin.frame.utils.LoadImageUtil;

/**
 * Holder of one row; the setters find views by id (cached) and return this for chaining.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context context;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Taken once from the item view, so it is the context the row was inflated with.
        context = itemView.getContext();
    }

    /**
     * For rows past the model's size(), data is null and viewType is the adapter's empty-row type.
     */
    public abstract void onBindData(T data, int index, int viewType);

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // A cached null counts as a miss, so an id that is absent from the row is searched again
        // on each call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public BaseViewHolder setImage(int id, String url) {
        LoadImageUtil.loadImage(getView(id), url);
        return this;
    }

    public BaseViewHolder setImageIcon(int id, int drawableRes) {
        ((ImageView) getView(id)).setImageResource(drawableRes);
        return this;
    }

    public BaseViewHolder setVisable(int id, boolean visable) {
        // False uses GONE, so a hidden view takes no space in the row.
        getView(id).setVisibility(visable ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setCheck(int id, boolean checked) {
        ((CompoundButton) getView(id)).setChecked(checked);
        return this;
    }

    public BaseViewHolder setOnClickListner(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}

/*
 * Holds one model's items and turns list edits into adapter notifications. RecyclerViewAdapter
 * sets adapter and context, asks getSize, getItemType and the holder factories for the rows, and
 * reads the click listener. Until the model is passed to an adapter, edits change only the list.
 * Rows past size() get an empty holder and a null item.
 */
package com.telrolin.frame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrolin.frame.base.DsrEmptyView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One block of rows in a RecyclerViewAdapter: it owns its items and makes the holders of its own
 * view types. Changes are reported to the adapter at the model's own position.
 */
public abstract class ViewModle<T> {
    /**
     * Set by the adapter when it is attached to a RecyclerView, and again before each holder is
     * created.
     */
    protected Context context;
    private final ArrayList<T> dataList = new ArrayList<>();
    private OnModleItemClickLisenter<T> onModleItemClickLisenter;
    /**
     * Set by the RecyclerViewAdapter constructor; while it is null, every notify call does
     * nothing.
     */
    RecyclerViewAdapter adapter;

    public abstract BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract int getLayoutId(int viewType);

    public int getItemType(int index) {
        // The default 0 puts all of the model's rows in one view type; the adapter pairs it with
        // the model index, so type 0 of another model stays separate.
        return 0;
    }

    /**
     * Items per row of this model in a GridLayoutManager; 1 fills the whole row.
     */
    public int getSpanCount() {
        // In a 4-span grid, 2 makes each row take 4 / 2 = 2 spans; the division drops remainders,
        // so 3 gives 1 span each.
        return 1;
    }

    public boolean isSticky(int position) {
        return false;
    }

    /**
     * Rows shown; rows past size() are shown by onCreateEmptyViewHolder.
     */
    protected int getSize() {
        // Returning size() + 1 adds one extra row, which onCreateEmptyViewHolder makes.
        return size();
    }

    public BaseViewHolder<T> onCreateEmptyViewHolder(ViewGroup parent) {
        DsrEmptyView emptyView = new DsrEmptyView(parent.getContext());
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder<T>(emptyView) {
            @Override
            public void onBindData(T data, int index, int viewType) {
            }
        };
    }

    public View getItemView(ViewGroup parent, int viewType) {
        // attachToRoot false gives the view the parent's layout params without adding it, because
        // RecyclerView adds it itself.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
    }

    public void setData(T data) {
        dataList.clear();
        dataList.add(data);
        notifyDataSetChanged();
    }

    public void setDataList(List<T> list) {
        // Passing the list from getDataList would otherwise clear it before the copy and leave it
        // empty, so the same list is only re-notified; null clears the model.
        if (list != dataList) {
            dataList.clear();
            if (list != null) {
                // Elements are copied, so later changes to the caller's list do not show until it
                // is set again.
                dataList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        // This is the live list, so edits made through it are not reported until
        // notifyDataSetChanged.
        return dataList;
    }

    public int size() {
        return dataList.size();
    }

    public T getItem(int index) {
        // Out-of-range indexes, including empty rows, give null instead of throwing.
        if (index < 0 || index >= dataList.size()) {
            return null;
        }
        return dataList.get(index);
    }

    public void set(int index, T data) {
        dataList.set(index, data);
        notifyItemChanged(index);
    }

    public void add(T data) {
        dataList.add(data);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        dataList.remove(index);
        notifyDataSetChanged();
    }

    public void remove(T data) {
        dataList.remove(data);
        notifyDataSetChanged();
    }

    public void removeAll(Collection<T> datas) {
        dataList.removeAll(datas);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            // Rebinds the rows of every model in the adapter, not only this one's.
            adapter.notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int index) {
        if (adapter != null) {
            // The adapter position is the model's start plus the index: with a 3-row model before
            // this one, index 1 is position 4.
            adapter.notifyItemChanged(adapter.getStartPosition(this) + index);
        }
    }

    public void setOnModleItemClickLisenter(OnModleItemClickLisenter<T> onModleItemClickLisenter) {
        this.onModleItemClickLisenter = onModleItemClickLisenter;
    }

    /**
     * The adapter sets a row click only when this is non-null.
     */
    OnModleItemClickLisenter<T> getOnModleItemClickLisenter() {
        return onModleItemClickLisenter;
    }
}

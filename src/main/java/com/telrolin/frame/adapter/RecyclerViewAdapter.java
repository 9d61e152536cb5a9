package com.telrolin.frame.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows its models one after another. Each (model, model view type) pair gets its own adapter
 * view type, so the types of different models never mix.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Model view type of the rows past a model's size() (see ViewModle.getSize).
     */
    private static final int TYPE_EMPTY = Integer.MIN_VALUE;
    private final List<ViewModle> models;
    /**
     * Index = adapter view type; each entry is {model index, model view type}.
     */
    private final List<int[]> viewTypes = new ArrayList<>();

    public RecyclerViewAdapter(ViewModle... models) {
        this.models = Arrays.asList(models);
        for (ViewModle model : models) {
            model.adapter = this;
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ViewModle model : models) {
            count += model.getSize();
        }
        return count;
    }

    /**
     * Adapter position of the first row of the model, or -1 when the model isn't in this adapter.
     */
    public int getStartPosition(ViewModle model) {
        int start = 0;
        for (ViewModle m : models) {
            if (m == model) {
                return start;
            }
            start += m.getSize();
        }
        return -1;
    }

    /**
     * Index of the model that shows the adapter position, or -1 when out of range.
     */
    private int findModel(int position) {
        if (position < 0) {
            return -1;
        }
        for (int i = 0; i < models.size(); i++) {
            int size = models.get(i).getSize();
            if (position < size) {
                return i;
            }
            position -= size;
        }
        return -1;
    }

    public ViewModle getModel(int position) {
        int index = findModel(position);
        return index < 0 ? null : models.get(index);
    }

    /**
     * Index of the adapter position inside its model.
     */
    public int getIndex(int position) {
        ViewModle model = getModel(position);
        return model == null ? -1 : position - getStartPosition(model);
    }

    private int getModelItemType(ViewModle model, int index) {
        return index < model.size() ? model.getItemType(index) : TYPE_EMPTY;
    }

    @Override
    public int getItemViewType(int position) {
        int modelIndex = findModel(position);
        int type = getModelItemType(models.get(modelIndex), getIndex(position));
        for (int i = 0; i < viewTypes.size(); i++) {
            int[] pair = viewTypes.get(i);
            if (pair[0] == modelIndex && pair[1] == type) {
                return i;
            }
        }
        viewTypes.add(new int[]{modelIndex, type});
        return viewTypes.size() - 1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int[] pair = viewTypes.get(viewType);
        ViewModle model = models.get(pair[0]);
        model.context = parent.getContext();
        if (pair[1] == TYPE_EMPTY) {
            return model.onCreateEmptyViewHolder(parent);
        }
        return model.onCreateViewHolder(parent, pair[1]);
    }

    /**
     * The item click is set before onBindData, so a listener the holder sets on its root wins.
     */
    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        ViewModle model = getModel(position);
        int index = getIndex(position);
        int type = getModelItemType(model, index);
        if (model.getOnModleItemClickLisenter() != null && type != TYPE_EMPTY) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(holder.getAdapterPosition());
                }
            });
        }
        holder.onBindData(model.getItem(index), index, type);
    }

    private void onItemClick(int position) {
        ViewModle model = getModel(position);
        if (model == null) {
            return;
        }
        int index = getIndex(position);
        model.getOnModleItemClickLisenter().onModleItemClick(model.getItem(index), index, getModelItemType(model, index));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetachedFromWindow();
    }

    /**
     * In a grid, a row of a model takes total / model.getSpanCount() spans.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        for (ViewModle model : models) {
            model.context = recyclerView.getContext();
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return gridLayoutManager.getSpanCount() / getModel(position).getSpanCount();
                }
            });
        }
    }
}

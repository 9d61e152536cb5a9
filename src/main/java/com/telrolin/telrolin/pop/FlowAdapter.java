/*
 * Adapts product color or size entries to CheckedTextView chips with at most one chosen at a time.
 * The check state lives on each entity, while the adapter keeps the chosen index and rewrites both
 * the old and new entries on a click. A listener, if given, is told of each new choice.
 */
package com.telrolin.telrolin.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.shop.ProductColorSizeEntity;
import com.telrolin.telrolin.common.view.flow.BaseFlowAdapter;

import java.util.List;

/**
 * 单选
 */

public class FlowAdapter extends BaseFlowAdapter<ProductColorSizeEntity, CheckedTextView> {

    private LayoutInflater inflater;
    /**
     * -1 means no chip chosen yet; it does not read the entities' initial isCheck flags.
     */
    private int checkPosition = -1;
    private OnSelectListener onSelectListener;

    public FlowAdapter(List<ProductColorSizeEntity> data) {
        super(data);
    }

    public FlowAdapter(List<ProductColorSizeEntity> data, OnSelectListener onSelectListener) {
        super(data);
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void initWithContext(Context context) {
        super.initWithContext(context);
        // onCreatView uses this inflater, so initWithContext must run before any chip is created.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CheckedTextView onCreatView(int position, ProductColorSizeEntity item, ViewGroup parent) {
        return (CheckedTextView) inflater.inflate(R.layout.item_goods_size, parent, false);
    }

    @Override
    public void initItem(CheckedTextView checkedTextView, int position, ProductColorSizeEntity item) {
        // The chip's state comes from the entity's flag, which onClick keeps in step with
        // checkPosition.
        checkedTextView.setChecked(item.isCheck());
        checkedTextView.setText(item.getName());
    }

    @Override
    public void onClick(CheckedTextView checkedTextView, int position, ProductColorSizeEntity item) {
        // Tapping the chosen chip again does nothing, so a choice can be changed but not cleared.
        if (checkPosition == position) {
            return;
        } //check 前一个
        // Unchecks the old choice first; for example, with 2 chosen and 5 tapped, entry 2 is
        // unchecked and written back, then entry 5 is checked.
        item = getItem(checkPosition);
        if (item != null) {
            item.setCheck(false);
            set(checkPosition, item);
        }
        //check 当前
        checkPosition = position;
        item = getItem(checkPosition);
        if (item != null) {
            item.setCheck(true);
            set(checkPosition, item);
        }
        // Receives the new position and its entry after both entries are updated.
        if (onSelectListener != null) {
            onSelectListener.onSelected(checkPosition, item);
        }

    }

    interface OnSelectListener {
        void onSelected(int position, ProductColorSizeEntity item);
    }

    /**
     * Uses the stored index, which is -1 until the first tap.
     */
    public ProductColorSizeEntity getCheckEntity() {
        return getItem(checkPosition);
    }


}

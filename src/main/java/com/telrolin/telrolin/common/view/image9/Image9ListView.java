/*
 * Rebuilds every child from realList each time the list or the listener changes. refresh inflates
 * one vm_image9 cell per path, adds the add cell when it applies, and sets the view's own
 * visibility. Cells are square and sized so that three columns and two 5 dp gaps fill the width,
 * and they are placed row by row in child order. A delete edits realList directly and rebuilds,
 * and new paths come back from the caller through addEditImage.
 */
package com.telrolin.telrolin.common.view.image9;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.databinding.VmImage9Binding;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片: up to nine images in rows of three (vm_image9 each). With an OnChoosePhotoListner
 * set it is an editor: every image has a delete button and, below nine, an add cell that asks
 * the listener for photos. Without one it only shows the images and hides itself when empty.
 */
public class Image9ListView extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private final int spacing;
    private ArrayList<String> realList = new ArrayList<>();
    private OnChoosePhotoListner onChoosePhotoListner;

    public Image9ListView(Context context) {
        this(context, null);
    }

    public Image9ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                context.getResources().getDisplayMetrics());
    }

    public void setImageList(List<String> list) {
        // The list is copied, so later changes to the caller's list do not reach the view, while
        // getRealList hands out this internal list.
        realList = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        refresh();
    }

    public void setEditImageList(List<String> list) {
        setImageList(list);
    }

    public void addEditImage(String path) {
        realList.add(path);
        refresh();
    }

    public List<String> getRealList() {
        return realList;
    }

    public void setOnChoosePhotoListner(OnChoosePhotoListner onChoosePhotoListner) {
        this.onChoosePhotoListner = onChoosePhotoListner;
        refresh();
    }

    private void refresh() {
        removeAllViews();
        boolean editable = onChoosePhotoListner != null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < realList.size(); i++) {
            final int position = i;
            // Inflating with this as the parent, but not attached, gives the cell layout params
            // from this group; addView attaches it below.
            VmImage9Binding binding = VmImage9Binding.bind(inflater.inflate(R.layout.vm_image9, this, false));
            binding.setData(realList.get(i));
            // Applies the path to the cell's views now rather than on the next frame.
            binding.executePendingBindings();
            binding.btnDelete.setVisibility(editable ? VISIBLE : GONE);
            binding.btnDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured position stays valid because refresh rebuilds every listener
                    // after each removal. Deleting index 1 of three paths leaves two cells, at
                    // indexes 0 and 1.
                    realList.remove(position);
                    refresh();
                }
            });
            addView(binding.getRoot());
        }
        // The add cell appears only in edit mode with fewer than nine images. It is then the last
        // child and is laid out like an image cell.
        if (editable && realList.size() < MAX_COUNT) {
            TextView add = new TextView(getContext());
            add.setGravity(android.view.Gravity.CENTER);
            add.setText(R.string.image9_add);
            add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            add.setBackgroundResource(R.drawable.image9_add);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the live list, not a copy.
                    onChoosePhotoListner.onChoosePhoto(realList);
                }
            });
            addView(add);
        }
        // In edit mode the view stays visible even with no images, so the add cell can still be
        // reached.
        setVisibility(editable || !realList.isEmpty() ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Cell side: width 330 with no padding and 5 px gaps gives (330 - 10) / 3 = 106.
        int cell = (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
        // Math.max keeps the size non-negative when padding and gaps exceed the width.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Rounds up: 4 children need (4 + 2) / 3 = 2 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        // There is no gap after the last row.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // The column is i % 3 and the row is i / 3, so child 4 sits in column 1, row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    public interface OnChoosePhotoListner {
        void onChoosePhoto(List<String> list);
    }
}

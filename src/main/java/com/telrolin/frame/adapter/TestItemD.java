package com.telrolin.frame.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for the rows of one model only: space (px) between its columns and below each row,
 * edge (px) on the outer left and right; above the first row too when setTopSpace(true).
 */
public class TestItemD extends RecyclerView.ItemDecoration {
    private final ViewModle<?> model;
    private final int space;
    private final int edge;
    private boolean topSpace;

    public TestItemD(ViewModle<?> model, int space) {
        this(model, space, space);
    }

    public TestItemD(ViewModle<?> model, int space, int edge) {
        this.model = model;
        this.space = space;
        this.edge = edge;
    }

    public TestItemD setTopSpace(boolean topSpace) {
        this.topSpace = topSpace;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerViewAdapter adapter = (RecyclerViewAdapter) parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null || adapter.getModel(position) != model) {
            return;
        }
        int index = adapter.getIndex(position);
        int columns = model.getSpanCount();
        int column = index % columns;
        // Each of the n cells gets the same share p of 2 * edge + (n - 1) * space.
        int share = (2 * edge + (columns - 1) * space) / columns;
        outRect.left = edge + column * (space - share);
        outRect.right = share - outRect.left;
        outRect.top = topSpace && index < columns ? space : 0;
        outRect.bottom = space;
    }
}

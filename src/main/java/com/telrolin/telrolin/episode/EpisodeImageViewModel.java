/*
 * Adds one static image header to a list and ties the host's tools view to it. While the header is
 * attached to the window, the host hides its tools view; once the header is detached, the host
 * shows it again.
 */
package com.telrolin.telrolin.episode;

import android.view.View;
import android.view.ViewGroup;

import com.telrolin.frame.adapter.BaseDbViewHolder;
import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.ViewModle;
import com.telrolin.telrolin.R;

public class EpisodeImageViewModel extends ViewModle {
    private final IToolsView view;

    public EpisodeImageViewModel(IToolsView view) {
        this.view = view;
        // A placeholder object gives the model data to bind; the holder ignores it.
        setData(new Object());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(getItemView(parent, viewType));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_musicl_head_image;
    }

    class ImageHolder extends BaseDbViewHolder {
        public ImageHolder(View view) {
            super(view);
        }

        @Override
        public void onBindData(Object o, int position, int viewType) {

        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            view.hideToolsView();
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            view.showToolsView();
        }
    }
}

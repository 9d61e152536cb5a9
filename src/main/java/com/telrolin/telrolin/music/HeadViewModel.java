/*
 * Supplies the two fixed header rows of the music list: a banner image at position 0 and a
 * radio-button tab bar at position 1, which is reported as sticky. Item type equals position, so
 * position picks both the layout and the holder class. The Tab object holds the checked button id
 * so a rebound tab bar restores its selection. TabClick turns a click into an index from 0 to 2
 * and passes changes to the view's changeTab, keeping the last index in currentPosition.
 */
package com.telrolin.telrolin.music;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.telrolin.frame.adapter.BaseDbViewHolder;
import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.ViewModle;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.databinding.VmMusiclHeadTabBinding;

import java.util.ArrayList;
import java.util.List;

public class HeadViewModel extends ViewModle {
    private final MusiContract.IView view;
    /**
     * Index of the last tab passed to changeTab. It starts at 0 to match the default rb_1 and is
     * shared by every TabClick of this model.
     */
    private int currentPosition = 0;

    public HeadViewModel(MusiContract.IView view) {
        // The first element is only a placeholder for the banner row; the Tab element carries the
        // tab bar's state.
        List<Object> data = new ArrayList<>();
        data.add(new Object());
        data.add(new Tab());
        setDataList(data);

        this.view = view;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = getItemView(parent, viewType);

        if (viewType == 0) {
            return new ImageHolder(v);
        } else {
            return new TabHolder(v);
        }
    }

    @Override
    public int getItemType(int pos) {
        // Position doubles as view type: 0 for the banner and 1 for the tab bar.
        return pos;
    }

    @Override
    public int getLayoutId(int type) {
        if (type == 0) {
            return R.layout.vm_musicl_head_image;
        } else {
            return R.layout.vm_musicl_head_tab;
        }
    }

    @Override
    public boolean isSticky(int pos) {
        return pos == 1;
    }

    class TabHolder extends BaseDbViewHolder<Tab, VmMusiclHeadTabBinding> {
        /**
         * Created on the first bind and then reused, so it keeps the Tab it was built with.
         */
        private TabClick tabClick;

        public TabHolder(View v) {
            super(v);
        }

        @Override
        public void onBindData(Tab data, int pos, int viewType) {
            Log.d("devuser", " tab:" + this);
            // Restores the saved selection when the row is bound again after scrolling.
            mDatabing.rgTab.check(data.getCurrentCheckId());
            if (tabClick == null)
                tabClick = new TabClick(data);
            mDatabing.setClick(tabClick);
        }
    }

    static class Tab {
        private int currentCheckId = R.id.rb_1;

        public int getCurrentCheckId() {
            return currentCheckId;
        }

        public void setCurrentCheckId(int currentCheckId) {
            this.currentCheckId = currentCheckId;
        }
    }

    class TabClick implements View.OnClickListener {
        private Tab tab;

        public TabClick(Tab tab) {
            this.tab = tab;
        }

        @Override
        public void onClick(View v) {
            // Saving the id first lets onBindData check the same button again later.
            tab.setCurrentCheckId(v.getId());
            // rb_2 maps to 1, rb_3 to 2, and rb_1 or any other id to 0. For example, tapping rb_3
            // from the start gives changeTab(0, 2).
            int r = 0;
            switch (v.getId()) {
                case R.id.rb_2:
                    r = 1;
                    break;
                case R.id.rb_3:
                    r = 2;
                    break;
            }
            // Clicking the tab that is already selected does not trigger a reload.
            if (currentPosition != r) {
                view.changeTab(currentPosition, r);
                currentPosition = r;
            }
        }
    }

    class ImageHolder extends BaseDbViewHolder {
        public ImageHolder(View v) {
            super(v);
        }

        @Override
        public void onBindData(Object data, int pos, int viewType) {
            setImageIcon(R.id.image, R.drawable.moerduo_icon_banner);
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
        }
    }
}

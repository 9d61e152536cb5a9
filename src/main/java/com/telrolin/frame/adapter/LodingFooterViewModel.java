/*
 * Shows one footer item whose integer state picks both its view type and its layout, and uses it
 * to drive paging. When the normal item (type 4) binds while enabled, or the error or click-more
 * item is clicked, loadData marks the footer loading and calls the registered listener. The caller
 * then reports the outcome through setState, which refreshes item 0. The RecyclerView is captured
 * from the first onCreateViewHolder parent, so loadData needs a holder to have been created first.
 */
package com.telrolin.frame.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telrolin.frame.R;

public class LodingFooterViewModel extends ViewModle<Footer>{
    private Footer footer;
    private boolean enable;
    private RecyclerView recyclerView;
    private OnLoadMoreLisentner onLoadMoreLisentner;

    public LodingFooterViewModel(){
        // Enabled by default, so binding the normal footer starts a load straight away.
        enable = true;
        footer = new Footer();
        setData(footer);
    }

    public boolean isLodingState(){
        return footer.getState() == 1;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setState(int state){
        // state 5 is stored as 4 without refreshing the footer item
        if(state == 5){
            footer.setState(4);
            return;
        }
        footer.setState(state);
        // The refresh makes the adapter re-read the item type, so the new state gets its own
        // holder and layout.
        notifyItemChanged(0);
    }

    @Override
    public BaseViewHolder<Footer> onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if(recyclerView == null){
            // The cast assumes the parent is the RecyclerView, which postSetState later posts to.
            recyclerView = (RecyclerView) parent;
        }
        View itemView = getItemView(parent,viewType);
        // Types 3 and 7 share the click-to-reload holder, and every other type falls through to
        // the anonymous holder.
        if(viewType == 1){
            return new LodingViewHolder(itemView);
        }
        if(viewType == 3 || viewType == 7){
            return new ErrorViewHolder(itemView);
        }
        return new BaseViewHolder<Footer>(itemView){

            @Override
            public void onBindData(Footer data, int index, int itemType) {
                // Only type 4 can start a load on bind; any other type goes to the overridable
                // hook.
                if(viewType != 4) {
                    onBindOtherTypeData(this, viewType, data, index,itemType);
                    return;
                }
                // When disabled, the normal footer no longer loads on bind, but the error item's
                // click still calls loadData.
                if(enable){
                    loadData();
                }
            }
        };
    }

    /**
     * Subclasses override this to fill the other layouts; by default it only sets the no-more-data
     * text.
     */
    protected void onBindOtherTypeData(BaseViewHolder baseViewHolder, int viewType, Footer data, int index,int itemType){
        baseViewHolder.setText(R.id.text,"没有更多数据");
    }

    private class LodingViewHolder extends BaseViewHolder<Footer>{

        public LodingViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindData(Footer data, int index,int viewType) {
            setText(R.id.loading_tv,"正在加载中...");
        }
    }

    private class ErrorViewHolder extends BaseViewHolder<Footer>{

        public ErrorViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindData(Footer data, int index,int viewType) {
            setText(R.id.loading_text,"点击重新加载");
            // A new listener is set on each bind and replaces the earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }
    /**开始加载数据**/
    private void loadData(){
        if(onLoadMoreLisentner == null){
            // With no listener registered, the footer switches to state 2, the no-more-data
            // layout.
            postSetState(2);
            return;
        }
        postSetState(1);
        onLoadMoreLisentner.onLoadMore();
    }

    private void postSetState(final int state){
        // Posting defers the change until the current pass ends, because RecyclerView rejects
        // notifyItemChanged calls made during layout or scrolling.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                setState(state);
            }
        });
    }

    public void setOnLoadMoreLisentner(OnLoadMoreLisentner onLoadMoreLisentner) {
        this.onLoadMoreLisentner = onLoadMoreLisentner;
    }
    @Override
    public int getItemType(int index) {
        // A null item gives type 0, which getLayoutId maps to the default no-more-data layout.
        if(getItem(index) == null){
            return 0;
        }
        return getItem(index).getState();
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public int getLayoutId(int viewType) {
        // States 4 and 5 share the normal layout; 6 and any unknown value fall to the default.
        switch (viewType){
            case 1:
                return R.layout.rv_item_footer_loading;
            case 2:
                return R.layout.rv_item_footer_nomoredata;
            case 3:
                return R.layout.rv_item_footer_error;
            case 4:
            case 5:
                return R.layout.rv_item_footer_normal;
            case 7:
                return R.layout.rv_item_footer_click_more;
            default:
                return R.layout.rv_item_footer_nomoredata;
        }
    }
}

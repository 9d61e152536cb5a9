/*
 * Home tab page, a two-column grid whose adapter is built from eight fixed row models: banner,
 * shop entry, and for hot and latest videos a title, a video list and an action row each. Its own
 * main request only yields one placeholder item, which lets the refresh base class complete. The
 * real content comes from separate requests started in onRefresh, each filling its own model, so
 * banner, hot and latest load independently. Action rows call back here either to load another
 * page of four videos or to switch the parent pager to the matching full list tab.
 */
package com.telrolin.telrolin.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telrolin.frame.adapter.OnModleItemClickLisenter;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.adapter.TestItemD;
import com.telrolin.frame.constant.IDataNetState;
import com.telrolin.frame.rx.OnPageRespone;
import com.telrolin.frame.utils.Itn;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonRefreshFragment;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.banner.BannerBean;
import com.telrolin.telrolin.common.data.banner.BannerListData;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.data.res.BabySayVideoListData;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.vm.ObjectVm;
import com.telrolin.telrolin.common.vm.TitleVm;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends CommonRefreshFragment<Object,ObjectVm> implements BabySayActionChangeVm.OnChangeListner {

    BannerViewModel bannerViewModel=new BannerViewModel();
    ShopViewModel shopViewModel=new ShopViewModel();
    /**
     * Title row for the hot section. Overriding getLayoutId gives it its own layout while keeping
     * the rest of TitleVm.
     */
    TitleVm hotTitleModel=new TitleVm("最热宝宝说") {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.vm_hot_video_title;
        }
    };
    TitleVm newTitleModel=new TitleVm("最新宝宝说") {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.vm_new_video_title;
        }
    };
    /**
     * Both video sections use the video row model from the user package, each with its own data
     * list.
     */
    com.telrolin.telrolin.user.BabySayVideoVm hotModel=new com.telrolin.telrolin.user.BabySayVideoVm();
    com.telrolin.telrolin.user.BabySayVideoVm lastModel=new com.telrolin.telrolin.user.BabySayVideoVm();

    HomeParentFragment mHomeParentFragment;
    int distance=0;
    int num=0;
    int topHeight=0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes this fragment is hosted by HomeParentFragment, whose pager creates it.
        // Under any other parent it throws ClassCastException.
        mHomeParentFragment = (HomeParentFragment) getParentFragment();
        num= Itn.getDimensionPixelOffset(R.dimen.q165);
        // Pixel threshold used by updateTop, compared against the shop row's top edge.
        topHeight= Itn.getDimensionPixelOffset(R.dimen.q100);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Assigned here rather than at declaration. They must exist before createAdapter builds
        // the adapter from them.
        hotAction = new BabySayActionChangeVm(true,this);
        lastAction = new BabySayActionChangeVm(false,this);
        // Each action row and the shop row get a single placeholder item so they have something to
        // bind.
        hotAction.setData(new Object());
        lastAction.setData(new Object());
        shopViewModel.setData("");
        super.initView(savedInstanceState);

        getResources().getDimensionPixelOffset(R.dimen.horizontal_margin);

        mRecyclerView.addItemDecoration(new TestItemD(lastModel,16,0));
        mRecyclerView.addItemDecoration(new TestItemD(hotModel,16,0));

        shopViewModel.setOnModleItemClickLisenter(new OnModleItemClickLisenter<String>() {
            @Override
            public void onModleItemClick(String obj, int position, int viewType) {
                // Any click on the shop row opens the goods list, whatever item or position was
                // clicked.
                Router.toGoodsList(mActivity);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int x, int y) {
                super.onScrolled(recyclerView, x, y);
            }
        });

    }

    // Tab bar is light while the shop item is above topHeight, transparent otherwise
    private void updateTop(){
        // Until the shop row view exists, the tab bar is made opaque. After that it is opaque only
        // while the row's top is above topHeight.
        View itemView = shopViewModel.getItemView();
        if (itemView==null)
            mHomeParentFragment.updateTabLayout(true);
        else {
            int top = itemView.getTop();
            mHomeParentFragment.updateTabLayout(top<topHeight);
        }


    }

    BabySayActionChangeVm hotAction;
    BabySayActionChangeVm lastAction;
    @Override
    protected ObjectVm createMainViewModel() {
        return new ObjectVm();
    }

    @Override
    protected boolean needPaddingTop() {
        return false;
    }

    @Override
    protected Flowable<Data<List<Object>>> createRequest() {
        // A single placeholder object gives the base refresh flow an immediate success. The
        // sections themselves load from onRefresh.
        List<Object> list=new ArrayList<>();
        list.add(new Object());
        return Flowable.just(Data.successData(list));
    }

    @Override
    protected RecyclerViewAdapter createAdapter(ObjectVm mMainViewModel) {
        return new RecyclerViewAdapter(bannerViewModel,shopViewModel,hotTitleModel,hotModel,hotAction,newTitleModel,lastModel,lastAction);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 104 is handled. The extras carry the list position and the updated
        // video from the playback screen.
        if (requestCode==104){
            if (resultCode==Activity.RESULT_OK&&data!=null){
                int pos = data.getIntExtra("dataPosition", -1);
                BabySayVideo video = data.getParcelableExtra("videoBean");
                if (pos!=-1&&video!=null){
                    // The result does not say which section it came from, so the same position is
                    // checked in both. For example, if pos is 2 and the video equals latest item
                    // 2, only lastModel's index 2 is replaced.
                    if (video.equals(lastModel.getItem(pos))){
                        lastModel.set(pos,video);
                    }
                    if (video.equals(hotModel.getItem(pos))){
                        hotModel.set(pos,video);
                    }
                }
            }
        }
    }

    /**
     * Next page to request for each section. Both reset to 1 on refresh and advance only after a
     * successful load.
     */
    private int hotPage=1;
    private int lastPage=1;
    private void requestHot(final boolean dialog){
        // The page size is fixed at four. After onRefresh loads page 1, hotPage becomes 2, so the
        // first change tap asks for page 2 and the next for page 3.
        mDataApi.selectVideoFileHotListByPage(String.valueOf(hotPage),"4")
                .map(new Function<PageData<BabySayVideo, BabySayVideoListData>, Data<List<BabySayVideo>>>() {
                    @Override
                    public Data<List<BabySayVideo>> apply(PageData<BabySayVideo, BabySayVideoListData> data) throws Exception {
                        return Data.successData(data.getData());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnCallBack<List<BabySayVideo>>(){
                    @Override
                    public void onBegin() {
                        super.onBegin();
                    }

                    @Override
                    public boolean onSuccess(List<BabySayVideo> data) {
                        dissmissProgress();
                        // The returned page goes to the hot section's model, which the adapter
                        // shows under the hot title.
                        hotModel.setDataList(data);
                        return super.onSuccess(data);
                    }

                    @Override
                    public void onEnd(int code, String msg) {
                        super.onEnd(code, msg);
                        // Only success advances the page. Otherwise the "no more content"
                        // toast shows and the page stays, so the next tap asks for the same page
                        // again.
                        if (code == IDataNetState.STATE_SUCCESS)
                            hotPage++;
                        else
                            ToastUtils.show("没有更多内容");
                        dissmissProgress();
                    }
                });
    }

    private void requestLast(final boolean dialog){
        // Mirrors requestHot for the latest section, with its own page counter and model.
        mDataApi.selectVideoFileNewListByPage(String.valueOf(lastPage),"4")
                .map(new Function<PageData<BabySayVideo, BabySayVideoListData>, Data<List<BabySayVideo>>>() {
                    @Override
                    public Data<List<BabySayVideo>> apply(PageData<BabySayVideo, BabySayVideoListData> data) throws Exception {
                        return Data.successData(data.getData());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnCallBack<List<BabySayVideo>>(){
                    @Override
                    public void onBegin() {
                        super.onBegin();
                    }

                    @Override
                    public boolean onSuccess(List<BabySayVideo> data) {
                        dissmissProgress();
                        lastModel.setDataList(data);
                        return super.onSuccess(data);
                    }

                    @Override
                    public void onEnd(int code, String msg) {
                        super.onEnd(code, msg);
                        // Same paging rule as requestHot: only a success advances lastPage,
                        // otherwise the no-more-content toast shows.
                        if (code == IDataNetState.STATE_SUCCESS)
                            lastPage++;
                        else
                            ToastUtils.show("没有更多内容");
                        dissmissProgress();
                    }
                });
    }

    private void requestBanner(){
        // Only the first banner page is requested.
        mDataApi.bannerList(String.valueOf(1)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new OnPageRespone<BannerBean, PageData<BannerBean, BannerListData>>(){
                    @Override
                    public boolean onSuccess(List<BannerBean> data) {
                        // The whole banner list becomes the banner row's single data item, which
                        // BannerViewModel binds as one carousel.
                        bannerViewModel.setData(data);
                        return super.onSuccess(data);
                    }
                });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pages reset before the requests, so both sections start again from page 1 on every
        // refresh.
        hotPage=1;
        lastPage=1;
        // The banner is fetched only while its model is empty, so refreshes after a successful
        // load keep the current banners.
        if (bannerViewModel.size()==0)
            requestBanner();
         requestLast(false);
         requestHot(false);
    }

    @Override
    protected void onSafeVisableToUser(boolean vis) {
        super.onSafeVisableToUser(vis);
    }

    @Override
    public void onchange(boolean isHot) {
        // Called from an action row's change control. The flag picks which section loads its next
        // page.
        if (isHot){
            requestHot(true);
        }else{
            requestLast(true);
        }
    }

    @Override
    public void onMore(boolean isHot) {
        // The flag maps to the parent's tab index: hot goes to 2 and latest to 1, matching the
        // pager order there.
        mHomeParentFragment.updateTabPosition(isHot?2:1);
    }
}

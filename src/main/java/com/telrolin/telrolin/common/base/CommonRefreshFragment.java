/*
 * Base fragment for a pull-to-refresh list screen, using the common_fragment_refresh layout. In
 * initView it finds the swipe layout and RecyclerView, asks the subclass for the view model,
 * builds the adapter from that same view model and wires itself as the refresh listener. Every
 * load (first display, a swipe, autoRefresh and onReload) runs through request(), which subscribes
 * to the subclass's createRequest Flowable on the schedulers from RxUtil. A successful result
 * replaces the view model's list, and each finished call updates the state view and stops the
 * spinner.
 */
package com.telrolin.telrolin.common.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.adapter.ViewModle;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.rx.RxUtil;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 带刷新控件的列表Fragment基类
 */

public abstract class CommonRefreshFragment<T, VM extends ViewModle<T>> extends CommonFragment implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Turned off in onEnd after every request, whether it succeeded or failed.
     */
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    protected RecyclerView mRecyclerView;

    protected RecyclerViewAdapter adapter;

    /**
     * The adapter is constructed from this same instance, so data set here is what the list shows.
     */
    protected VM mainViewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);

        // Must come before createAdapter, which takes the view model as its argument.
        mainViewModel = createMainViewModel();
        adapter = createAdapter(mainViewModel);

        mRecyclerView.setLayoutManager(createLayoutManager());
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // When disabled, the user cannot swipe, but firstShowToUser, autoRefresh and onReload
        // still load data.
        mSwipeRefreshLayout.setEnabled(isRefreshEnable());
    }

    @Override
    public void onRefresh() {
        request();
    }

    /**
     * setRefreshing(true) only shows the spinner and does not fire the listener, so onRefresh is
     * called here by hand.
     */
    public void autoRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onReload() {
        super.onReload();
        request();
    }

    protected boolean isRefreshEnable() {
        return true;
    }

    protected RecyclerViewAdapter createAdapter(VM viewModel) {
        return new RecyclerViewAdapter(viewModel);
    }

    /**
     * 创建列表的布局管理器,如果是表格布局显示可以重写返回GridLayoutManager
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected void firstShowToUser() {
        super.firstShowToUser();
        // The first load waits until the fragment is first shown to the user, not until initView.
        onRefresh();
    }

    protected abstract VM createMainViewModel();

    protected abstract Flowable<Data<List<T>>> createRequest();

    /**
     * Each call starts a new subscription; the response payload is the List<T> inside the Data
     * envelope.
     */
    private void request() {
        createRequest()
                .compose(RxUtil.<Data<List<T>>>rxSchedulerHelper())
                .subscribeWith(new OnCallBack<List<T>>() {
                    @Override
                    public void onBegin() {
                        super.onBegin();
                        // The full-page loading view appears only when the list is empty; with
                        // data already shown, the swipe spinner is the only indicator.
                        if (mainViewModel.size() == 0) {
                            showLoadingView();
                        }
                    }

                    @Override
                    public boolean onSuccess(List<T> list) {
                        // Replaces the whole list instead of appending, so every refresh reloads
                        // from scratch.
                        mainViewModel.setDataList(list);
                        onRequestSuccess(list);
                        return super.onSuccess(list);
                    }


                    @Override
                    public void onEnd(int code, String msg) {
                        super.onEnd(code, msg);
                        // Runs after the base onEnd, which may already have routed to login; the
                        // subclass hook comes last, once the spinner has stopped.
                        showStateView(code, msg);
                        mSwipeRefreshLayout.setRefreshing(false);
                        onRequestEnd(code, msg);
                    }
                });
    }

    /**
     * 请求成功可以重写此方法做其他操作
     */
    protected void onRequestSuccess(List<T> list) {

    }

    /**
     * 请求结束
     */
    protected void onRequestEnd(int code, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_refresh;
    }
}

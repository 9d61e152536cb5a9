/*
 * Drives a paged list in a RecyclerView under a SwipeRefreshLayout. initView puts the subclass's
 * list model and a loading footer in one adapter. onRefresh and the footer's load-more callback
 * both go through request, which runs getFlowable on an io thread and handles the result on the
 * main thread. refreshRequest marks a page-1 load from onRefresh until onPageEnd, and decides
 * whether a page replaces or extends the list and whether a failure goes to the state view or to
 * the footer. One request runs at a time, since each new one disposes the last.
 */
package com.telrolin.frame.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telrolin.frame.R;
import com.telrolin.frame.adapter.LodingFooterViewModel;
import com.telrolin.frame.adapter.OnLoadMoreLisentner;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.adapter.ViewModle;
import com.telrolin.frame.rx.IPageData;
import com.telrolin.frame.rx.OnPageRespone;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Paged list: a pull (or the first show) loads the page getInitNt(), the footer loads the page
 * that nextPageParam gave for the last one. A failed first page shows the state view, a failed
 * later page the footer's error row (tap to retry).
 */
public abstract class RefreshLoadMoreFragment<T, D extends IPageData<T>, V extends ViewModle<T>> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {
    protected V viewmodel;
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerViewAdapter adapter;
    /**
     * Second model of the adapter, so its row comes after the list's rows.
     */
    private LodingFooterViewModel footerViewModel;
    /**
     * Token of the page to load next.
     */
    private String nextTag;
    /**
     * True from onRefresh until that request ends in onPageEnd.
     */
    private boolean refreshRequest;
    /**
     * Becomes true on the first visible call, so a refresh on return happens only on later shows.
     */
    private boolean shown;
    /**
     * The running request; it is disposed when a new one starts and in onDestroy, so callbacks
     * stop once the fragment is gone.
     */
    private Disposable disposable;

    protected abstract V getLoadMoreViewModel();

    protected abstract Flowable<? extends D> getFlowable(String nextPageToken);

    @Override
    protected int getLayoutId() {
        return R.layout.bestshare_fragment_refresh;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        viewmodel = getLoadMoreViewModel();
        footerViewModel = new LodingFooterViewModel();
        footerViewModel.setOnLoadMoreLisentner(new OnLoadMoreLisentner() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        adapter = createAdapter(viewmodel, footerViewModel);
        mRecyclerView.setLayoutManager(createLayoutManager());
        mRecyclerView.setAdapter(adapter);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
            // With isRefreshEnable false, the pull gesture stays off, but onRefresh can still be
            // called from code.
            mSwipeRefreshLayout.setEnabled(isRefreshEnable());
        }
    }

    protected RecyclerViewAdapter createAdapter(V viewModle, LodingFooterViewModel footer) {
        return new RecyclerViewAdapter(viewModle, footer);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected void firstShowToUser() {
        super.firstShowToUser();
        onRefresh();
    }

    @Override
    protected void onSafeVisableToUser(boolean isVisibleToUser) {
        // Read before shown is set, so the first visible call never refreshes here; later ones do
        // when everyRefresh is true.
        boolean shownBefore = shown;
        super.onSafeVisableToUser(isVisibleToUser);
        if (isVisibleToUser) {
            shown = true;
            if (shownBefore && everyRefresh()) {
                onRefresh();
            }
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        refreshRequest = true;
        // Page 1 is requested with getInitNt(), which is "1" unless it is overridden.
        request(getInitNt());
    }

    private void loadMore() {
        // A running refresh sets the footer when it ends.
        if (!refreshRequest) {
            request(nextTag);
        }
    }

    private void request(String token) {
        // A refresh drops a running load-more here, so that older page cannot be appended after
        // the new first page.
        if (disposable != null) {
            disposable.dispose();
        }
        // The work runs on an io thread and the callbacks come on the main thread, where the views
        // are changed.
        disposable = getFlowable(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnPageRespone<T, D>() {
                    @Override
                    public void onBegin() {
                        super.onBegin();
                        // A refresh over rows already shown keeps them on screen instead of the
                        // loading view.
                        if (refreshRequest && !isHaveData()) {
                            showLoadingView();
                        }
                    }

                    @Override
                    public boolean onSuccess(D value) {
                        onRequestSuccess(value);
                        return super.onSuccess(value);
                    }

                    @Override
                    public void onEnd(int state, String message) {
                        super.onEnd(state, message);
                        onPageEnd(state, message);
                    }
                });
    }

    /**
     * Shows the page: page 1 replaces the list, later pages are appended; the footer then waits
     * for the next page or says there is none.
     */
    protected void onRequestSuccess(@NonNull D data) {
        if (refreshRequest) {
            // setDataList copies the page, so page 1 replaces everything loaded before it.
            viewmodel.setDataList(data.getData());
        } else {
            viewmodel.addAll(data.getData());
        }
        // nextTag stays null until a page succeeds.
        nextTag = nextPageParam(data);
        footerViewModel.setState(haveNextPage(data, nextTag) ? 5 : 2);
    }

    private void onPageEnd(int code, String msg) {
        if (refreshRequest) {
            if (code == STATE_EMPTY) {
                // With the default isHaveData, the cleared list makes the next check false, so an
                // empty first page shows the state view.
                viewmodel.setDataList(null);
            }
            // A page whose other rows (a player, a header) still show keeps them when its list is empty.
            if (code == STATE_EMPTY && isHaveData()) {
                showSuccessView();
            } else {
                showStateView(code, msg);
            }
        } else if (code == STATE_EMPTY) {
            // An empty later page ends paging. Any other failure shows the retry row (state 3). On
            // success, the footer keeps the state that onRequestSuccess set.
            footerViewModel.setState(2);
        } else if (code != STATE_SUCCESS) {
            footerViewModel.setState(3);
        }
        // Cleared only after the branches above, which read it; the next footer load then uses
        // nextTag.
        refreshRequest = false;
        if (mSwipeRefreshLayout != null) {
            // Stops the pull spinner after both refreshes and later pages.
            mSwipeRefreshLayout.setRefreshing(false);
        }
        onRequestEnd(code, msg);
    }

    protected void onRequestEnd(int code, String msg) {
    }

    protected String nextPageParam(@NonNull D data) {
        return data.nextPageParam();
    }

    /**
     * Called after nextPageParam with its result.
     */
    protected boolean haveNextPage(@NonNull D data, String nextTag) {
        // The default ignores nextTag and asks the page itself.
        return data.haveNextPage();
    }

    protected String getInitNt() {
        return "1";
    }

    /**
     * True while page 1 is being loaded.
     */
    protected boolean isRefreshRequest() {
        return refreshRequest;
    }

    protected boolean isHaveData() {
        // Counts only the list model's items, not the footer row.
        return viewmodel != null && viewmodel.size() > 0;
    }

    protected boolean isRefreshEnable() {
        return true;
    }

    /**
     * Whether the list loads page 1 again each time the page is shown again.
     */
    protected boolean everyRefresh() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}

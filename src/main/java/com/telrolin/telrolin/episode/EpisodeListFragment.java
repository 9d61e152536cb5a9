/*
 * Pages through all episodes under an image header and shows them with EpisodeViewModel rows. As
 * the IToolsView host, it animates the root's top padding between 0 and the status bar height when
 * the header leaves or enters the screen. It turns off the base page's own top padding so that
 * only this animation sets it. While its view exists, it listens for payment results and reloads
 * the list after a successful episode purchase.
 */
package com.telrolin.telrolin.episode;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;

import com.telrolin.frame.adapter.LodingFooterViewModel;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.utils.ScrrenUtil;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.res.Episode;
import com.telrolin.telrolin.common.data.res.EpisodeListData;
import com.telrolin.telrolin.common.rx.RxBus;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.pay.PayResultBus;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class EpisodeListFragment extends CommonPageFragment<Episode, EpisodeListData, EpisodeViewModel>
        implements IToolsView {
    /**
     * Payment-result subscription made in onCreateView and disposed in onDestroyView.
     */
    private Disposable disposable;

    @Override
    protected RecyclerViewAdapter createAdapter(EpisodeViewModel listModle, LodingFooterViewModel loadMoreViewModel) {
        return new RecyclerViewAdapter(new EpisodeImageViewModel(this), listModle, loadMoreViewModel);
    }

    @Override
    protected EpisodeViewModel getLoadMoreViewModel() {
        return new EpisodeViewModel(this);
    }

    @Override
    protected Flowable<? extends PageData<Episode, EpisodeListData>> getFlowable(String page) {
        return mDataApi.selectEpisodeList(page);
    }

    @Override
    public void showToolsView() {
        if (rootView != null) {
            // Each frame of the 300 ms animation runs PaddingEvaluator, which applies the padding
            // itself; the animator's output value is not read.
            ValueAnimator.ofObject(new PaddingEvaluator(), 0, ScrrenUtil.statusBarHeight).setDuration(300).start();
        }
    }

    @Override
    public void hideToolsView() {
        if (rootView != null) {
            ValueAnimator.ofObject(new PaddingEvaluator(), ScrrenUtil.statusBarHeight, 0).setDuration(300).start();
        }
    }

    @Override
    protected boolean needPaddingTop() {
        return false;
    }

    /**
     * Used only for its side effect on padding. Example with a status bar height of 60: going from
     * 60 to 0 at fraction 0.25 gives 60 + (int)(-60 × 0.25) = 45. Every result is clamped to 0..60
     * before it is applied.
     */
    private class PaddingEvaluator implements TypeEvaluator<Integer> {

        @Override
        public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
            int delta = (int) ((endValue - startValue) * fraction);
            int currentValue = startValue + delta;
            if (currentValue < 0) {
                currentValue = 0;
            }
            if (currentValue > ScrrenUtil.statusBarHeight) {
                currentValue = ScrrenUtil.statusBarHeight;
            }
            updatePadding(currentValue);
            return currentValue;
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        disposable = RxBus.getDefault().toFlowable(PayResultBus.class)
                .compose(RxUtil.<PayResultBus>rxSchedulerHelper())
                .subscribe(new Consumer<PayResultBus>() {
                    @Override
                    public void accept(PayResultBus bus) throws Exception {
                        if (bus.isSuccess() && bus.isEpiode()) {
                            autoRefresh();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are dropped, though under RxJava an error still ends this
                    // subscription.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}

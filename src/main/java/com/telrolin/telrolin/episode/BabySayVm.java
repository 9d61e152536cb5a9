/*
 * Binds one dubbing video to its list row: the data, a 1-based position label, and like and
 * collect checkboxes. Each checkbox tap picks the add or delete request from the box's new checked
 * state, changes the local count by one and shows it. It then sends the request without using its
 * reply. Tapping the row opens the play screen for that video and its position.
 */
package com.telrolin.telrolin.episode;

import android.view.View;

import com.telrolin.frame.base.IBaseView;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.retrofit.DataApi;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmBabysayBinding;

import io.reactivex.Flowable;

public class BabySayVm extends OneDbViewModel<BabySayVideo, VmBabysayBinding> {
    private DataApi mDataApi;
    private final IBaseView baseView;

    /**
     * Registers itself as the item click listener, so onModleItemClick below handles row taps. The
     * data API comes from the shared RetrofitClient.
     */
    public BabySayVm(IBaseView baseView) {
        this.baseView = baseView;
        mDataApi = RetrofitClient.getDataApi();
        setOnModleItemClickLisenter(this);
    }

    @Override
    protected void onBindData(final VmBabysayBinding dataBind, final BabySayVideo babySayVideo, int position, int subPosition) {
        dataBind.setData(babySayVideo);
        // Rows are numbered from 1: position 0 shows "1".
        dataBind.setPosition("" + (position + 1));
        dataBind.cbZan.setOnClickListener(new View.OnClickListener() {
            Flowable<Data<Object>> flowable;

            @Override
            public void onClick(View v) {
                // isChecked already holds the state after this tap, so checked means the user just
                // liked the video.
                if (dataBind.cbZan.isChecked()) {
                    flowable = mDataApi.addDubbingLike(babySayVideo.getId());
                    // Example: a likeCount of 5 and a new like show 6 at once, before the server
                    // replies; nothing here depends on the reply.
                    babySayVideo.updateLikeCount(1);
                } else {
                    flowable = mDataApi.deleteDubbingLike(babySayVideo.getId());
                    babySayVideo.updateLikeCount(-1);
                }
                dataBind.cbZan.setText(String.valueOf(babySayVideo.getLikeCount()));
                flowable.compose(RxUtil.<Data<Object>>rxSchedulerHelper())
                        .subscribeWith(new OnCallBack<Object>());
            }
        });
        dataBind.cbSc.setOnClickListener(new View.OnClickListener() {
            Flowable<Data<Object>> flowable;

            @Override
            public void onClick(View v) {
                // Same pattern as the like box, applied to collections.
                if (dataBind.cbSc.isChecked()) {
                    flowable = mDataApi.addDubblingCollection(babySayVideo.getId());
                    babySayVideo.updateCollectCount(1);
                } else {
                    flowable = mDataApi.deleteDubbingCollect(babySayVideo.getId());
                    babySayVideo.updateCollectCount(-1);
                }
                dataBind.cbSc.setText(String.valueOf(babySayVideo.getCollectCount()));
                flowable.compose(RxUtil.<Data<Object>>rxSchedulerHelper())
                        .subscribeWith(new OnCallBack<Object>());
            }
        });
    }

    @Override
    public void onModleItemClick(BabySayVideo model, int position, int viewType) {
        super.onModleItemClick(model, position, viewType);
        // The base handling runs first, then the play screen opens with the row's video and
        // position.
        Router.toPlayBabySay(context, model, position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_babysay;
    }
}

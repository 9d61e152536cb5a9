/*
 * Header view model for the top of the comment list. It binds the item to its layout and handles
 * taps on the header's own like checkbox, sending an add or delete like request and adjusting the
 * item's like count.
 */
package com.telrolin.telrolin.babysay;

import android.view.View;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.retrofit.DataApi;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmPublisherBinding;

import io.reactivex.Flowable;

public class PublisherVm extends OneDbViewModel<BabySayVideo, VmPublisherBinding> {
    /**
     * API handle taken from RetrofitClient when the view model is created.
     */
    private DataApi mDataApi = RetrofitClient.getDataApi();

    @Override
    protected void onBindData(final VmPublisherBinding dataBind, final BabySayVideo videoBean, int position, int type) {
        dataBind.setData(videoBean);
        dataBind.cbZan.setOnClickListener(new View.OnClickListener() {

            Flowable<Data<Object>> flowable;

            @Override
            public void onClick(View v) {
                // isChecked is the state after the tap. Checked sends an add-like request and adds
                // one to the count; unchecked sends a delete request and subtracts one.
                if (dataBind.cbZan.isChecked()) {
                    flowable = mDataApi.addDubbingLike(videoBean.getId());
                    videoBean.updateLikeCount(1);
                } else {
                    flowable = mDataApi.deleteDubbingLike(videoBean.getId());
                    videoBean.updateLikeCount(-1);
                }
                // The label is rewritten directly from the updated count, before the request is
                // sent.
                dataBind.cbZan.setText("" + videoBean.getLikeCount());
                flowable.compose(RxUtil.rxSchedulerHelper()).subscribeWith(new OnCallBack<Object>());
            }
        });
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_publisher;
    }

}

/*
 * Comment list view model. Each comment row binds its data to the item layout and handles its own
 * like checkbox. A tap sends an add or delete like request for that comment and updates the
 * comment's like state and count locally, without waiting for the reply. getSize reports at least
 * one row, so an empty list still takes one row.
 */
package com.telrolin.telrolin.babysay;

import android.view.View;
import android.view.ViewGroup;

import com.telrolin.frame.adapter.BaseDbViewHolder;
import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.ViewModle;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.res.VideoBeanComment;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.databinding.VmVideoCommentBinding;

public class VideoCommentVm extends ViewModle<VideoBeanComment> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_video_comment;
    }

    @Override
    public BaseViewHolder<VideoBeanComment> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseDbViewHolder<VideoBeanComment, VmVideoCommentBinding>(getItemView(parent, viewType)) {
            @Override
            public void onBindData(final VideoBeanComment t, int position, int viewType) {
                mDatabing.setData(t);
                mDatabing.cbZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checkbox state after the tap picks the request: 1 adds a like, 0
                        // removes it.
                        int likeState = mDatabing.cbZan.isChecked() ? 1 : 0;
                        if (likeState==1){
                            RetrofitClient
                                    .getDataApi()
                                    .addDubbingCommentLike(t.getId())
                                    .compose(RxUtil.rxSchedulerHelper())
                                    .subscribeWith(new OnCallBack<>());
                        }else{
                            RetrofitClient
                                    .getDataApi()
                                    .deleteDubbingCommentLike(t.getId())
                                    .compose(RxUtil.rxSchedulerHelper())
                                    .subscribeWith(new OnCallBack<>());
                        }
                        // The like state and the adjusted count are written back to the comment,
                        // so a second tap or a rebind starts from them.
                        t.setIsLike(likeState);
                        int likeCount = t.getLikeCount();
                        // The count moves one step toward the new state and is clamped at zero. A
                        // like on 4 gives 5; an unlike on 0 gives -1, which is raised back to 0.
                        likeCount = likeState == 1 ? ++likeCount : --likeCount;
                        if (likeCount < 0) {
                            likeCount = 0;
                        }
                        t.setLikeCount(likeCount);
                        mDatabing.cbZan.setText(String.valueOf(likeCount));
                    }
                });
            }
        };
    }

    @Override
    protected int getSize() {
        // An empty list reports 1, so one row remains; otherwise this is the real comment count.
        return size()==0?1:size();
    }

    @Override
    public BaseViewHolder<VideoBeanComment> onCreateEmptyViewHolder(ViewGroup parent) {
        return super.onCreateEmptyViewHolder(parent);
    }
}

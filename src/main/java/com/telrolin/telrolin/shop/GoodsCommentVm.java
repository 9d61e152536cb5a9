/*
 * Binds one product comment, with its images and star rating, and handles two actions on it. The
 * delete button is shown only when the comment's user id equals the current user's; after a
 * confirm dialog it deletes the comment on the server and removes the row once that succeeds. The
 * like check box changes the count locally first, then sends an add-like or remove-like request.
 */
package com.telrolin.telrolin.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.shop.GoodsComment;
import com.telrolin.telrolin.common.retrofit.DataApi;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmGoodsCommentBinding;

import io.reactivex.Flowable;

import java.util.List;

public class GoodsCommentVm extends OneDbViewModel<GoodsComment, VmGoodsCommentBinding> {
    /**
     * Read once when the view model is created, and used for every row's delete-button check.
     */
    private String userId = UserManager.getInstance().getUserId();
    private DataApi mDataApi = RetrofitClient.getDataApi();

    @Override
    protected void onBindData(final VmGoodsCommentBinding dataBind, final GoodsComment goodsComment, final int dataPosition, int viewType) {
        dataBind.setData(goodsComment);
        List<String> images = goodsComment.getImages();
        dataBind.image9.setImageList(images);
        dataBind.ratingBar.setCountSelected(goodsComment.getStar());
        // TextUtils.equals also treats two nulls as equal, so a null current user id matches a
        // comment whose user id is null.
        dataBind.delete.setVisibility(TextUtils.equals(userId, goodsComment.getUserId()) ? View.VISIBLE : View.GONE);
        dataBind.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context).setMessage("确认删除评论吗")
                        .setNeutralButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mDataApi.deleteProductCommentById(goodsComment.getId()).compose(RxUtil.<Data<Object>>rxSchedulerHelper()).subscribeWith(new OnCallBack<Object>() {
                                    @Override
                                    public boolean onSuccess(Object o) {
                                        // dataPosition is the position captured at bind time; the
                                        // row is removed only after the server reports success.
                                        remove(dataPosition);
                                        return super.onSuccess(o);
                                    }

                                    @Override
                                    public void onEnd(int ret, String msg) {
                                        super.onEnd(ret, msg);
                                        // Whatever message onEnd receives is shown as a toast.
                                        ToastUtils.show(msg);
                                    }
                                });
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });
        dataBind.cbZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Flowable flowable = null;
                // A CompoundButton has already toggled when its click listener runs, so checked
                // here means the user just liked the comment.
                if (dataBind.cbZan.isChecked()) {
                    goodsComment.updateLike(1);
                    flowable = mDataApi.addProductCommentLike(goodsComment.getProductId(), goodsComment.getId());
                } else {
                    flowable = mDataApi.deleteCommentLikeByCommentIdAndUserId(goodsComment.getProductId(), goodsComment.getId());
                    goodsComment.updateLike(-1);
                }
                // The shown count is the locally updated one; the request's result doesn't change
                // it.
                dataBind.cbZan.setText(String.valueOf(goodsComment.getLikeCount()));
                // The raw Flowable is subscribed with an OnCallBack that adds no handling of its
                // own.
                flowable.compose(RxUtil.rxSchedulerHelper()).subscribeWith(new OnCallBack<Object>());
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_goods_comment;
    }
}

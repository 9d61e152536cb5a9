/*
 * Publishes a rating, text and optional photos as a comment on one order. When photos were chosen
 * in the nine-image view, they are uploaded first, and the returned URLs are joined into one
 * string. That string is passed with the rating and text to addProductComment. On success the
 * order status is updated, a result is set on the activity, and the page closes.
 */
package com.telrolin.telrolin.shop;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.shop.Order;
import com.telrolin.telrolin.common.retrofit.upload.OssUpload;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.view.image9.Image9ListView;
import com.telrolin.telrolin.databinding.FragmentPublishGoodsCommentBinding;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

@Route(path = "/fragment/publishGoodsComment")
public class PublishGoodsCommentFragment extends CommonDbFragment<FragmentPublishGoodsCommentBinding> {
    /**
     * Read from the arguments; publish refuses to run while it is empty.
     */
    private String orderId;

    @Override
    protected void initArgs(@NonNull Bundle args) {
        super.initArgs(args);
        orderId = args.getString("orderId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataBinding.image9.setOnChoosePhotoListner(new Image9ListView.OnChoosePhotoListner() {
            @Override
            public void onChoosePhoto(List<String> list) {
                // Passes 9 and the images already chosen to the base class's multi-photo picker.
                selectMorePhoto(9, mDataBinding.image9.getRealList());
            }
        });
        mDataBinding.btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    @Override
    protected void onOnePhotoResult(String path) {
        super.onOnePhotoResult(path);
        // A single photo result is appended to the images already shown.
        mDataBinding.image9.addEditImage(path);
    }

    @Override
    protected void onMorePhotoResult(List<String> path) {
        super.onMorePhotoResult(path);
        // A multi-photo result replaces the whole shown list rather than adding to it.
        mDataBinding.image9.setEditImageList(path);
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("发布评价").create();
    }

    private void publish() {
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.show("无效的订单");
            return;
        }
        List<String> realList = mDataBinding.image9.getRealList();
        Flowable<String> urlFlowable;
        // With no photos the upload is skipped, and the comment is sent with an empty path string.
        if (realList.isEmpty()) {
            urlFlowable = Flowable.just("");
        } else {
            urlFlowable = OssUpload.getInstance().uploadImage(realList).map(new Function<Data<List<String>>, String>() {
                @Override
                public String apply(Data<List<String>> listData) throws Exception {
                    List<String> data = listData.getData();
                    StringBuilder builder = new StringBuilder();
                    // Each URL is followed by a comma, so [a, b] becomes "a,b," with a trailing
                    // comma.
                    for (String s : data) {
                        builder.append(s);
                        builder.append(",");
                    }
                    return builder.toString();
                }
            });
        }
        // flatMap sends the comment only after the path string is ready. It reads the rating and
        // text at that moment, not when publish was tapped.
        urlFlowable.flatMap(new Function<String, Publisher<Data<Object>>>() {
            @Override
            public Publisher<Data<Object>> apply(String path) throws Exception {
                return mDataApi.addProductComment(orderId, path, mDataBinding.ratingBar.getCountSelected() + "", mDataBinding.etContent.getText().toString());
            }
        }).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new OnDialogCallBack<Object>(this, OnDialogCallBack.TYPE_TIP_ALL) {
            @Override
            public boolean onSuccess(Object o) {
                // RESULT_OK tells the opening activity that a comment was published; the order is
                // marked reviewed ("5") only now.
                mDataApi.updateOrderStatus(orderId, Order.STATUS_YPJ).compose(RxUtil.<Data<Object>>rxSchedulerHelper()).subscribeWith(new OnCallBack<Object>());
                mActivity.setResult(Activity.RESULT_OK);
                finish();
                return super.onSuccess(o);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_goods_comment;
    }
}

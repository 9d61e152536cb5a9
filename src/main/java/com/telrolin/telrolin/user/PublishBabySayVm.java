/*
 * Shows a list of BabySayVideo rows and opens the player for a tapped row, passing the row and its
 * position to Router.toPlayBabySay. Each bound row fills in the cover, title, date and counts, and
 * hands its selection checkbox to the inherited initCb. Its like and collect checkboxes change the
 * row's count and label right away, then send the matching add or delete request through the
 * shared mDataApi. The shown count therefore changes before the server replies.
 */
package com.telrolin.telrolin.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.OnModleItemClickLisenter;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.retrofit.DataApi;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;

import io.reactivex.Flowable;

public class PublishBabySayVm extends EditViewModel<BabySayVideo> {
    /**
     * One API client is taken from RetrofitClient when the view model is built, and every row's
     * like and collect requests go through it.
     */
    private DataApi mDataApi = RetrofitClient.getDataApi();
    public PublishBabySayVm() {
        setOnModleItemClickLisenter(new OnModleItemClickLisenter<BabySayVideo>() {
            @Override
            public void onModleItemClick(BabySayVideo t, int position, int flag) {
                // context is inherited and is used here as the starting point for navigation.
                Router.toPlayBabySay(context,t,position);
            }
        });
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This holder is built once per view, but onBindData runs again each time the view is
        // reused for another row.
        return new BaseViewHolder<BabySayVideo>(getItemView(parent, viewType)) {
            @Override
            public void onBindData(BabySayVideo t, int position, int flag) {
                // The two checkboxes use their counts as label text, and setCheck then sets their
                // ticked state from the same item.
                setImage(R.id.iv_cover, t.getImage())
                        .setText(R.id.tv_title, t.getTitle())
                        .setText(R.id.tv_date, t.getDateTimeStr())
                        .setText(R.id.tv_comment_count, String.valueOf(t.getCommentCount()))
                        .setText(R.id.cb_zan, String.valueOf(t.getLikeCount()))
                        .setText(R.id.cb_sc, String.valueOf(t.getCollectCount()))
                        .setCheck(R.id.cb_zan, t.isLike())
                        .setCheck(R.id.cb_sc, t.isCollect());
                CheckBox cbCheck = getView(R.id.cb_check);
                initCb(cbCheck,t,position);
                final CheckBox cbzan = getView(R.id.cb_zan);
                final CheckBox cbSc = getView(R.id.cb_sc);
                // The listener is replaced on every bind, so a recycled view always acts on the
                // item it shows now and not on an earlier one.
                cbzan.setOnClickListener(new View.OnClickListener() {
                    // Holds the request chosen by the latest click; each click reassigns it before
                    // it is subscribed.
                    Flowable<Data<Object>> flowable;
                    @Override
                    public void onClick(View v) {
                        // A CheckBox toggles itself before its click listener runs, so isChecked
                        // already gives the new state. For example, with a like count of 5,
                        // ticking sends addDubbingLike and shows 6, and unticking then sends
                        // deleteDubbingLike and shows 5.
                        if(cbzan.isChecked()){
                            flowable = mDataApi.addDubbingLike(t.getId());
                            t.updateLikeCount(1);
                        }else{
                            flowable = mDataApi.deleteDubbingLike(t.getId());
                            t.updateLikeCount(-1);
                        }
                        cbzan.setText(String.valueOf(t.getLikeCount()));
                        // The request runs through RxUtil's scheduler transformer, and OnCallBack
                        // receives the result; its value is not read here.
                        flowable.compose(RxUtil.rxSchedulerHelper())
                                .subscribeWith(new OnCallBack<Object>());
                    }
                });
                cbSc.setOnClickListener(new View.OnClickListener() {
                    Flowable<Data<Object>> flowable;
                    @Override
                    public void onClick(View v) {
                        // This follows the same steps as the like box, but uses the collect count
                        // and the collection endpoints.
                        if(cbSc.isChecked()){
                            flowable = mDataApi.addDubblingCollection(t.getId());
                            t.updateCollectCount(1);
                        }else{
                            flowable = mDataApi.deleteDubbingCollect(t.getId());
                            t.updateCollectCount(-1);
                        }
                        cbSc.setText(String.valueOf(t.getCollectCount()));
                        flowable.compose(RxUtil.rxSchedulerHelper())
                                .subscribeWith(new OnCallBack<Object>());
                    }
                });
            }
        };
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_publish_babysay;
    }
}

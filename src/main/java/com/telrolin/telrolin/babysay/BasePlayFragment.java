/*
 * Base screen for playing one baby-say item and paging through its comments. initArgs reads the
 * item and an optional list position from the fragment arguments. initView builds the publisher
 * header from that item, then sets up the list, wires the like, collect, comment and share
 * controls, and hands layout-specific setup to the subclass. Comment pages come from getFlowable.
 * A comment returned by the comment page is posted in onPublish and appended to the list locally.
 * Like, collect, play and comment taps all change counts on the same item object, and a back press
 * can send that changed item back to the caller together with its position.
 */
package com.telrolin.telrolin.babysay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;

import com.telrolin.frame.adapter.LodingFooterViewModel;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.data.res.CommentListData;
import com.telrolin.telrolin.common.data.res.VideoBeanComment;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.common.vm.TitleVm;
import com.telrolin.telrolin.pop.ShareUtils;

import io.reactivex.Flowable;

public abstract class BasePlayFragment extends CommonPageFragment<VideoBeanComment, CommentListData, VideoCommentVm> implements View.OnClickListener {

    private PublisherVm publisherVm;
    private BabySayVideo videoBean;
    /**
     * Position of this item in the caller's list, or -1 when none was passed; -1 makes a back
     * press behave normally instead of returning a result.
     */
    private int dataPosition;
    private CheckBox cbZan;
    private CheckBox cbLove;
    /**
     * Item id cached in initView; every like, collect and comment request below uses it.
     */
    private String dubbingId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_video;
    }

    @Override
    protected boolean isRefreshEnable() {
        return false;
    }

    @Override
    protected void initArgs(@NonNull Bundle args) {
        super.initArgs(args);
        videoBean = args.getParcelable("videoBean");
        dataPosition = args.getInt("dataPosition", -1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Nothing below can work without the item, so the screen shows a toast and closes before
        // any view is wired.
        if (videoBean == null) {
            ToastUtils.show(mActivity, "无效的资源文件");
            finish();
            return;
        }
        // Built before super.initView because createAdapter reads this field, so it must be
        // non-null by the time the adapter is created.
        publisherVm = new PublisherVm();
        publisherVm.setData(videoBean);
        super.initView(savedInstanceState);
        dubbingId = videoBean.getId();
        cbZan = findViewById(R.id.cb_zan);
        cbLove = findViewById(R.id.cb_love);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        cbLove.setOnClickListener(this);
        cbZan.setOnClickListener(this);
        findViewById(R.id.ib_share).setOnClickListener(this);
        // The subclass hook runs after the shared controls are found. The two checkboxes are then
        // seeded from the item's like and collect flags.
        initView(videoBean);
        cbZan.setChecked(videoBean.isLike());
        cbLove.setChecked(videoBean.isCollect());

    }

    /**
     * Reports one play to the server without waiting for the reply and raises the local play count
     * at once.
     */
    protected void addOnePlay() {
        mDataApi.addVideoPlayCount(videoBean.getId())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnCallBack<>());
        videoBean.addVideoCount();
    }

    protected abstract void initView(BabySayVideo videoBean);

    @Override
    protected RecyclerViewAdapter createAdapter(VideoCommentVm viewModle, LodingFooterViewModel lodingFooterViewModel) {
        // Row order is the publisher header, a fixed section title, the comment rows, then the
        // loading footer.
        return new RecyclerViewAdapter(publisherVm, new TitleVm("评价"), viewModle, lodingFooterViewModel);
    }

    @Override
    protected VideoCommentVm getLoadMoreViewModel() {
        return new VideoCommentVm();
    }

    @Override
    protected Flowable<? extends PageData<VideoBeanComment, CommentListData>> getFlowable(String nextPageToken) {
        // Pages are fetched by item id. nextPageToken is the token from the previous page, which
        // lets the base class chain the pages.
        return mDataApi.selectDubbingCommentListByPage(videoBean.getId(), nextPageToken);
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().leftImage(R.drawable.app_icon_back).centerText("宝宝说").create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // Opens the comment page; the typed text comes back through onActivityResult.
                Router.toCommentBabySay(mActivity);
                break;
            case R.id.cb_love:
                Flowable<Data<Object>> collectionFlowable;
                // A CheckBox toggles before its click listener runs, so isChecked is the new
                // state. Checked sends an add request and adds one to the local count; unchecked
                // sends a delete request and subtracts one.
                if (cbLove.isChecked()) {
                    collectionFlowable = mDataApi.addDubblingCollection(dubbingId);
                    videoBean.updateCollectCount(1);
                } else {
                    collectionFlowable = mDataApi.deleteDubbingCollect(dubbingId);
                    videoBean.updateCollectCount(-1);
                }
                // The request is sent without handling its reply; the local count has already
                // changed.
                collectionFlowable.compose(RxUtil.rxSchedulerHelper()).subscribeWith(new OnCallBack<>());
                break;
            case R.id.cb_zan:
                Flowable<Data<Object>> likeFlowable;
                if (cbZan.isChecked()) {
                    likeFlowable = mDataApi.addDubbingLike(dubbingId);
                    videoBean.updateLikeCount(1);

                } else {
                    likeFlowable = mDataApi.deleteDubbingLike(dubbingId);
                    videoBean.updateLikeCount(-1);
                }
                likeFlowable.compose(RxUtil.rxSchedulerHelper()).subscribeWith(new OnCallBack<>());
                break;
            case R.id.ib_share:
                ShareUtils.shareBabySay(mActivity, videoBean.getId());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 106: request code of the comment page
        if (requestCode == 106 && resultCode == Activity.RESULT_OK && data != null) {
            onPublish(data.getStringExtra("comment"));
        }
    }

    /**
     * Posts the comment. Only on success does it add a local copy built from the text, the item
     * id, the current time and, when a user is logged in, their avatar and nickname. That way the
     * list shows the comment without a reload, and the item's comment count goes up by one.
     */
    public void onPublish(final String comment) {
        mDataApi.addDubbingComment(dubbingId, comment)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack<Object>(this) {
                    @Override
                    public boolean onSuccess(Object s) {
                        User user = UserManager.getInstance().getUser();
                        VideoBeanComment videoBeanComment = new VideoBeanComment();
                        videoBeanComment.setContent(comment);
                        videoBeanComment.setDubbingId(dubbingId);
                        videoBeanComment.setCreateDate(System.currentTimeMillis());
                        if (user != null) {
                            videoBeanComment.setAvatar(user.getAvatar());
                            videoBeanComment.setNickname(user.getNickname());
                        }
                        viewmodel.add(videoBeanComment);
                        videoBean.updateCommentCount(1);
                        return super.onSuccess(s);
                    }
                });
    }

    @Override
    protected boolean onBackPressed() {
        if (dataPosition == -1) {
            return super.onBackPressed();
        } else {
            // Returns the item, with any counts changed on this screen, plus its position so the
            // caller can replace that entry. Returning true marks the back press as handled.
            Intent intent = new Intent();
            intent.putExtra("dataPosition", dataPosition);
            intent.putExtra("videoBean", videoBean);
            mActivity.setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
    }
}

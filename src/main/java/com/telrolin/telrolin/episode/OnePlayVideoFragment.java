/*
 * Shows one video in a player with collect, share and record buttons, above a paged list of
 * BabySayVideo recordings fetched for that video's id. The VideoBean from the arguments drives
 * every part: the player source, the collect requests, the list query and the record routes. The
 * record button opens a lazily built popup whose own buttons route back into onClick. On back, a
 * changed collect state is returned to the caller together with the list position it came from.
 * Results for request code 104 replace one row of the list.
 */
package com.telrolin.telrolin.episode;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.adapter.LodingFooterViewModel;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.frame.widget.popup.CstPup;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.data.res.BabySayVideoListData;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.media.mix.LocalRes;
import com.telrolin.telrolin.common.media.mix.MediaUtils;
import com.telrolin.telrolin.common.media.play.media.Player;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.vm.SmallTtitleVm;
import com.telrolin.telrolin.databinding.PopRecordTypeBinding;
import com.telrolin.telrolin.pop.AwardPop;
import com.telrolin.telrolin.pop.ShareUtils;

import io.reactivex.Flowable;

@Route(path = "/fragment/playOneEpsiode")
public class OnePlayVideoFragment extends
        CommonPageFragment<BabySayVideo, BabySayVideoListData, BabySayVm> implements View.OnClickListener {
    private Player videoPlayerStandard;
    private CheckBox cbLove;
    private CstPup recordTypePop;
    private VideoBean videoBean;
    /**
     * Position of this video in the caller's list. It is -1 when none was passed, which turns off
     * the result sent on back.
     */
    private int dataPosition;
    /**
     * Collect state at open time, compared with the bean's current state in onBackPressed.
     */
    private boolean isCollect;

    @Override
    protected void initArgs(@NonNull Bundle args) {
        super.initArgs(args);
        dataPosition = args.getInt("dataPosition", -1);
        videoBean = args.getParcelable("videoBean");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Without a bean the code below cannot run, so only the empty view is shown and no
        // listeners are attached.
        if (videoBean == null) {
            showEmptyView();
            return;
        }
        isCollect = videoBean.isCollect();
        videoPlayerStandard = findViewById(R.id.videoplayer);
        cbLove = findViewById(R.id.cb_love);
        cbLove.setOnClickListener(this);
        findViewById(R.id.btn_record).setOnClickListener(this);
        findViewById(R.id.ib_share).setOnClickListener(this);
        updateVideoBean(videoBean);
        updateCbLove();
        // Each completed play shows the award popup. Each counted play posts the count to the
        // server and bumps the local count at once, without waiting for the response.
        videoPlayerStandard.setOnPlayListner(new Player.OnPlayListner() {
            @Override
            public void onPlayComplete() {
                new AwardPop(mActivity).show(videoBean);
            }

            @Override
            public void onAddOnePlay() {
                mDataApi.addBabySaidPlayCount(videoBean.getId())
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new OnCallBack<>());
                videoBean.addVideoCount();
            }
        });
    }

    /**
     * Reads the bean rather than the check box, so the box and its label mirror the bean's collect
     * flag.
     */
    private void updateCbLove() {
        cbLove.setChecked(videoBean.isCollect());
        cbLove.setText(videoBean.isCollect() ? "已收藏" : "收藏");
    }


    @Override
    protected BabySayVm getLoadMoreViewModel() {
        return new BabySayVm(this);
    }

    @Override
    protected Flowable<? extends PageData<BabySayVideo, BabySayVideoListData>> getFlowable(String page) {
        // Each page is queried by the page key and this video's id.
        return mDataApi.selectVideoFileList(page, videoBean.getId());
    }

    @Override
    protected RecyclerViewAdapter createAdapter(BabySayVm loadMoreViewModel,
                                                LodingFooterViewModel lodingFooterViewModel) {
        // Rows run in this order: the video info header, a section title, the paged recordings,
        // then the loading footer.
        return new RecyclerViewAdapter(new VideoInfoVm(videoBean),
                new SmallTtitleVm("宝宝说录制排行榜"), loadMoreViewModel, lodingFooterViewModel);
    }

    @Override
    protected boolean isRefreshEnable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one_play_video;
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("场景预览").create();
    }

    private void updateVideoBean(VideoBean bean) {
        String url = bean.getVideo();
        String image = bean.getImage();
        String title = bean.getTitle();
        videoPlayerStandard.setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, title);
        LoadImageUtil.loadImage(videoPlayerStandard.thumbImageView, image);
    }

    private void showRecordTypePop() {
        // Built once and then reused. Its layout's click handler is this fragment, so the popup's
        // buttons are handled in onClick.
        if (recordTypePop == null) {
            View popview = mInflater.inflate(R.layout.pop_record_type, null);
            PopRecordTypeBinding binding = DataBindingUtil.bind(popview);
            binding.setClick(this);
            recordTypePop = new CstPup(popview);
            recordTypePop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            recordTypePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        recordTypePop.showCenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_record_video:
                // This case and the other popup cases dismiss recordTypePop, which exists by then
                // because those buttons live only inside the popup built by showRecordTypePop.
                recordTypePop.dismiss();
                Router.toRecordVideo(mActivity, videoBean.getMaxTime(), videoBean.getId());
                break;
            case R.id.cb_love:
                (cbLove.isChecked() ? mDataApi.addBabySaidCollection(videoBean.getId()) : mDataApi
                        .deleteBabySaidCollectionById(videoBean.getId()))
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new OnCallBack<>());
                // The local flag flips right away, regardless of the server reply, and
                // updateCbLove then resyncs the box and label from it.
                if (videoBean.isCollect()) {
                    videoBean.setIsCollect("0");
                } else {
                    videoBean.setIsCollect("1");
                }
                updateCbLove();
                break;
            case R.id.btn_record:
                showRecordTypePop();
                break;
            case R.id.ib_share:
                ShareUtils.shareVideo(mActivity, videoBean.getId());
                break;
            case R.id.btn_record_mix_audio: {
                recordTypePop.dismiss();
                // Loads local resources for the bean behind a loading dialog, then opens audio
                // recording with them. This case passes false and the next case passes true;
                // otherwise the two match.
                MediaUtils.initRes(videoBean, false).compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new OnDialogCallBack<LocalRes>(this, "正在努力加载资源...") {
                            @Override
                            public boolean onSuccess(LocalRes data) {
                                Router.toRecordAudio(mActivity, data);
                                return super.onSuccess(data);
                            }
                        });
            }
            break;
            case R.id.btn_record_audio: {
                recordTypePop.dismiss();
                MediaUtils.initRes(videoBean, true).compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new OnDialogCallBack<LocalRes>(this, "正在努力加载资源...") {
                            @Override
                            public boolean onSuccess(LocalRes data) {
                                Router.toRecordAudio(mActivity, data);
                                return super.onSuccess(data);
                            }
                        });
            }
            break;
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Example: the video was opened at position 3 uncollected and the user tapped collect
        // once, so the caller gets RESULT_OK with position 3 and the updated bean. If the user
        // tapped twice, the state matches the snapshot and default back handling runs.
        if (dataPosition != -1 && isCollect != videoBean.isCollect()) {
            Intent intent = new Intent();
            intent.putExtra("dataPosition", dataPosition);
            intent.putExtra("videoBean", videoBean);
            mActivity.setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned position and recording replace that row in the paged list. A missing position
        // (-1) or a missing recording leaves the list unchanged.
        if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                int dataPostion = data.getIntExtra("dataPosition", -1);
                BabySayVideo videoBean = data.getParcelableExtra("videoBean");
                if (dataPostion != -1 && videoBean != null) {
                    viewmodel.set(dataPostion, videoBean);
                }
            }
        }
    }
}

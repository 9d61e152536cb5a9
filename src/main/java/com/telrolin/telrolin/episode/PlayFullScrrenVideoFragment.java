/*
 * Plays one VideoBean full screen in landscape and offers a record popup, reachable from the
 * record button or automatically when playback completes. The popup is built once and its buttons
 * feed back into onClick. Each choice dismisses the popup and either opens video recording or
 * loads local resources before opening audio recording. The back button just finishes the
 * fragment.
 */
package com.telrolin.telrolin.episode;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.ScrrenUtil;
import com.telrolin.frame.widget.popup.CstPup;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.media.mix.LocalRes;
import com.telrolin.telrolin.common.media.mix.MediaUtils;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.databinding.FragmentPlayFullscrrenVideoBinding;
import com.telrolin.telrolin.databinding.PopRecordTypeBinding;

@Route(path = "/fragment/playFullVideo")
public class PlayFullScrrenVideoFragment extends CommonDbFragment<FragmentPlayFullscrrenVideoBinding>
        implements View.OnClickListener, FullPlayer.OnCompleteLisetner {
    private CstPup recordTypePop;
    private VideoBean videoBean;

    @Override
    protected void initArgs(@NonNull Bundle args) {
        super.initArgs(args);
        videoBean = args.getParcelable("videoBean");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the view is built, so the status bar setting and landscape
        // orientation apply on entry.
        ScrrenUtil.setStatusBar(getActivity(), false, true);
        JZUtils.setRequestedOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected boolean needPaddingTop() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_fullscrren_video;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The listener is set before play so that a completion can reach onCompleteToHandler.
        mDataBinding.player.setOnCompleteLisetner(this);
        mDataBinding.player.play(videoBean);
        mDataBinding.setClick(this);
        // The status view is sized to the status bar height here, since needPaddingTop returns
        // false.
        mDataBinding.viewStatus.getLayoutParams().height = ScrrenUtil.statusBarHeight;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_record_video:
                // These are popup-only buttons, so recordTypePop is already set by the time they
                // can be clicked.
                recordTypePop.dismiss();
                Router.toRecordVideo(mActivity, videoBean.getMaxTime(), videoBean.getId());
                break;
            case R.id.btn_record:
                // Playback pauses first so the video does not keep running behind the popup.
                mDataBinding.player.pause();
                showRecordTypePop();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_record_mix_audio: {
                recordTypePop.dismiss();
                // Mix audio passes false and plain audio passes true to initRes. Both then open
                // audio recording with the loaded resources, behind a loading dialog.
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

    private void showRecordTypePop() {
        // Built lazily on the first request and reused afterwards, whether the request came from
        // the button or from playback completion.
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
    public void onCompleteToHandler() {
        showRecordTypePop();
    }

    @Override
    public void onCompleteToSelect() {

    }
}

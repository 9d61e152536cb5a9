/*
 * Video variant of the play screen. The subclass hook sets up the embedded player with the item's
 * file and title in normal window mode, and loads the item image as the player's thumbnail. The
 * player then reports when a play should be counted, which goes through addOnePlay, and when
 * playback ends, which shows AwardPop for the item.
 */
package com.telrolin.telrolin.babysay;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.media.play.media.Player;
import com.telrolin.telrolin.pop.AwardPop;

import cn.jzvd.JZVideoPlayer;

@Route(path = "/fragment/playVideo")
public class PlayVideoFragment extends BasePlayFragment {

    private Player videoPlayerStandard;

    @Override
    protected int getLayoutId() {
        // Same layout as BasePlayFragment, so the shared control ids it looks up are found here
        // too.
        return R.layout.fragment_play_video;
    }

    @Override
    protected void initView(final BabySayVideo videoBean) {
        videoPlayerStandard = findViewById(R.id.videoplayer);
        videoPlayerStandard.setUp(videoBean.getVideoFile(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, videoBean.getTitle());
        LoadImageUtil.loadImage(videoPlayerStandard.thumbImageView, videoBean.getImage());
        videoPlayerStandard.setOnPlayListner(new Player.OnPlayListner() {

            @Override
            public void onPlayComplete() {
                if (videoBean!=null){
                    //play over
                    new AwardPop(mActivity).show(videoBean);
                }
            }

            @Override
            public void onAddOnePlay() {
                addOnePlay();
            }
        });
    }

}

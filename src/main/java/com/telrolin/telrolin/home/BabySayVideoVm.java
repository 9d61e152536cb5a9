/*
 * Row model for one video in the paged lists. A click on a row opens the playback screen with that
 * video and its position. Each bound holder sets up the embedded player, its thumbnail, a
 * play-count report and a share button for the video it shows. The holder also tells the player
 * library when its row enters or leaves the window, so the library can follow a playing row as the
 * list scrolls.
 */
package com.telrolin.telrolin.home;

import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayer;

import com.telrolin.frame.adapter.BaseDbViewHolder;
import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.OnModleItemClickLisenter;
import com.telrolin.frame.adapter.ViewModle;
import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.media.play.media.Player;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.databinding.VmBabysayVideoBinding;
import com.telrolin.telrolin.pop.ShareUtils;

public class BabySayVideoVm extends ViewModle<BabySayVideo>{

    public BabySayVideoVm() {
        // Set once in the constructor, so every row built from this model shares the same click
        // handling.
        setOnModleItemClickLisenter(new OnModleItemClickLisenter<BabySayVideo>() {
            @Override
            public void onModleItemClick(BabySayVideo obj, int position, int viewType) {
                Router.toPlayBabySay(context,obj,position);
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(getItemView(parent,viewType));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_babysay_video;
    }

    static class VideoHolder extends BaseDbViewHolder<BabySayVideo, VmBabysayVideoBinding>{
        /**
         * Reassigned on every bind, so it refers to the player of whichever video this recycled
         * holder currently shows.
         */
        private Player player;

        public VideoHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindData(final BabySayVideo babySayVideo, int dataPosition, int itemViewType) {
            mDatabing.setData(babySayVideo);
            player = mDatabing.player;
            player.setUp(babySayVideo.getVideoFile(),1,babySayVideo.getTitle());
            LoadImageUtil.loadImage(player.thumbImageView,babySayVideo.getImage());
            player.setOnPlayListner(new Player.OnPlayListner() {
                @Override
                public void onAddOnePlay() {
                    // The play is reported to the server and the local count is bumped right after
                    // subscribing. The UI count does not wait for the server response.
                    RetrofitClient.getDataApi().addVideoPlayCount(babySayVideo.getId())
                            .compose(RxUtil.rxSchedulerHelper())
                            .subscribeWith(new OnCallBack<>());
                    babySayVideo.addVideoCount();
                }

                @Override
                public void onPlayComplete() {

                }
            });
            // The listener is replaced on each bind, so a recycled holder shares the video it
            // currently shows, not one it showed earlier.
            mDatabing.ibShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.shareBabySay(context,babySayVideo.getId());
                }
            });

        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Paired with onAttachedToWindow: the player library learns that this row view has
            // left the window.
            JZVideoPlayer.onChildViewDetachedFromWindow(itemView);
        }

        @Override
        public void onAttachedToWindow() {
            // The player's view id lets the library find the player inside this row when the row
            // comes back on screen.
            JZVideoPlayer.onChildViewAttachedToWindow(itemView,R.id.player);
        }
    }
}

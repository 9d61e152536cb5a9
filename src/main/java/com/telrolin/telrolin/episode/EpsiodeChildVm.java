/*
 * Shows one episode video as a button labelled with its title; tapping it opens the single-video
 * player for that video.
 */
package com.telrolin.telrolin.episode;

import android.view.View;

import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.SingleViewModle;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.router.Router;

public class EpsiodeChildVm extends SingleViewModle<VideoBean> {
    @Override
    public void bindData(BaseViewHolder<VideoBean> holder, final VideoBean episodeChild, int position, int viewType) {
        holder.setText(R.id.btn_item, episodeChild.getTitle())
                .setOnClickListner(R.id.btn_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each bind makes a new listener around the current bean, so a recycled
                        // row routes to the video it shows now.
                        Router.toPlayOneEpsiode(context, episodeChild);
                    }
                });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_epsiode_child;
    }
}

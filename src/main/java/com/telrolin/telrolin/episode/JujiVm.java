/*
 * Supplies list rows for VideoBean items: each row binds its bean, passes its check box to the
 * inherited initCb, and shows or hides the time and play-count views by the showTime flag. A tap
 * on a row opens the single-episode player.
 */
package com.telrolin.telrolin.episode;

import android.view.View;
import android.view.ViewGroup;

import com.telrolin.frame.adapter.BaseDbViewHolder;
import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.OnModleItemClickLisenter;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.databinding.VmItemJujiBinding;
import com.telrolin.telrolin.user.EditViewModel;

public class JujiVm extends EditViewModel<VideoBean> implements OnModleItemClickLisenter<VideoBean> {

    private boolean showTime;

    public JujiVm() {
        // Registers itself so that row taps reach onModleItemClick below.
        setOnModleItemClickLisenter(this);
    }

    /**
     * Returns this for chaining. The flag is read at bind time, so rows bound before a change keep
     * their old visibility until they are rebound.
     */
    public JujiVm setShowTime(boolean showTime) {
        this.showTime = showTime;
        return this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseDbViewHolder<VideoBean, VmItemJujiBinding>(getItemView(parent, viewType)) {
            @Override
            public void onBindData(VideoBean data, int curPosition, int realPosition) {
                mDatabing.setData(data);
                initCb(mDatabing.cbCheck, data, curPosition);
                mDatabing.tvTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
                mDatabing.tvPlayCount.setVisibility(showTime ? View.VISIBLE : View.GONE);
            }
        };
    }

    @Override
    public void onModleItemClick(VideoBean data, int curPosition, int realPosition) {
        Router.toPlayOneEpsiode(context, data, curPosition);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_item_juji;
    }

}

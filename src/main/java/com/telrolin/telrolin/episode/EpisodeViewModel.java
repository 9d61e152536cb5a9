/*
 * Binds episodes to list rows and chooses what a tap does from whether the episode is free. A row
 * tap on a free episode opens play-all for it, while the row's single button opens the child video
 * list. For a paid episode, both show the share-or-buy pop. Subclasses add their own binding
 * through onBindOtherData.
 */
package com.telrolin.telrolin.episode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.OnModleItemClickLisenter;
import com.telrolin.frame.base.IBaseView;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.Episode;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.pop.ShareOrBuyEpisodePop;
import com.telrolin.telrolin.user.EditViewModel;

public class EpisodeViewModel extends EditViewModel<Episode> {
    private IBaseView baseView;

    /**
     * The listener captures baseView for the pop it shows on paid episodes.
     */
    public EpisodeViewModel(IBaseView baseView) {
        this.baseView = baseView;
        setOnModleItemClickLisenter(new OnModleItemClickLisenter<Episode>() {
            @Override
            public void onModleItemClick(Episode model, int position, int viewType) {
                if (model.isFree()) {//是否免费
                    Router.toPlayAllEpsiode(context, model.getId(), model.getName());
                } else {
                    new ShareOrBuyEpisodePop(baseView, model).showCenter();
                }
            }
        });
    }

    /**
     * Protected, so only subclasses and this package can use it. It leaves baseView null and sets
     * no click listener.
     */
    protected EpisodeViewModel() {
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Episode>(getItemView(parent, viewType)) {
            @Override
            public void onBindData(final Episode data, int position, int viewType) {
                // The lock icon shows only for paid episodes.
                setImage(R.id.iv_cover, data.getCover())
                        .setText(R.id.tv_name, data.getShowName())
                        .setText(R.id.tv_price, data.getPrice())
                        .setVisable(R.id.iv_lock, !data.isFree())
                        .setOnClickListner(R.id.btn_single, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.isFree()) {
                                    Router.toEpsiodeChild(context, data.getId(), data.getName());
                                } else {//收费
                                    new ShareOrBuyEpisodePop(baseView, data).showCenter();
                                }
                            }
                        });

                CheckBox view = getView(R.id.cb_check);
                // Hands the selection checkbox to the EditViewModel base with the item and
                // position. The subclass hook is called last, so it can override anything bound
                // above.
                initCb(view, data, position);
                onBindOtherData(this, data, position, viewType);
            }
        };
    }

    /**
     * Empty by default; called at the end of every bind with the holder.
     */
    protected void onBindOtherData(BaseViewHolder thisHolder, Episode data, int position, int viewType) {
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_episode;
    }
}

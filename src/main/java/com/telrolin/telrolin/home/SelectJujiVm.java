/*
 * Draws episode rows the same way as EpisodeViewModel, then hides btn_single after the inherited
 * binding, so the selection list shows no such button.
 */
package com.telrolin.telrolin.home;

import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.Episode;
import com.telrolin.telrolin.episode.EpisodeViewModel;

public class SelectJujiVm extends EpisodeViewModel {
    @Override
    protected void onBindOtherData(BaseViewHolder holder, Episode item, int position, int viewType) {
        super.onBindOtherData(holder, item, position, viewType);
        holder.setVisable(R.id.btn_single,false);
    }
}

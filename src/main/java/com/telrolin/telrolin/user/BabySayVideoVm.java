/*
 * Grid item model for baby-say videos with a selection checkbox. The constructor installs a click
 * listener that opens the player for the tapped item. Each bound holder fills in cover, title,
 * author, play count and age, then passes its checkbox to initCb along with the item and position.
 */
package com.telrolin.telrolin.user;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.OnModleItemClickLisenter;
import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.router.Router;

public class BabySayVideoVm extends EditViewModel<BabySayVideo> {

    public BabySayVideoVm() {
        super();
        setOnModleItemClickLisenter(new OnModleItemClickLisenter<BabySayVideo>() {
            @Override
            public void onModleItemClick(BabySayVideo item, int position, int id) {
                // Passes the position along with the item to the player screen.
                Router.toPlayBabySay(context, item, position);
            }
        });
    }

    @Override
    public int getSpanCount() {
        // Two columns, matching the GridLayoutManager of the collected baby-say list that uses
        // this model.
        return 2;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<BabySayVideo>(getItemView(parent, viewType)) {
            @Override
            public void onBindData(BabySayVideo item, int position, int id) {
                LoadImageUtil.loadImage(getView(R.id.image), item.getImage(), R.drawable.login_icon_logo);
                setText(R.id.text, item.getTitle());
                setText(R.id.tv_username, item.getNickname());
                setText(R.id.tv_num, item.getPlayCount());
                // Age is shown with the 岁 unit appended, so 3 becomes "3岁".
                setText(R.id.tv_age, item.getAge() + "岁");
                CheckBox cbCheck = getView(R.id.cb_check);
                initCb(cbCheck, item, position);
            }
        };
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_babysay_video_new;
    }

}

/*
 * Shows VideoBean items in a two-column grid of vm_video rows. Each row shows an image, a title
 * and a checkbox that is handed to initCb from EditViewModel. Tapping a row opens baby-say
 * playback through Router, passing the item's converted form.
 */
package com.telrolin.telrolin.home;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.OnModleItemClickLisenter;
import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.user.EditViewModel;

public class VideoViewModel extends EditViewModel<VideoBean> {

    /**
     * The listener is set in the constructor, so every instance opens playback on a tap unless a
     * caller replaces it.
     */
    public VideoViewModel() {
        setOnModleItemClickLisenter(new OnModleItemClickLisenter<VideoBean>() {
            @Override
            public void onModleItemClick(VideoBean item, int position, int viewType) {
                Router.toPlayBabySay(context, item.convert());
            }
        });
    }

    @Override
    public BaseViewHolder<VideoBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<VideoBean>(getItemView(parent, viewType)) {
            @Override
            public void onBindData(VideoBean item, int position, int viewType) {
                // login_icon_logo is the drawable passed to LoadImageUtil for the image view when
                // the item's image is not shown.
                LoadImageUtil.loadImage(getView(R.id.image), item.getImage(), R.drawable.login_icon_logo);
                setText(R.id.text, item.getTitle());

                CheckBox cbCheck = getView(R.id.cb_check);
                // The position goes with the item, so initCb can tie the checkbox state to this
                // row.
                initCb(cbCheck, item, position);
            }
        };
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.vm_video;
    }

    @Override
    public int getSpanCount() {
        return 2;
    }
}

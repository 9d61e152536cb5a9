package com.telrolin.telrolin.episode;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmVideoInfoBinding;

/**
 * View model for a single VideoBean bound to vm_video_info. Position and viewType are not used.
 */
public class VideoInfoVm extends OneDbViewModel<VideoBean, VmVideoInfoBinding> {
    public VideoInfoVm(VideoBean videoBean) {
        setData(videoBean);
    }

    @Override
    protected void onBindData(VmVideoInfoBinding dataBinding, VideoBean data, int position, int viewType) {
        dataBinding.setData(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_video_info;
    }
}

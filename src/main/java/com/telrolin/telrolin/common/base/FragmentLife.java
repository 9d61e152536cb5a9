/*
 * Lifecycle hook that stops and releases every JZVideoPlayer video whenever a fragment is hidden.
 */
package com.telrolin.telrolin.common.base;

import cn.jzvd.JZVideoPlayer;

import com.telrolin.frame.base.IFragmentLife;

/**
 * Fragment声明周期更方便,统一控制
 */

public class FragmentLife extends IFragmentLife {
    @Override
    public void onHide() {
        super.onHide();
        JZVideoPlayer.releaseAllVideos();
    }
}

/*
 * Shows a title string exactly as TitleVm does, but in the vm_common_small_title layout.
 */
package com.telrolin.telrolin.common.vm;

import com.telrolin.telrolin.R;

public class SmallTtitleVm extends TitleVm {
    public SmallTtitleVm(String title) {
        super(title);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_common_small_title;
    }
}

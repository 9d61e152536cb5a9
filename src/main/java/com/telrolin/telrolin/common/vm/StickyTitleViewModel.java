/*
 * Title row in the vm_common_stitcy_title layout that reports itself sticky only when asked about
 * position 0.
 */
package com.telrolin.telrolin.common.vm;

import com.telrolin.telrolin.R;

public class StickyTitleViewModel extends TitleVm {
    public StickyTitleViewModel(String title) {
        super(title);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_common_stitcy_title;
    }

    @Override
    public boolean isSticky(int position) {
        return position == 0;
    }
}

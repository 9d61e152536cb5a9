/*
 * Fragment that shows the fragment_error layout and adds no other behaviour.
 */
package com.telrolin.telrolin.common.base;

import com.telrolin.telrolin.R;

/**
 * 未知错误Fragment
 */

public class ErrorFragment extends CommonFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error;
    }
}

/*
 * Binds the layout the base fragment holds in contentView to a generated binding of type T, which
 * subclasses use as mDataBinding.
 */
package com.telrolin.telrolin.common.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.telrolin.telrolin.common.router.RouterPath;

/**
 * 带dataBinding的页面
 */

public abstract class CommonDbFragment<T extends ViewDataBinding> extends CommonFragment implements RouterPath{

    /**
     * viewDataBinding对象
     */
    protected T mDataBinding;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // mDataBinding stays null until this runs.
        mDataBinding = DataBindingUtil.bind(contentView);
    }


}

/*
 * Shows one guide page whose layout data binding gets this fragment as its click listener. Tapping
 * the enter button routes to the main screen and then calls finish() on the guide. Clicks on any
 * other view are ignored.
 */
package com.telrolin.telrolin.home;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.router.RouterPath;
import com.telrolin.telrolin.databinding.FragmentGuideBinding;

/**
 * 引导页: one welcome page; its button leads on to the main screen.
 */
@Route(path = RouterPath.PATH_GUIDE)
public class GuideFragment extends CommonDbFragment<FragmentGuideBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Hands this fragment to the binding, which is how the button's clicks reach onClick.
        mDataBinding.setClick(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_enter) {
            Router.toMain(mActivity);
            finish();
        }
    }
}

/*
 * Hosts a routed fragment the same way CommonActivity does, but shows its window as a full-width,
 * content-height panel pinned to the bottom of the screen with bottom-slide animations.
 */
package com.telrolin.telrolin.common.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolin.frame.base.BaseActivity;
import com.telrolin.frame.base.EvaFragment;
import com.telrolin.telrolin.R;

/**
 * 以底部弹窗形式展示Fragment的入口Activity
 */
@Route(path = "/dialog/common")
public class CommonDialogActivity extends BaseActivity{

    @Override
    protected EvaFragment getFirstFragment() {
        Bundle bundle = getIntent().getExtras();
        String fragmentName = bundle.getString(KEY_FRAGMENT_NAME);
        // A path with no registered fragment yields null and falls back to ErrorFragment; the
        // extras bundle becomes its arguments.
        EvaFragment fragment = (EvaFragment) ARouter.getInstance().build(fragmentName).navigation();
        if (fragment==null){
            fragment = new ErrorFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied on every onStart, so the panel layout is restored each time the activity becomes
        // visible again.
        resetSizeAndLocation();
    }

    private void resetSizeAndLocation() {
        Window window = getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.BottomAnimStyle);
        window.setGravity(Gravity.BOTTOM);
        // The edited attributes take effect only once written back with setAttributes.
        window.setAttributes(params);
    }
}

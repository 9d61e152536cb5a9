/*
 * Hosts whichever fragment the launching intent names, resolving it through ARouter and falling
 * back to ErrorFragment, and runs runtime-permission requests for it. Requests arrive either as
 * PermissionRouter events on RxBus, which are received only between onStart and onStop, or through
 * the public requestPermission call with a Runnable. Both paths store their pending state in
 * permissionBean, mPermissionRouter and successAction. The private requestPermission then either
 * succeeds at once or asks the system with request code 1. onRequestPermissionsResult sends that
 * code to onSuccee or onFail, which resume or interrupt the ARouter navigation, run or drop the
 * Runnable, and clear what they consumed.
 */
package com.telrolin.telrolin.common.base;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolin.frame.base.BaseActivity;
import com.telrolin.frame.base.EvaFragment;
import com.telrolin.frame.base.PermissionBean;
import com.telrolin.frame.base.PermissionsUtil;
import com.telrolin.frame.utils.ScrrenUtil;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.router.PermissionRouter;
import com.telrolin.telrolin.common.rx.RxBus;
import com.telrolin.telrolin.common.rx.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 所有Fragment的入口Activity
 */
@Route(path = "/activity/common")
public class CommonActivity extends BaseActivity{

    /**
     * Replaced on every onStart and disposed in onStop, so permission events posted while the
     * activity is stopped are not handled here.
     */
    private Disposable disposable;
    private PermissionBean permissionBean;
    private PermissionRouter mPermissionRouter;
    private Runnable successAction;
    private AlertDialog dialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrrenUtil.setStatusBar(this, false, false);
    }

    @Override
    protected EvaFragment getFirstFragment() {
        // The whole extras bundle, including the route name under KEY_FRAGMENT_NAME, becomes the
        // fragment's arguments below.
        Bundle bundle = getIntent().getExtras();
        String fragmentName = bundle.getString(KEY_FRAGMENT_NAME);
        EvaFragment fragment = (EvaFragment) ARouter.getInstance().build(fragmentName).navigation();
        // ARouter yields null when no fragment is registered for the path, so an unknown name
        // shows ErrorFragment instead of failing.
        if (fragment==null){
            fragment = new ErrorFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the left_in/right_out pair replaces the default closing
        // transition.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void superOnBackPressed() {
        // If the video player consumes the back press, the activity neither pops a fragment nor
        // closes.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.superOnBackPressed();
    }


    @Override
    protected void onStart() {
        super.onStart();
        //监听到权限申请
        disposable = RxBus.getDefault()
                .toFlowable(PermissionRouter.class)
                .compose(RxUtil.<PermissionRouter>rxSchedulerHelper())
                .subscribe(new Consumer<PermissionRouter>() {
                    @Override
                    public void accept(PermissionRouter router) throws Exception {
                        mPermissionRouter = router;
                        permissionBean = router.getPermissionBean();
                        requestPermission();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    protected void onSuccee() {
        if (mPermissionRouter != null) {
            // onContinue lets the held ARouter navigation proceed with its original postcard;
            // nulling the router makes a repeated success skip it.
            mPermissionRouter.getCallback().onContinue(mPermissionRouter.getPostcard());
            mPermissionRouter = null;
        }
        if (successAction != null) {
            successAction.run();
            successAction = null;
        }
    }

    protected void onFail() {
        if (permissionBean != null) {
            ToastUtils.show(this, permissionBean.getErrorMessage());
        }
        permissionBean = null;
        if (mPermissionRouter != null) {
            // Interrupting with a SecurityException ends the routed navigation, so its destination
            // is not opened.
            mPermissionRouter.getCallback().onInterrupt(new SecurityException("permission denied"));
            mPermissionRouter = null;
        }
        successAction = null;
    }

    /**
     * 权限请求
     * @param permissionBean
     * @param successAction
     */
    public void requestPermission(PermissionBean permissionBean, Runnable successAction) {
        this.permissionBean = permissionBean;
        this.successAction = successAction;
        requestPermission();
    }

    private void requestPermission() {
        // With no pending bean nothing is requested and no callback runs.
        if (permissionBean == null) {
            return;
        }
        // Below API 23 permissions are granted at install time, so success is reported
        // immediately.
        if (Build.VERSION.SDK_INT < 23) {
            onSuccee();
        } else {
            if (PermissionsUtil.hasPermission(this, permissionBean.getPermissions())) {
                onSuccee();
            } else {
                // Request code 1 is the only code this class handles in
                // onRequestPermissionsResult, where the answer arrives later.
                ActivityCompat.requestPermissions(this, permissionBean.getPermissions(), 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Success needs both the grant results and a fresh hasPermission check to pass;
            // anything else is treated as denial.
            if (PermissionsUtil.isGranted(grantResults) && PermissionsUtil.hasPermission(this, permissions)) {
                onSuccee();
            } else {
                onFail();
            }
        } else {
            // Other request codes go to the base handling unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



}

/*
 * Gives EvaFragment subclasses shared defaults for the title bar, the state pages, a progress
 * dialog and a first-show hook. When getTitleConfig returns a config, the common top bar is
 * inflated, driven by that config and wired to the click callbacks below. Otherwise the subclass's
 * own title layout is used. showStateView sorts a result code into the success, empty or error
 * page, and StateView gets those pages through configErrorView. One ProgressDialog is reused
 * across the show and dismiss calls.
 */
package com.telrolin.frame.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telrolin.frame.R;
import com.telrolin.frame.constant.IDataNetState;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.stateview.IErrorViewConfig;
import com.telrolin.frame.widget.stateview.ILoadAnimation;
import com.telrolin.frame.widget.stateview.SimpleErrorViewConfig;
import com.telrolin.frame.widget.stateview.SimpleLoadingView;
import com.telrolin.frame.widget.title.CstTopBar;
import com.telrolin.frame.widget.title.ITopbarClickListner;
import com.telrolin.frame.widget.title.TitleConfig;

public abstract class BaseFragment extends EvaFragment implements ITopbarClickListner, DsrErrView.IReloadData, IDataNetState, IBaseView {
    protected TitleConfig mTitleConfig;
    private CstTopBar mCstTopBar;
    /**
     * Created on the first progress call and then reused; dismissing hides it but keeps the
     * instance.
     */
    private ProgressDialog mProgressDialog;


    /**
     * Sets only the top padding and zeroes the other three sides; before the root view exists the
     * call does nothing.
     */
    protected void updatePadding(int top) {
        if (rootView != null) {
            rootView.setPadding(0, top, 0, 0);
        }
    }


    /**
     * EvaFragment calls this before _initTitleView, and that order matters because it is what sets
     * mTitleConfig for _initTitleView to read. It is called twice per view build, so
     * getTitleConfig must give the same answer on each call.
     */
    @Override
    protected final int _getTitleLayoutId() {
        // 子类可以通过实现不同的getTitleConfig统一控制模拟标题
        mTitleConfig = getTitleConfig();
        if (mTitleConfig != null) {
            return R.layout.common_title_view;
        }
        // 子类通过getTitleLayoutId实现自己的标题
        return getTitleLayoutId();
    }

    @Override
    protected final void _initTitleView(View view) {
        if (mTitleConfig != null) {
            // Makes this fragment the receiver of the top bar's left, center, right and
            // double-click events.
            mTitleConfig.click(this);
            mCstTopBar = view.findViewById(R.id.cst_topbar);
            mCstTopBar.setTitlConfig(mTitleConfig);
            // Runs after the config is applied, so an override can still adjust the finished bar.
            configTitle(mCstTopBar);
        } else {
            initTitleView(view);
        }
    }

    protected void configTitle(CstTopBar cstTopBar) {
    }

    /**
     * Final, so subclasses change the state pages by overriding getErrorView, getEmptyView and
     * getLoadingView, which this adapter forwards to.
     */
    @Override
    protected final IErrorViewConfig configErrorView() {
        return new SimpleErrorViewConfig() {
            @Override
            public View getEmptyView() {
                return BaseFragment.this.getEmptyView();
            }

            @Override
            public View getErrorView(int errCode, String errMsg) {
                return BaseFragment.this.getErrorView(errCode, errMsg);
            }

            @Override
            public <T extends View & ILoadAnimation> T getLoadingView() {
                return BaseFragment.this.getLoadingView();
            }
        };
    }

    /**
     * 提供公共的错误界面
     */
    protected View getErrorView(int errCode, String errMsg) {
        // 10001 表示无网络
        if (errCode != STATE_NO_NET) {
            // An empty errMsg hides the text line, because DsrActionView.setText(String) hides it.
            // Both branches wire the reload button to onReload.
            return new DsrErrView(mActivity).setReloadData(this).setText(errMsg);
        } else {
            return new DsrErrView(mActivity).setReloadData(this).setImage(R.drawable.icon_no_wifi).setText(R.string.no_net);
        }
    }

    /**
     * 提供公共的空数据界面
     */
    protected View getEmptyView() {
        // Subclasses override this to show a different empty page.
        return new DsrEmptyView(mActivity);
    }

    /**
     * 提供公用的loading界面
     */
    protected <T extends View & ILoadAnimation> T getLoadingView() {
        return (T) new SimpleLoadingView(mActivity);
    }

    @Override
    protected void initView(Bundle state) {
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void centerClick() {
    }

    @Override
    public void rightClick() {
    }

    @Override
    public void right2Click() {

    }

    @Override
    public void topbarClick() {
    }

    @Override
    public void topbarDoubleClick() {
    }

    /**
     * 总控状态界面，该方法会根据实际情况显示各自界面
     */
    @Override
    public void showStateView(int errCode, String errMsg) {
        // 先根据错误码进行统一判断，如果需要显示界面，再走显示流程
        switch (errCode) {
            case STATE_SUCCESS:
                // 接口请求成功
                showSuccessView();
                break;
            // An unfinished request is shown the same way as an empty result.
            case STATE_NOT_FINISH:
            case STATE_EMPTY:
                // 接口请求成功，但没有数据
                showEmptyView();
                break;
            // Every other code ends up here, including STATE_NO_NET, which getErrorView turns into
            // the no-network page.
            default:
                // 接口请求错误，需要显示错误界面
                showErrorView(errCode, errMsg);
        }
    }

    @Override
    public void showProgress() {
        showProgressWithMessage("请稍后...");
    }

    @Override
    public void showProgressWithMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            message = "请稍后...";
        }
        if (mProgressDialog == null) {
            // Indeterminate and not cancelable, so Back does not close it; only dissmissProgress
            // or dissmissWithTip do.
            mProgressDialog = ProgressDialog.show(getContext(), null, message, true, false);
        } else {
            mProgressDialog.setMessage(message);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
        // Applied after the dialog is shown and on every call, including reuse after a percentage
        // dialog.
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    public void showProgressWithProMessage(String message, int pro) {
        if (TextUtils.isEmpty(message)) {
            message = "请稍后...";
        }
        // For example, "Uploading" with pro 45 becomes "Uploading (45%)". An empty message is
        // first replaced by the default text, and pro is not range-checked.
        message = message + " (" + pro + "%)";
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(getContext(), null, message, true, false);
        } else {
            mProgressDialog.setMessage(message);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    @Override
    public void dissmissProgress() {
        // A null tip shows no toast.
        dissmissWithTip(null);
    }

    @Override
    public void dissmissWithTip(String tip) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // The tip shows even when no dialog was open.
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.show(mActivity, tip);
        }
    }

    @Override
    public Activity getBaseContext() {
        // Returns the hosting EvaActivity, which onAttach stores.
        return mActivity;
    }


    @Override
    protected void onSafeVisableToUser(boolean isVisibleToUser) {
        super.onSafeVisableToUser(isVisibleToUser);
        // changeVisable starts from false and reports only changes, so its first call here is a
        // becoming-visible one; that makes firstShowToUser run once, on the first show.
        if (firstShow) {
            firstShow = false;
            firstShowToUser();
        }
    }

    /**
     * 首次显示
     */
    protected void firstShowToUser() {
    }

    /**
     * DsrErrView's reload button calls this; subclasses override it to request the data again.
     */
    @Override
    public void onReload() {
    }

    private boolean firstShow = true;

    protected void initTitleView(View titleView) {
    }

    /**
     * A non-null config switches the fragment to the common title layout; null falls back to
     * getTitleLayoutId.
     */
    protected TitleConfig getTitleConfig() {
        return null;
    }

    /**
     * Zero means no title view is inflated.
     */
    protected int getTitleLayoutId() {
        return 0;
    }
}

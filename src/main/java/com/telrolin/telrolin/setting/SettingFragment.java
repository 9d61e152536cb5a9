/*
 * Builds the account-management menu: four entries open other screens through Router, and the
 * logout button signs out of the EMClient chat session. Logout shows a progress message, then
 * waits for one of the EMCallBack results. Both results post their UI work through a main-looper
 * Handler. Success clears the stored user and the push alias before opening login, and failure
 * only swaps the progress for a tip.
 */
package com.telrolin.telrolin.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.databinding.FragmentSettingBinding;
import com.telrolin.telrolin.push.JpushUtil;

@Route(path = "/fragment/setting")
public class SettingFragment extends CommonDbFragment<FragmentSettingBinding> implements View.OnClickListener {
    /**
     * Bound to the main looper, so anything posted from the logout callbacks runs on the UI thread
     * whatever thread the callback arrives on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("账户管理").create();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataBinding.setClick(this);

    }

    @Override
    public void onClick(View view) {
        // Each menu entry goes to its own Router destination, and only btn_logout does any work in
        // place.
        switch (view.getId()) {
            case R.id.tv_userinfo:
            Router.toSetUserInfo(mActivity);
            break;
            case R.id.tv_baby_info:
            Router.toSetBabyInfo(mActivity);
            break;
            case R.id.tv_update_pw:
            Router.toSetPw(mActivity);
            break;
            case R.id.tv_feedback:
            Router.toFeedBack(mActivity);
            break;
            case R.id.btn_logout:
            // Whichever callback fires takes this progress message down, either through
            // dissmissProgress or through dissmissWithTip.
            showProgressWithMessage("正在退出...");
            EMClient.getInstance().logout(true, new EMCallBack() {

                @Override
                public void onSuccess() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Order on success: hide the progress, drop the cached user, clear the
                            // push alias, and only then go to the login screen.
                            dissmissProgress();
                            UserManager.getInstance().setUser(null);
                            JpushUtil.clearAlias();
                            Router.toLogin(mActivity);
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the stored user and push alias are left untouched, so the
                            // session state stays as it was.
                            dissmissWithTip("退出失败");
                        }
                    });

                }
            });

            break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }
}

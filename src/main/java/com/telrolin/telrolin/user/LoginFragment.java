/*
 * Signs a user in with phone and password or with a third-party account, in two stages. First the
 * app server login returns a User, then the IM client logs in with that user's account and
 * password. Only after the IM login succeeds is the user stored in UserManager, the push alias
 * set, the main screen opened and this screen closed. One progress dialog stays up across both
 * stages and is dismissed with a tip on any failure. A result with request code 110 and RESULT_OK
 * re-enters the flow, either at the server login or directly at the IM stage.
 */
package com.telrolin.telrolin.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.telrolin.frame.constant.IDataNetState;
import com.telrolin.frame.utils.SPUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.LoginApi;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.databinding.FragmentLoginBinding;
import com.telrolin.telrolin.push.JpushUtil;

import java.util.HashMap;

@Route(path = "/fragment/login")
public class LoginFragment extends CommonDbFragment<FragmentLoginBinding> implements View.OnClickListener {
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataBinding.setClick(this);
        // 记住密码
        boolean selectPW = SPUtils.getBollean("remeberPw");
        mDataBinding.remeberPw.setChecked(selectPW);
        mDataBinding.remeberPw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.putBollean("remeberPw", isChecked);
            }
        });
        // Fills phone and password from preferences only when the flag is set. This screen reads
        // "phone" and "pw" but never writes them.
        if (mDataBinding.remeberPw.isChecked()) {
            String phone = SPUtils.getString("phone");
            String password = SPUtils.getString("pw");
            mDataBinding.etPhone.setText(phone);
            mDataBinding.etPassword.setText(password);
        }
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build()
                .leftImage(R.drawable.app_icon_back)
                .centerText(R.string.login)
                .rightText(R.string.register)
                .create();
    }

    @Override
    public void rightClick() {
        super.rightClick();
        Router.toRigister(mActivity, "");
    }

    private void login() {
        String phone = mDataBinding.etPhone.getText().toString();
        String password = mDataBinding.etPassword.getText().toString();
        mDataApi.login(phone, password).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack<User>(this) {
                    @Override
                    public boolean onSuccess(User user) {
                        // The server login's dialog is reused: only its message changes, and it
                        // stays up until loginIm finishes.
                        showProgressWithMessage("正在登录聊天服务器...");
                        loginIm(user);
                        return super.onSuccess(user);
                    }

                    @Override
                    public void onEnd(int code, String msg) {
                        // onEnd is replaced without calling super. Only failures dismiss the
                        // dialog with the server message, so on success the dialog stays up for
                        // the IM stage.
                        if (code != IDataNetState.STATE_SUCCESS) {
                            dissmissWithTip(msg);
                        }
                    }
                });
    }

    private void loginIm(final User user) {
        // Bound to the main looper so both IM callbacks post their UI work to the main thread,
        // whichever thread calls them.
        final Handler handler = new Handler(Looper.getMainLooper());
        EMClient.getInstance().login(user.getAccount(), user.getPassword(), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                Log.d("user_debug","onSuccess() called");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dissmissProgress();
                        // The user is saved only after the IM login succeeds, so a failed IM login
                        // does not store the user the server returned.
                        UserManager.getInstance().setUser(user);
                        JpushUtil.setAlias(user.getId());
                        Router.toMain(mActivity);
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("user_debug","onProgress() called with: progress = [" + progress + "], status = [" + status + "]");
            }

            @Override
            public void onError(int code, String message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failure dismisses the dialog with a fixed message; the IM error code
                        // and message go only to the log.
                        dissmissWithTip("登录聊天服务器失败");
                    }
                });
                Log.d("user_debug","onError() called with: code = [" + code + "], error = [" + message + "]");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.forget_password:
                Router.toforgetPass(mActivity);
                break;
            case R.id.btn_thrid_login:
                // The third-party login is fixed to the "Wechat" platform, and its profile map is
                // handed to wxLogin.
                LoginApi api = new LoginApi();
                api.setPlatform("Wechat");
                api.login(mActivity, new LoginApi.LoginListner() {
                    @Override
                    public void onSuccess(HashMap<String, Object> map) {
                        // String.valueOf turns a missing key into the text "null" rather than a
                        // null reference, so wxLogin always receives non-null strings.
                        final String avatar = String.valueOf(map.get("headimgurl"));
                        String nickname = String.valueOf(map.get("nickname"));
                        String sex = String.valueOf(map.get("sex"));
                        final String weixinOpenid = String.valueOf(map.get("openid"));
                        wxLogin(avatar, nickname, sex, weixinOpenid);
                    }
                });
                break;

        }
    }

    private void wxLogin(final String avatar, final String nickname, String sex, final String weixinOpenid) {
        mDataApi.wxLogin(avatar, nickname,
                sex, weixinOpenid).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack<User>(this) {
                    @Override
                    public boolean onSuccess(User user) {
                        // An account with no phone number is treated as unfinished. The
                        // third-party profile is saved in UserManager and the user is sent to bind
                        // an account, with no IM login.
                        if (TextUtils.isEmpty(user.getPhone())) {
                            dissmissProgress();
                            UserManager manager = UserManager.getInstance();
                            manager.setWxAvatar(avatar);
                            manager.setWxNickname(nickname);
                            manager.setWxOpenId(weixinOpenid);
                            toBindAccout(weixinOpenid);
                        } else {
                            showProgressWithMessage("正在登录聊天服务器...");
                            loginIm(user);
                        }
                        return super.onSuccess(user);
                    }

                    @Override
                    public void onEnd(int code, String msg) {
                        if (code != IDataNetState.STATE_SUCCESS) {
                            dissmissWithTip(msg);
                        }
                    }
                });
    }

    private void toBindAccout(String openId) {
        Router.toBindAccount(mActivity, openId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or with a cancelled result, are ignored.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            // With no stored user, the flow restarts at the server login using the saved phone and
            // the password returned in the result. Otherwise the stored user goes straight to the
            // IM stage.
            if (UserManager.getInstance().getUser() == null) {
                // 注册成功: 用保存的手机号和交回的密码登录 (密码不存储)
                mDataBinding.etPhone.setText(SPUtils.getString("phone"));
                mDataBinding.etPassword.setText(data.getStringExtra("pw"));
                login();
                return;
            }
            showProgressWithMessage("正在登录聊天服务器...");
            loginIm(UserManager.getInstance().getUser());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }
}

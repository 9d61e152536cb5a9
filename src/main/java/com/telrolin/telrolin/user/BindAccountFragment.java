/*
 * Links the account identified by the wxOpenId argument to a phone number. The user first requests
 * a verification code for the phone, then submits phone, code, password and an optional invitation
 * code. After local checks, updateUserByOpenId is called, and the user it returns becomes the
 * stored login user before the screen closes with RESULT_OK.
 */
package com.telrolin.telrolin.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.databinding.FragmentBindAccountBinding;

@Route(path = "/fragment/bindAccount")
public class BindAccountFragment extends CommonDbFragment<FragmentBindAccountBinding> {

    /**
     * Read from the arguments and sent unchanged with the bind request; it is null if the caller
     * left it out.
     */
    private String wxOpenId;

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        wxOpenId = bundle.getString("wxOpenId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataBinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindAccount();
            }
        });
        mDataBinding.btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCode();
            }
        });
    }

    private void getCode() {
        final String phone = mDataBinding.etPhone.getText().toString();
        // Only the length is checked: any 11-character input passes, digits or not.
        if (phone.length() != 11) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        // The response is handled only by OnDialogCallBack's default behaviour; no state in this
        // fragment changes.
        mDataApi.getCode(phone)
                .compose(RxUtil.<Data>rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack(this));
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build()
                .centerText("绑定帐号").create();
    }

    private void bindAccount() {
        final String phone = mDataBinding.etPhone.getText().toString();
        String code = mDataBinding.etCode.getText().toString();
        String pwd = mDataBinding.etPassword.getText().toString();
        String surePwd = mDataBinding.etSurePassword.getText().toString();
        // Checks run in order and stop at the first failure, so each toast names one problem.
        if (phone.length() != 11) {
            ToastUtils.show(mActivity, "电话号码错误");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(mActivity, "验证码错误");
            return;
        }
        // Passwords need at least six characters and must equal the confirmation: "12345" fails on
        // length, and "123456" against "123457" fails on match.
        if (pwd.length()<6||!TextUtils.equals(pwd, surePwd)) {
            ToastUtils.show(mActivity, "密码错误");
            return;
        }
        // The invitation field is sent as typed, including an empty string.
        mDataApi.updateUserByOpenId(phone, pwd, wxOpenId, code,
                mDataBinding.etInvite.getText().toString())
                .compose(RxUtil.<Data<User>>rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack<User>(this) {
                    @Override
                    public boolean onSuccess(User user) {
                        // The server's user replaces whatever UserManager held, so later screens
                        // see the linked account.
                        UserManager.getInstance().setUser(user);
                        mActivity.setResult(Activity.RESULT_OK);
                        finish();
                        return super.onSuccess(user);
                    }
                });
    }
}

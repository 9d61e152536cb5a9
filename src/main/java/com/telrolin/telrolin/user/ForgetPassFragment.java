/*
 * Resets a forgotten password. One click handler serves both the get-code and save buttons and
 * checks the phone number first. For save it also checks the verification code and both password
 * fields before sending the reset request. A successful reset shows a toast and closes the screen.
 */
package com.telrolin.telrolin.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.databinding.FragmentForgetPasswordBinding;

@Route(path = "/fragment/forgetpassword")
public class ForgetPassFragment extends CommonDbFragment<FragmentForgetPasswordBinding> implements View.OnClickListener {

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build()
                .leftImage(R.drawable.app_icon_back)
                .centerText(R.string.forget_password1)
                .create();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Setting this fragment as the layout's click handler routes both buttons to onClick.
        mDataBinding.setClick(this);
    }


    @Override
    public void onClick(View v) {
        String phone = mDataBinding.etPhone.getText().toString();
        String code = mDataBinding.etCode.getText().toString();
        String password = mDataBinding.etPassword.getText().toString();
        String passwordRepeat = mDataBinding.etPasswordRepeat.getText().toString();

        // This check runs before the button is known, so asking for a code also needs an
        // 11-character phone number. Only the length is tested, not which characters are used.
        if (phone.length() != 11) {
            ToastUtils.show(mActivity, "电话号码错误");
            return;
        }
        switch (v.getId()) {
            case R.id.btn_save:
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(mActivity, "验证码错误");
                    return;
                }
                // Rejects a password shorter than 6 characters or one that differs from the repeat
                // field. For example, "abc12" fails on length, and "abc123" with repeat "abc124"
                // fails on mismatch.
                if (password.length() < 6 || !TextUtils.equals(password, passwordRepeat)) {
                    ToastUtils.show(mActivity, "密码错误");
                    return;
                }
                mDataApi.forgetPwd(phone, password, passwordRepeat, code).compose(RxUtil.<Object>rxSchedulerHelper())
                        .subscribeWith(new OnDialogCallBack(this) {
                            @Override
                            public boolean onSuccess(Object t) {
                                ToastUtils.show("密码修改成功");
                                finish();
                                return super.onSuccess(t);
                            }
                        });
                break;
            case R.id.btn_get_code:
                // Asking for a code uses only the default dialog callback; nothing else on the
                // screen changes when it succeeds.
                mDataApi.getCode(phone).compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new OnDialogCallBack(this));
                break;

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_password;
    }
}

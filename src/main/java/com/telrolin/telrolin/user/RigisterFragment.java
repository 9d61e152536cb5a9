/*
 * Shows the registration form and handles two buttons. The get-code button checks the phone length
 * and then asks the server for a verification code. The register button checks the phone, code and
 * passwords, then opens AddBabyFragment with the phone, password, code and invite text. No account
 * request is made from this fragment.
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
import com.telrolin.telrolin.databinding.FragmentRigisterBinding;

/**
 * ARouter finds this fragment by this path string.
 */
@Route(path = "/fragment/rigister")
public class RigisterFragment extends CommonDbFragment<FragmentRigisterBinding> implements View.OnClickListener{
    @Override
    protected TitleConfig getTitleConfig() {
        return  TitleConfig.build().leftImage(R.drawable.app_icon_back)
                .centerText(R.string.register)
                .create();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Hands this fragment to the layout binding, so both buttons send their taps to onClick.
        mDataBinding.setClick(this);
    }

    @Override
    public void onClick(View v) {
        // Taps on any view other than these two ids are ignored.
        switch (v.getId()) {
            case R.id.btn_rigister:
                rigister();
                break;
            case R.id.btn_get_code:
                getCode();
                break;
        }
    }

    private void getCode() {
        String phone = mDataBinding.etPhone.getText().toString();
        // The only check is that the text is exactly 11 characters long. For example, an
        // 11-character number passes, and the same number with a 3-character prefix (14
        // characters) is rejected with a toast.
        if(phone.length()!=11){
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        // The subscriber is an OnDialogCallBack bound to this fragment; nothing else is done with
        // the result here.
        mDataApi.getCode(phone).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack(this));
    }

    private void rigister(){
        String phone = mDataBinding.etPhone.getText().toString();
        String code = mDataBinding.etCode.getText().toString();
        String password = mDataBinding.etPassword.getText().toString();
        String surePassword = mDataBinding.etSurePassword.getText().toString();
        // The checks run in this order, and the first one that fails shows its own toast and stops
        // the method.
        if(phone.length()!=11){
             ToastUtils.show(mActivity,"电话号码错误");
             return;
        }
        if(TextUtils.isEmpty(code)){
            ToastUtils.show(mActivity,"验证码错误");
            return;
        }
        // The password needs at least 6 characters and must match the confirmation exactly.
        // "abc123" with "abc123" passes, and "abc12" fails even when both fields match.
        if(password.length()<6||!TextUtils.equals(password,surePassword)){
            ToastUtils.show(mActivity,"密码错误");
            return;
        }
        // The invite text is passed as typed and may be empty; only the other three values are
        // checked first.
        AddBabyFragment addBabyFragment = AddBabyFragment.instance(phone, password, code,mDataBinding.etInvite.getText().toString());
        startFragment(addBabyFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rigister;
    }
}

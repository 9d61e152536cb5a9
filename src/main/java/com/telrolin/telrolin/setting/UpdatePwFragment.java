/*
 * Changes the signed-in user's password. onClick reads the three fields, trims them, and rejects
 * input at the first failed check with a toast. Valid input is sent to mDataApi.updatePwd together
 * with the phone of the user held by UserManager. When the call succeeds the screen logs the user
 * out and opens login, so the new password is needed to sign in again.
 */
package com.telrolin.telrolin.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.SPUtils;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.databinding.FragmentUpdatepwBinding;

@Route(path = "/fragment/setPw")
public class UpdatePwFragment extends CommonDbFragment<FragmentUpdatepwBinding> implements View.OnClickListener {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mDataBinding.setClick(this);
    }

    /**
     * Every click delivered to this listener runs the whole submit path, whichever bound view was
     * clicked.
     */
    @Override
    public void onClick(View view) {
        // Trimming first means a field holding only spaces counts as empty in the checks below.
        String oldPw = mDataBinding.etPw.getText().toString().trim();
        final String newPw = mDataBinding.etPwNew.getText().toString().trim();
        String repeatPw = mDataBinding.etPwRepeat.getText().toString().trim();
        // The checks run in a fixed order: old, new, repeat, then match. Only the first failure is
        // reported, for example an empty old password hides a mismatch in the new ones.
        if (TextUtils.isEmpty(oldPw)) {
            ToastUtils.show("原始密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPw)) {
            ToastUtils.show("新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(repeatPw)) {
            ToastUtils.show("确认密码不能为空");
            return;
        }
        // TextUtils.equals compares the trimmed values, so "abc " and "abc" count as the same.
        if (!TextUtils.equals(newPw, repeatPw)) {
            ToastUtils.show("两次密码输入不一致");
            return;
        }
        User user = UserManager.getInstance().getUser();

        // The user's phone identifies the account. The repeat value is sent as well, even though
        // it has already been checked against newPw.
        mDataApi.updatePwd(user.getPhone(), oldPw, newPw, repeatPw)
                .compose(RxUtil.<Object>rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack(this){
                    @Override
                    public boolean onSuccess(Object data) {
                        ToastUtils.show("密码修改成功");
                        // On success the stored user and any password kept under "pw" are cleared
                        // before routing to login.
                        UserManager.getInstance().setUser(null);
                        SPUtils.clearKey("pw");
                        Router.toLogin(mActivity);
                        // The base callback still runs after the navigation to login has started.
                        return super.onSuccess(data);
                    }
                });

    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("修改密码").create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_updatepw;
    }
}

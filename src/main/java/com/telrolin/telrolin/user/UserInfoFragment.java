/*
 * Lets the user change their nickname and save it. Saving sends updateUser with the stored user's
 * id, birthday, sex and avatar unchanged, plus the typed name. Only when the request succeeds are
 * the cached User and UserManager updated, and then the screen closes.
 */
package com.telrolin.telrolin.user;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.databinding.FragmentUserInfoBinding;

@Route(path = "/fragment/setUserInfo")
public class UserInfoFragment extends CommonDbFragment<FragmentUserInfoBinding> implements View.OnClickListener{
    @Override
    protected TitleConfig getTitleConfig() {
        return  TitleConfig.build().leftImage(R.drawable.app_icon_back)
                .centerText(R.string.user_info)
                .create();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Binds this fragment as the click handler, so the save button reaches onClick.
        mDataBinding.setClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                saveNickname();
                break;
        }
    }

    private void saveNickname(){

        final String name = mDataBinding.etName.getText().toString();
        // A stored user is needed here, because its id and other fields are read straight away.
        final User user = UserManager.getInstance().getUser();
        // The numeric id is turned into text by concatenation, so an id of 42 is sent as "42".
        mDataApi.updateUser(user.getId() + "", user.getBirthday(), user.getSex(), name, user.getAvatar())
                .compose(RxUtil.<Data>rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack(this) {
                    @Override
                    public boolean onSuccess(Object o) {
                        // The cached user changes only inside onSuccess, so a failed request
                        // leaves the old nickname in place.
                        user.setNickname(name);
                        UserManager.getInstance().setUser(user);
                        finish();
                        // The parent's return value is passed on after the local update and
                        // finish().
                        return super.onSuccess(o);
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }
}

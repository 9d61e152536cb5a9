/*
 * Account tab screen that shows the logged-in user and sends taps on its menu entries to other
 * screens. The layout binding gets this fragment as its click handler once in initView. The user
 * object is read again from UserManager each time the fragment becomes visible, so the header
 * shows changes made on the screens it opens.
 */
package com.telrolin.telrolin.user;

import android.os.Bundle;
import android.view.View;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.databinding.FragmentAccountBinding;

public class AccountFragment extends CommonDbFragment<FragmentAccountBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Layout click bindings call onClick below; without this call no entry reacts to a tap.
        mDataBinding.setClick(this);
    }

    @Override
    protected void onSafeVisableToUser(boolean isVisibleToUser) {
        super.onSafeVisableToUser(isVisibleToUser);
        // Refreshing on every switch to visible, not once at creation, picks up profile edits
        // saved by screens such as the baby info editor when the user comes back.
        if (isVisibleToUser) {
            User user = UserManager.getInstance().getUser();
            mDataBinding.setUser(user);
        }
    }

    @Override
    protected boolean needPaddingTop() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Each id maps to exactly one Router destination, opened from the host activity; an id not
        // listed here falls through and nothing happens.
        switch (view.getId()) {
            case R.id.tv_account_manager:
                Router.toSetting(mActivity);
                break;
            case R.id.tv_account_music:
                Router.toCollectMusic(mActivity);
                break;
            case R.id.tv_account_babysay:
                Router.toCollectBabySay(mActivity);
                break;
            case R.id.tv_account_episode:
                Router.toMyEpisode(mActivity);
                break;
            case R.id.ll_user:
                Router.toSetBabyInfo(mActivity);
                break;
            case R.id.tv_publish_babysay:
                Router.toPublishListBabySay(mActivity);
                break;
            case R.id.tv_point:
                Router.toMyPoint(mActivity);
                break;
            case R.id.tv_alarm_clock:
                Router.toAlarmColck(mActivity);
                break;
            case R.id.tv_address:
                Router.toAddressList(mActivity);
                break;
            case R.id.tv_shopcart:
                Router.toCart(mActivity);
                break;
            case R.id.tv_order:
                Router.toOrderList(mActivity);
                break;
            case R.id.tv_attach_video:
                Router.toCollectEpsiodeVideo(mActivity);
                break;
        }
    }
}

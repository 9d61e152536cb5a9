/*
 * Shows the signed-in user's invitation code, with an invite button that opens the share flow and
 * a close button that ends the screen.
 */
package com.telrolin.telrolin.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonFragment;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.utils.UserManager;
import com.telrolin.telrolin.pop.ShareUtils;

@Route(path = "/fragment/invite")
public class InviteUserFragment extends CommonFragment {
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is given only the activity; the displayed code is not passed in.
                ShareUtils.shareInvite(mActivity);
            }
        });
        User user = UserManager.getInstance().getUser();
        // Stays an empty string when no user is stored, so the text view is cleared instead of
        // keeping its layout text.
        String invite = "";
        if(user != null){
            invite = user.getInvitationCode();
        }
        TextView tvInv = findViewById(R.id.tv_invite);
        tvInv.setText(invite);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_user;
    }

    @Override
    protected boolean needPaddingTop() {
        return false;
    }
}

/*
 * A chat fragment that reads the current user's avatar once, at creation, and attaches it to every
 * outgoing message under "user_avatar". It also restyles the title bar, hides its right side, and
 * registers the extend-menu items from three parallel arrays.
 */
package com.telrolin.telrolin.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.ui.ChatFragment;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.utils.UserManager;

public class GroupChatFragment extends ChatFragment {

    private String avatar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            // With no user at creation, avatar stays null, and it is not read again later in the
            // session.
            avatar = user.getAvatar();
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        titleBar.getTitleView().setTextColor(Color.BLACK);
        titleBar.setLeftImageResource(R.drawable.app_icon_back);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.getRightLayout().setVisibility(View.GONE);
    }

    @Override
    protected void sendMessage(EMMessage message) {
        // Every message passes through here before super sends it, so each one carries the avatar
        // read in onCreate.
        message.setAttribute("user_avatar", avatar);
        super.sendMessage(message);
    }


    @Override
    protected void registerExtendMenuItem() {
        // Only itemStrings sets the loop bound, so itemdrawables and itemIds must be at least as
        // long.
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }
    }
}

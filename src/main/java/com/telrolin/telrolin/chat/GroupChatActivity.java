/*
 * A group chat screen that reuses the chat activity but supplies GroupChatFragment as its chat
 * fragment.
 */
package com.telrolin.telrolin.chat;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.ChatFragment;

@Route(path = "/activity/chatGroup")
public class GroupChatActivity extends ChatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ChatFragment createChatFragment() {
        return new GroupChatFragment();
    }

    @Override
    public void onBackPressed() {
        // The fragment's back handling runs first, and finish follows in every case, so Back
        // always leaves this screen.
        chatFragment.onBackPressed();
        finish();
    }
}

// Stand-in for the Hyphenate (EaseMob) demo's ChatActivity: a plain activity hosting one chat
// fragment, which reads the extra "userId" (the conversation id).
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class ChatActivity extends FragmentActivity {

    protected ChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            chatFragment = createChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, chatFragment)
                    .commit();
        } else {
            chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    protected ChatFragment createChatFragment() {
        return new ChatFragment();
    }
}

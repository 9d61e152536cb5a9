/*
 * Shows the paged message list: the base page fragment loads pages from
 * selectMessageListBySendUserIdPages and renders each Message through a new MessageVm.
 */
package com.telrolin.telrolin.chat;

import android.os.Bundle;

import com.telrolin.frame.utils.Itn;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.chat.Message;
import com.telrolin.telrolin.common.data.chat.MessageListData;

import io.reactivex.Flowable;

public class MessageFragment extends CommonPageFragment<Message, MessageListData, MessageVm> {

    public MessageFragment() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rootView.setBackgroundColor(Itn.getColor(R.color.colorF5F5F5));
    }

    @Override
    protected MessageVm getLoadMoreViewModel() {
        return new MessageVm();
    }

    @Override
    protected Flowable<? extends PageData<Message, MessageListData>> getFlowable(String token) {
        // The token handed in by the base class goes straight into the request; this fragment
        // keeps no paging state of its own.
        return mDataApi.selectMessageListBySendUserIdPages(token);
    }

    @Override
    protected boolean needPaddingTop() {
        return false;
    }
}

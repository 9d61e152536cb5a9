/*
 * The groups tab: a refresh list that loads queryGroup(1) into GroupVm and reloads whenever a
 * screen started from it returns RESULT_OK with request code 107 or 108.
 */
package com.telrolin.telrolin.chat;

import android.app.Activity;
import android.content.Intent;

import com.telrolin.telrolin.common.base.CommonRefreshFragment;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.chat.ChatGroup;

import io.reactivex.Flowable;

import java.util.List;

public class GroupFragment extends CommonRefreshFragment<ChatGroup,GroupVm> {

    @Override
    protected GroupVm createMainViewModel() {
        return new GroupVm();
    }

    @Override
    protected Flowable<Data<List<ChatGroup>>> createRequest() {
        return mDataApi.queryGroup(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and codes other than the two below, are ignored.
        if(resultCode != Activity.RESULT_OK) return;
        switch (requestCode){
            case 107:
            case 108:
                autoRefresh();
                break;
        }
    }

    @Override
    protected boolean needPaddingTop() {
        return false;
    }
}

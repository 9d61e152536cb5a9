/*
 * Shows one group's details through the list-based refresh base class. The single-group detail
 * response is wrapped into a list of at most one item, so GroupDetailVm can render it like any
 * other list row. groupId and groupName come from the arguments: the first drives the request, the
 * second the title.
 */
package com.telrolin.telrolin.chat;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.common.base.CommonRefreshFragment;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.chat.ChatGroup;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fragment/groupDetail")
public class GroupDetailFragment extends CommonRefreshFragment<ChatGroup, GroupDetailVm> {

    private String groupId;
    private String groupName;

    @Override
    protected void initArgs(@NonNull Bundle arguments) {
        super.initArgs(arguments);
        groupId = arguments.getString("groupId");
        groupName = arguments.getString("groupName");
    }

    @Override
    protected GroupDetailVm createMainViewModel() {
        return new GroupDetailVm();
    }

    @Override
    protected Flowable<Data<List<ChatGroup>>> createRequest() {
        // With no group id, no network call is made and an error result is emitted right away.
        if (TextUtils.isEmpty(groupId)) return Flowable.just(Data.<List<ChatGroup>>errorData());
        return mDataApi.getGroupDetailed(groupId).map(new Function<Data<ChatGroup>, Data<List<ChatGroup>>>() {
            @Override
            public Data<List<ChatGroup>> apply(Data<ChatGroup> chatGroupData) throws Exception {
                // A failure keeps the server's status and message and carries no item.
                if (!chatGroupData.isSuccess()) {
                    Data<List<ChatGroup>> failure = new Data<>();
                    failure.setStatus(chatGroupData.getStatus());
                    failure.setMsg(chatGroupData.getMsg());
                    return failure;
                }
                List<ChatGroup> list = new ArrayList<>();
                // On success, the list always holds exactly one element, the group returned by the
                // server.
                list.add(chatGroupData.getData());
                return Data.successData(list);
            }
        });
    }

    @Override
    protected TitleConfig getTitleConfig() {
        // The title is the groupName argument exactly as passed.
        return TitleConfig.build().centerText(groupName).create();
    }
}

/*
 * Shows a member list passed in the arguments, without any network load. When needRemove is set,
 * the title gets a right-side action. Tapping it collects the checked users, joins their ids with
 * commas, and calls kickOutCustomer for groupId. On success, the removed users are dropped both
 * from the argument list and from the view model, so the screen and any later refresh agree.
 */
package com.telrolin.telrolin.chat;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.common.base.CommonRefreshFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.rx.RxUtil;

import io.reactivex.Flowable;

import java.util.List;

@Route(path = "/fragment/groupMember")
public class GroupMembersFragment extends CommonRefreshFragment<User, GroupMemberListVm> {

    //成员列表
    private List<User> member;
    //是否需要删除功能
    private boolean needRemove;
    //群组id
    private String groupId;

    @Override
    protected void initArgs(@NonNull Bundle arguments) {
        super.initArgs(arguments);
        // createRequest wraps this same list on every refresh, so a refresh shows whatever the
        // list holds at that moment.
        member = arguments.getParcelableArrayList("member");
        needRemove = arguments.getBoolean("needRemove");
        groupId = arguments.getString("groupId");
    }

    @Override
    protected GroupMemberListVm createMainViewModel() {
        return new GroupMemberListVm(needRemove);
    }

    @Override
    protected Flowable<Data<List<User>>> createRequest() {
        return Flowable.just(Data.successData(member));
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build().centerText("成员列表").create();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The right-side action appears only when removal was requested.
        if (mTitleConfig != null && needRemove) {
            mTitleConfig.updateRightText("删除");
        }
    }

    @Override
    public void rightClick() {
        super.rightClick();
        final List<User> list = mainViewModel.getCheckUserList();
        StringBuilder customerId = new StringBuilder();
        for (User user : list) {
            if (user == null) continue;
            // For example, ids 12 and 34 build "12,34,"; the trailing comma is then dropped,
            // giving "12,34".
            customerId.append(user.getId()).append(",");
        }
        // Empty when nothing is checked or every picked entry is null.
        if (customerId.length() == 0) {
            ToastUtils.show("请选择成员");
            return;
        }
        customerId.deleteCharAt(customerId.length() - 1);

        mDataApi.kickOutCustomer(groupId, customerId.toString())
                .compose(RxUtil.<Data<Object>>rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack<Object>(this, OnDialogCallBack.TYPE_TIP_ALL) {
                    @Override
                    public boolean onSuccess(Object o) {
                        // member is edited too, so a later refresh cannot bring kicked users back.
                        // The model's removeAll also clears the checked positions.
                        member.removeAll(list);
                        mainViewModel.removeAll(list);
                        return super.onSuccess(o);
                    }
                });
    }
}

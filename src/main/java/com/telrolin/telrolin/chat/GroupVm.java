/*
 * Binds one chat group row and decides what its join button says and does. The row's state comes
 * first from isJoin and then from the group's member status. That state picks the label and
 * whether a click opens the chat or sends a join request through inviteInGroup. Tapping the avatar
 * always opens the group detail page, while tapping the row itself opens the chat only for joined
 * groups.
 */
package com.telrolin.telrolin.chat;

import android.text.TextUtils;
import android.view.View;

import com.telrolin.frame.constant.IDataNetState;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.chat.ChatGroup;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmGroupBinding;

public class GroupVm extends OneDbViewModel<ChatGroup, VmGroupBinding> {

    /**
     * Registers itself as the row-click handler so onModleItemClick below receives taps on whole
     * rows.
     */
    public GroupVm() {
        setOnModleItemClickLisenter(this);
    }

    @Override
    protected void onBindData(VmGroupBinding binding, final ChatGroup chatGroup, int dataPosition, int viewType) {
        binding.setData(chatGroup);

        // Listeners are set on every bind so that each one captures the group now shown in a
        // reused row.
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.toGroupDetail(context, chatGroup.getId(), chatGroup.getGroupName());
            }
        });
        final boolean isJoin = chatGroup.isJoin();
        // A joined group is treated as status "0" whatever its member status; otherwise the member
        // status is used. For example, isJoin false with member status "1" gives the pending label
        // and no click action.
        String status = isJoin ? "0" : "";
        if (TextUtils.isEmpty(status)) {
            status = chatGroup.getMemberStatus();
        }
        switch (status) {
            case "0":
                binding.btnJoin.setText("进入聊天室");
                break;
            case "1":
                binding.btnJoin.setText("审核中");
                break;
            // Any status other than "0" or "1" shows the join label and, below, gets a listener
            // that sends the join request.
            default:
                binding.btnJoin.setText("加入");
                break;
        }
        // While review is pending, the listener of an earlier bind is cleared and no join listener
        // is attached, so the button has no click action.
        if (TextUtils.equals("1", status)) {
            binding.btnJoin.setOnClickListener(null);
            return;
        }
        binding.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isJoin is captured at bind time, so the click acts on the same state that picked
                // the label.
                if (isJoin) {
                    Router.toChat(context, chatGroup.getImGroupid());
                } else {
                    RetrofitClient.getDataApi().inviteInGroup(chatGroup.getId())
                            .compose(RxUtil.rxSchedulerHelper())
                            .subscribeWith(new OnCallBack<Object>() {
                                @Override
                                public void onEnd(int code, String msg) {
                                    super.onEnd(code, msg);
                                    // Success means the verification request was sent. Any other
                                    // code shows the server's own message.
                                    if (code == IDataNetState.STATE_SUCCESS) {
                                        ToastUtils.show("已发送验证请求");
                                    } else {
                                        ToastUtils.show(msg);
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onModleItemClick(ChatGroup data, int dataPosition, int viewType) {
        super.onModleItemClick(data, dataPosition, viewType);
        if (data.isJoin()) {
            Router.toChat(context, data.getImGroupid());
        } else {
            ToastUtils.show("您还不是该群的成员哦");
        }
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.vm_group;
    }

}

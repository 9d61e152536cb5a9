/*
 * Binds a single ChatGroup row. The row holds a member grid, a button that opens the full member
 * list, and a button whose text and request depend on isJoin and isAdmin. The grid uses
 * GroupMemberVm with its span count of 5. Admins get an extra placeholder tile, which
 * GroupMemberVm recognizes by its avatar string and which opens the removable member list for this
 * group. The join button maps three cases: a joined admin deletes the group, a joined member exits
 * it, and a non-member sends a join request.
 */
package com.telrolin.telrolin.chat;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.adapter.TestItemD;
import com.telrolin.frame.constant.IDataNetState;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.data.chat.ChatGroup;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmGroupDetailBinding;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailVm extends OneDbViewModel<ChatGroup, VmGroupDetailBinding> {

    @Override
    protected void onBindData(VmGroupDetailBinding dataBind, final ChatGroup chatGroup, int dataPosition, int viewType) {
        dataBind.setData(chatGroup);
        //加载群组成员
        GroupMemberVm groupMemberVm = new GroupMemberVm(chatGroup.getId());
        // A copy, so the placeholder tile never enters chatGroup.getMembers(), which the more
        // button still passes out unchanged.
        List<User> members = new ArrayList<>(chatGroup.getMembers());
        if (chatGroup.isAdmin()){
            User remove = new User();
            // GroupMemberVm matches on this exact string when a tile is clicked, so the two
            // literals must stay equal.
            remove.setAvatar("file:///android_asset/image/group_remove.png");
            members.add(remove);
        }
        groupMemberVm.setDataList(members);
        // The layout manager and adapter are rebuilt on each bind, with the span count taken from
        // GroupMemberVm (5).
        dataBind.recyclerView.setLayoutManager(new GridLayoutManager(context, groupMemberVm.getSpanCount()));
        dataBind.recyclerView.setAdapter(new RecyclerViewAdapter(groupMemberVm));
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.horizontal_margin);
        dataBind.recyclerView.setPadding(padding, 0, padding, 0);
        // Without the count check, every rebind would stack one more decoration on the same
        // RecyclerView.
        if (dataBind.recyclerView.getItemDecorationCount() == 0) {
            dataBind.recyclerView.addItemDecoration(new TestItemD(groupMemberVm,30),0);
        }

        //查看更多
        dataBind.btnMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the member list without a group id, unlike the placeholder tile, which
                // also passes groupId.
                Router.toGroupMember(context,chatGroup.getMembers());
            }
        });

        //加入群组。申请加入，退出群组，解散群组
        String myDefaultText = "删除并退出";
        if (chatGroup.isAdmin()) myDefaultText = "解散群组";
        // There are three labels: joined admin, joined non-admin, and not joined. The click
        // handler below picks its request with the same two tests.
        dataBind.btnJoin.setText(chatGroup.isJoin() ? myDefaultText : "申请加入该群");

        dataBind.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isJoin and isAdmin are read at click time from the same bound object, so the
                // request always matches the label set at bind.
                if (chatGroup.isJoin()) {
                    Flowable<Data<Object>> flowable;
                    if (chatGroup.isAdmin()) {
                        flowable = RetrofitClient.getDataApi().deleteGroupById(chatGroup.getId());
                    } else {
                        flowable = RetrofitClient.getDataApi().exitGroup(chatGroup.getId());
                    }
                    flowable.compose(RxUtil.<Data<Object>>rxSchedulerHelper()).subscribeWith(new OnCallBack<Object>() {
                        @Override
                        public void onEnd(int code, String message) {
                            super.onEnd(code, message);
                            ToastUtils.show(message);
                            if (code == IDataNetState.STATE_SUCCESS) {
                                // context must be an Activity here. On success the host closes with
                                // RESULT_OK.
                                Activity activity = (Activity) context;
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }
                    });
                } else {
                    // For a join request, only success shows a toast here. Other outcomes are left
                    // to OnCallBack's own handling.
                    RetrofitClient.getDataApi().inviteInGroup(chatGroup.getId())
                            .compose(RxUtil.<Data<Object>>rxSchedulerHelper())
                            .subscribeWith(new OnCallBack<Object>() {
                                @Override
                                public boolean onSuccess(Object o) {
                                    ToastUtils.show("已发送验证请求");
                                    return super.onSuccess(o);
                                }
                            });
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_group_detail;
    }
}

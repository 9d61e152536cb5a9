package com.telrolin.telrolin.chat;

import android.text.TextUtils;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmGroupMemberBinding;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberVm extends OneDbViewModel<User, VmGroupMemberBinding> {

    private String groupId;

    public GroupMemberVm(String groupId) {
        this.groupId = groupId;
        // The model handles its own item clicks.
        setOnModleItemClickLisenter(this);
    }

    @Override
    protected void onBindData(VmGroupMemberBinding dataBind, User data, int dataPosition, int viewType) {
        dataBind.setData(data);
    }

    @Override
    public void onModleItemClick(User data, int modlePosition, int viewType) {
        super.onModleItemClick(data, modlePosition, viewType);
        // Only the placeholder tile reacts. It is the last entry, so it is left out of a copy of
        // the list before the list is opened; the model's own data list stays as shown.
        if (TextUtils.equals("file:///android_asset/image/group_remove.png",data.getAvatar())){
            List<User> dataList = new ArrayList<>(getDataList());
            if (dataList != null && dataList.size() > 0) {
                dataList.remove(dataList.size()-1);
            }
            Router.toGroupMember(context, dataList, groupId);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_group_member;
    }

    /**
     * Five columns; GroupDetailVm uses this for the grid layout manager.
     */
    @Override
    public int getSpanCount() {
        return 5;
    }
}

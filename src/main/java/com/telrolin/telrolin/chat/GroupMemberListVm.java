/*
 * A member list with optional removal checkboxes. Checked rows are kept as a set of row positions,
 * not users, so their state survives view recycling; getCheckUserList maps those positions back to
 * users. The row at position 0 never shows a checkbox, so it can never be picked for removal.
 */
package com.telrolin.telrolin.chat;

import android.view.View;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmGroupMemberListBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupMemberListVm extends OneDbViewModel<User, VmGroupMemberListBinding> {

    private Set<Integer> check;
    private boolean needRemove;

    public GroupMemberListVm(boolean needRemove) {
        check = new HashSet<>();
        this.needRemove = needRemove;
    }

    @Override
    protected void onBindData(final VmGroupMemberListBinding dataBind, User data, final int dataPosition, int viewType) {
        dataBind.setData(data);
        // Hidden at position 0, so only clicks on rows 1 and up can ever add to check.
        dataBind.cb.setVisibility(needRemove && dataPosition != 0 ? View.VISIBLE : View.GONE);
        if (!needRemove) return;
        // Set from the set on every bind, because a recycled view may still show another row's
        // checked state.
        dataBind.cb.setChecked(check.contains(dataPosition));
        dataBind.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBind.cb.isChecked()) {
                    check.add(dataPosition);
                } else {
                    check.remove(dataPosition);
                }
            }
        });
    }

    /**
     * The rows after a removed one move up, so the checked positions are dropped with it.
     */
    @Override
    public void removeAll(Collection<User> datas) {
        check.clear();
        super.removeAll(datas);
    }

    //获取选中的数据
    public List<User> getCheckUserList() {
        List<User> list = new ArrayList<>();
        // Walks positions 0 to size()-1, so a stale position beyond the list is skipped; the users
        // come back in list order.
        for (int i = 0; i < size(); i++) {
            if (check.contains(i)) {
                list.add(getItem(i));
            }
        }
        return list;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_group_member_list;
    }
}

/*
 * Adds an edit mode with multi-selection to a list view model. Rows call initCb to show or hide a
 * checkbox and to reflect whether their item is selected. Checkbox clicks and checkAll fill the
 * selection set, and deleteSuccess drops the selected items from the list and clears the set.
 */
package com.telrolin.telrolin.user;

import android.view.View;
import android.widget.CheckBox;

import com.telrolin.frame.adapter.ViewModle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class EditViewModel<T> extends ViewModle<T> {
    private boolean isEdit = false;
    /**
     * Selection is tracked by item equality in a HashSet. Items that are equal by equals and
     * hashCode share one checked state, and a duplicate item is selected only once.
     */
    private Set<T> mSet = new HashSet<>();

    protected void initCb(final CheckBox checkBox, final T data, int position) {
        checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        checkBox.setChecked(isCheck(data));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    mSet.add(data);
                } else {
                    mSet.remove(data);
                }
            }
        });
    }

    /**
     * 状态改变
     */
    public void onStateChange(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void checkAll(){
        mSet.addAll(getDataList());
        notifyDataSetChanged();
    }

    private boolean isCheck(T t) {
        return mSet.contains(t);
    }

    public List<T> getSelectList() {
        return new ArrayList<>(mSet);
    }

    /**
     * 删除成功，移除已经被选中的数据
     */
    public void deleteSuccess(){
        List<T> selectList = getSelectList();
        List<T> dataList = getDataList();
        mSet.clear();
        for(T t : selectList){
            dataList.remove(t);
        }
        setDataList(dataList);
    }

}

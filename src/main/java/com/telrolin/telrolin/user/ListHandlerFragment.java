/*
 * Base for paged lists whose items can be selected and deleted in bulk. The title's right text
 * doubles as the edit-mode flag. rightClick flips it between the edit and complete labels and
 * switches the view model's checkboxes and the bottom action bar together. The bar's select-all
 * button selects every loaded item. Its delete button runs the subclass's createDelete request,
 * then removes the selected items locally and shows the empty view if none remain.
 */
package com.telrolin.telrolin.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.ListData;
import com.telrolin.telrolin.common.rx.RxUtil;

import io.reactivex.Flowable;

public abstract class ListHandlerFragment<T, LD extends ListData<T>, VM extends EditViewModel<T>>
        extends CommonPageFragment<T, LD, VM> implements View.OnClickListener {

    public static final String TEXT_EDIT = "编辑";
    public static final String TEXT_COMPLETE = "完成";

    private View llParent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (mTitleConfig != null) {
            mTitleConfig.updateRightText(TEXT_EDIT);
        }
        findViewById(R.id.btn_all).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);
        // Kept for onStateChange, which shows this bar only in edit mode, so initView must run
        // before the first title click.
        llParent = findViewById(R.id.ll_parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_handler;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_all:
                viewmodel.checkAll();
                break;
            case R.id.btn_delete:
                createDelete().compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new OnDialogCallBack<Object>(this) {
                            @Override
                            public boolean onSuccess(Object t) {
                                viewmodel.deleteSuccess();
                                //如果删除完了所有数据，显示空白
                                if (viewmodel.getDataList().size() == 0) {
                                    showEmptyView();
                                }
                                return super.onSuccess(t);
                            }
                        });
                break;
        }
    }

    /**
     * 删除的实现
     */
    protected abstract Flowable<Data<Object>> createDelete();


    protected boolean isEditState() {
        // Edit mode is read from the label rather than stored. "完成" means editing, while "编辑" or
        // the empty text set by showEmptyView both mean not editing.
        return mTitleConfig != null && TextUtils.equals(TEXT_COMPLETE, mTitleConfig.getRightText());
    }

    @Override
    public void rightClick() {
        super.rightClick();
        boolean isEidt = isEditState();
        if (isEidt) {
            mTitleConfig.updateRightText(TEXT_EDIT);
        } else {
            mTitleConfig.updateRightText(TEXT_COMPLETE);
        }
        // Passes the new state. For example, if the label was "编辑", isEidt is false, so the label
        // becomes "完成" and edit mode turns on.
        onStateChange(!isEidt);
    }

    private void onStateChange(boolean isEdit) {
        viewmodel.onStateChange(isEdit);
        llParent.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        //没数据的时候隐藏右按钮
        mTitleConfig.updateRightText("");
    }
}

/*
 * Shows the shopping cart as a refreshable list, with CartVm holding the rows, the selections and
 * the cart requests. The title's right text is both the edit toggle and the record of the mode:
 * "完成" means edit mode. Edit mode shows the delete bar and normal mode shows the checkout bar.
 * CartVm reports back through OnChangeLisntner to update the select-all box and the total price. A
 * count of zero brings up the empty view, which blanks the toggle and leaves edit mode.
 */
package com.telrolin.telrolin.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.Itn;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonRefreshFragment;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.router.Router;

import io.reactivex.Flowable;

import java.util.List;

@Route(path = "/fragment/cart")
public class CartFragment extends CommonRefreshFragment<Goods, CartVm> implements View.OnClickListener, CartVm.OnChangeLisntner {
    /**
     * These two texts are compared directly in isEditState, so changing one changes how the mode
     * is detected.
     */
    public static final String TEXT_EDIT = "编辑";
    public static final String TEXT_COMPLETE = "完成";

    private View llDelete;
    private View llCommit;
    private CheckBox cbCheckAll;
    private TextView priceText;

    @Override
    protected CartVm createMainViewModel() {
        return new CartVm(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        llCommit = findViewById(R.id.ll_commit);
        llDelete = findViewById(R.id.ll_delete);
        cbCheckAll = findViewById(R.id.cb_all);
        priceText = findViewById(R.id.tv_price);

        // A click listener rather than a checked-change listener, so the setChecked call in
        // onCheckAll never feeds back into checkAll.
        findViewById(R.id.cb_all).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);
    }

    @Override
    protected Flowable<Data<List<Goods>>> createRequest() {
        return mDataApi.selectProductShoppingCartListByUserId(1);
    }

    @Override
    protected void onRequestSuccess(List<Goods> list) {
        super.onRequestSuccess(list);
        // The edit toggle removed by showEmptyView comes back; an empty list removes it again.
        if (TextUtils.isEmpty(mTitleConfig.getRightText())) {
            mTitleConfig.updateRightText(TEXT_EDIT);
        }
        // After each load every item is selected for checkout, which also refreshes the select-all
        // box and total unless edit mode is on.
        mainViewModel.checkCartAll();
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build()
                .centerText("购物车")
                .rightText(TEXT_EDIT)
                .create();
    }

    @Override
    public void rightClick() {
        super.rightClick();
        // The mode is read before the text is flipped. For example, "编辑" gives false, the text
        // becomes "完成", and onStateChange(true) shows the delete bar.
        boolean isEdit = isEditState();
        if (isEdit){
            mTitleConfig.updateRightText(TEXT_EDIT);
        }else {
            mTitleConfig.updateRightText(TEXT_COMPLETE);
        }
        onStateChange(!isEdit);

    }

    private void onStateChange(boolean edit){
        mainViewModel.setEdit(edit);
        // The two bars are exclusive: delete in edit mode and commit otherwise.
        llDelete.setVisibility(edit ? View.VISIBLE : View.GONE);
        llCommit.setVisibility(edit ? View.GONE : View.VISIBLE);
    }

    protected boolean isEditState() {
        // There is no separate flag, because the mode is whatever the right text currently says,
        // and a missing title config counts as normal mode.
        return mTitleConfig != null && TextUtils.equals(TEXT_COMPLETE, mTitleConfig.getRightText());
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cb_all:
                // The box has already toggled by the time onClick runs, so isChecked gives the new
                // state.
                mainViewModel.checkAll(cbCheckAll.isChecked());
                break;
            case R.id.btn_commit:
                List<Goods> data = mainViewModel.getCartChecks();
                if (data == null || data.isEmpty()){
                    ToastUtils.show("请选择商品");
                    return;
                }
                // Only the checkout selection is passed on. Items ticked in edit mode are kept
                // separately and are not sent.
                Router.toConfirmOrderWithCart(mActivity, mainViewModel.getCartChecks());
                break;
            case R.id.btn_delete:
                // Deletes the items ticked in edit mode, and CartVm shows a toast if none are
                // ticked.
                mainViewModel.deleteGoods();
                break;
        }
    }

    @Override
    public void onCheckAll(boolean checkAll, int checkNum, boolean isEdit) {
        cbCheckAll.setChecked(checkAll);
        // checkNum is the list size passed by CartVm, not the number ticked, so zero means the
        // cart is empty.
        if (checkNum == 0){
            showEmptyView();
        }
    }

    @Override
    public void onCheckChange(String price) {
        priceText.setText(price);
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Removes the edit toggle text when there is nothing left to edit, and leaves edit mode.
        mTitleConfig.updateRightText("");
        onStateChange(false);
    }

    @Override
    protected View getEmptyView() {
        View view = super.getEmptyView();
        // Gives the empty view the list's background colour.
        view.setBackgroundColor(Itn.getColor(R.color.colorF5F5F5));
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }
}

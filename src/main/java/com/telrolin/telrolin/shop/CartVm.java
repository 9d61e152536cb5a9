/*
 * Binds cart rows and keeps two selection sets: checks for checkout in normal mode and editChecks
 * for deletion in edit mode. isEdit decides which set the checkboxes show and which set select-all
 * and row ticks change. Row clicks go through GoodsClick to change quantities, selections or
 * delete single items through DataApi. Every change ends in handlerCheckAll or handlerPriceChange,
 * which reports the select-all state and total to OnChangeLisntner. Both sets are HashSets, so
 * membership and removal depend on Goods equality, and setDataList empties both.
 */
package com.telrolin.telrolin.shop;

import android.view.View;
import android.widget.CheckBox;

import com.telrolin.frame.base.IBaseView;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.shop.Goods;
import com.telrolin.telrolin.common.retrofit.DataApi;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.utils.PriceUtil;
import com.telrolin.telrolin.common.view.SwipeItemLayout;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmCartBinding;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CartVm extends OneDbViewModel<Goods, VmCartBinding> {
    private DataApi mDataApi;
    /**
     * Items ticked for deletion while in edit mode.
     */
    private Set<Goods> editChecks = new HashSet<>();
    private boolean isEdit;

    /**
     * Items ticked for checkout, and the basis of the total price.
     */
    private Set<Goods> checks = new HashSet<>();
    private final OnChangeLisntner checkAllLisntner;

    /**
     * Swipe rows that are currently open. The delegate closes the others before adding one, so it
     * holds the most recent.
     */
    private List<SwipeItemLayout> mOpenedSil = new ArrayList<>();
    private final IBaseView baseView;

    public CartVm(OnChangeLisntner checkAllLisntner, IBaseView baseView) {
        this.checkAllLisntner = checkAllLisntner;
        this.baseView = baseView;
        mDataApi = RetrofitClient.getDataApi();
    }

    /**
     * Returns copies, so callers cannot change the sets. The order follows HashSet iteration and
     * is not the list order.
     */
    public List<Goods> getEditChecks() {
        return new ArrayList<>(editChecks);
    }

    public List<Goods> getCartChecks() {
        return new ArrayList<>(checks);
    }

    @Override
    public void setDataList(List<Goods> datas) {
        // Selections from the previous list are dropped so they cannot refer to rows that are
        // gone.
        editChecks.clear();
        checks.clear();
        super.setDataList(datas);
    }

    public void setEdit(boolean edit) {
        // Skips work when the mode is unchanged. Otherwise rows rebind to show the other set, and
        // the listener hears the new mode's select-all state.
        if (edit == isEdit) {
            return;
        }
        isEdit = edit;
        notifyDataSetChanged();
        handlerCheckAll();
    }

    public void checkCartAll() {
        // Replaces the checkout selection with the whole list. In edit mode the set still changes,
        // but nothing is rebound or reported until setEdit(false).
        checks.clear();
        checks.addAll(getDataList());
        if (!isEdit) {
            notifyDataSetChanged();
            handlerCheckAll();
        }
    }

    public void checkAll(boolean checked) {
        // Select-all only touches the set for the current mode, so switching modes keeps each
        // set's own ticks.
        if (isEdit) {
            if (checked) {
                editChecks.addAll(getDataList());
            } else {
                editChecks.clear();
            }
        } else {
            if (checked) {
                checks.addAll(getDataList());
            } else {
                checks.clear();
            }
        }

        notifyDataSetChanged();
        handlerCheckAll();
    }

    private void handlerCheckAll() {
        if (checkAllLisntner == null) {
            return;
        }
        // Select-all is true when the mode's set is as large as the list. For example, 3 rows with
        // 3 ticked gives true, and 0 rows with none ticked also gives true.
        int count = size();
        if (isEdit) {
            checkAllLisntner.onCheckAll(editChecks.size() == count, count, isEdit);
        } else {
            checkAllLisntner.onCheckAll(checks.size() == count, count, isEdit);

            // The total is only reported in normal mode: PriceUtil's total of checks, prefixed
            // with "¥".
            String totalPrice = PriceUtil.getTotalPrice(checks);
            checkAllLisntner.onCheckChange("¥" + totalPrice);
        }
    }

    /**
     * 价格改变
     */
    private void handlerPriceChange() {
        // In edit mode the price bar is hidden, so no total is computed.
        if (isEdit) {
            return;
        }
        if (checkAllLisntner != null) {
            String totalPrice = PriceUtil.getTotalPrice(checks);
            checkAllLisntner.onCheckChange("¥" + totalPrice);
        }
    }

    /**
     * The item leaves the list and both sets. The listener fires whether or not the item was
     * selected, so select-all and the empty view follow the shorter list.
     */
    private void handlerRemoveChange(Goods goods) {
        remove(goods);
        if (isEdit) {
            checks.remove(goods);
            editChecks.remove(goods);
        }
        if (!isEdit) {
            editChecks.remove(goods);
            checks.remove(goods);
        }
        handlerCheckAll();
    }

    /**
     * The listener only runs when the set for the current mode actually lost an item. Removing
     * goods that were ticked only in the other set changes the list without a callback.
     */
    private void handlerRemoveChange(List<Goods> goods) {
        removeAll(goods);
        if (isEdit) {
            checks.removeAll(goods);
            if (editChecks.removeAll(goods)) {
                handlerCheckAll();
            }
        }
        if (!isEdit) {
            editChecks.removeAll(goods);
            if (checks.removeAll(goods)) {
                handlerCheckAll();
            }
        }
    }

    @Override
    protected void onBindData(VmCartBinding dataBinding, Goods data, int position, int viewType) {
        dataBinding.setData(data);
        dataBinding.setClick(new GoodsClick(data, position));
        // The minus button is disabled at a quantity of 1, so the button cannot take a row below
        // one.
        dataBinding.btnRemove.setEnabled(data.getNumber() > 1);

        // The checkbox shows membership in the set for the current mode.
        if (isEdit) {
            dataBinding.cbChoose.setChecked(editChecks.contains(data));
        } else {
            dataBinding.cbChoose.setChecked(checks.contains(data));
        }

        // Keeps at most one row open: starting to open or finishing opening a row closes every row
        // tracked as open.
        dataBinding.swipeItemLayout.setDelegate(new SwipeItemLayout.SwipeItemLayoutDelegate() {
            @Override
            public void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout) {
                mOpenedSil.remove(swipeItemLayout);
            }

            @Override
            public void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });
    }

    /**
     * Clears the list after closing, because the closed rows no longer need tracking.
     */
    private void closeOpenedSwipeItemLayoutWithAnim() {
        for (SwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    private void updateNum(final int dataPosition, Goods goods) {
        // GoodsClick has already changed the Goods in place. This sends its num, its PriceUtil
        // total, color, size and ids. On success only that row is rebound and the total refreshed.
        mDataApi.addProductShoppingCart(goods.getId(), goods.getNum(), PriceUtil.getTotalPrice(goods), goods.getColor(), goods.getSize(), goods.getRealId())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack<Object>(baseView) {
                    @Override
                    public boolean onSuccess(Object data) {
                        notifyItemChanged(dataPosition);
                        handlerPriceChange();
                        return super.onSuccess(data);
                    }
                });
    }

    private void deleteGoods(final Goods goods) {
        // Deletes one row by its real id. The local list and sets change only after the server
        // call succeeds.
        mDataApi.deleteProductShoppingCartById(goods.getRealId())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack<Object>(baseView) {
                    @Override
                    public boolean onSuccess(Object data) {
                        handlerRemoveChange(goods);
                        closeOpenedSwipeItemLayoutWithAnim();
                        return super.onSuccess(data);
                    }
                });
    }

    /**
     * 编辑过程中删除
     */
    public void deleteGoods() {
        delete();
    }

    private void delete() {
        // Snapshot of the edit selection. It is taken once so the indexes in the zip below line up
        // with this list.
        final List<Goods> delteGoods = getEditChecks();
        if (delteGoods.size() == 0){
            ToastUtils.show("请选择编辑的商品");
            return;
        }
        List<Flowable<Data<Object>>> flowableList = new ArrayList<>();
        for (Goods g : delteGoods) {
            flowableList.add(mDataApi.deleteProductShoppingCartById(g.getRealId()));
        }

        // objects[i] is the response for delteGoods.get(i), since flowableList was built in the
        // same order. Only goods whose Data reports success are removed locally. If any request
        // fails with an error, zip fails as a whole and nothing is removed.
        Flowable.zip(flowableList, new Function<Object[], List<Goods>>() {
            @Override
            public List<Goods> apply(Object[] objects) throws Exception {
                List<Goods> resultGoods = new ArrayList<>();
                for (int i = 0; i < objects.length; i++) {
                    Object object = objects[i];
                    if (object != null && object instanceof Data && ((Data) object).isSuccess()){
                        resultGoods.add(delteGoods.get(i));
                    }
                }
                return resultGoods;
            }
        }).map(new Function<List<Goods>, Data<List<Goods>>>() {
            @Override
            public Data<List<Goods>> apply(List<Goods> goodses) throws Exception {
                // If no deletion succeeded, the result becomes Data.errorData(). Only a non-empty
                // list goes out as successData.
                if (goodses.isEmpty()){
                    return Data.errorData();
                }
                return Data.successData(goodses);
            }
        }).compose(RxUtil.<Data<List<Goods>>>rxSchedulerHelper())
                .subscribeWith(new OnDialogCallBack<List<Goods>>(baseView){
                    @Override
                    public boolean onSuccess(List<Goods> data) {
                        // Removes only the goods the server confirmed, then closes any open swipe
                        // row.
                        handlerRemoveChange(data);
                        closeOpenedSwipeItemLayoutWithAnim();
                        return super.onSuccess(data);
                    }
                });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_cart;
    }

    /**
     * onCheckAll gets the select-all state, the list size and the mode, and onCheckChange gets the
     * formatted total.
     */
    public interface OnChangeLisntner {
        void onCheckAll(boolean checkAll, int checkNum, boolean isEdit);
        void onCheckChange(String price);
    }

    /**
     * Holds the goods and adapter position captured when the row was bound.
     */
    class GoodsClick implements View.OnClickListener {
        private Goods goods;
        private int dataPosition;

        public GoodsClick(Goods goods, int dataPosition) {
            this.goods = goods;
            this.dataPosition = dataPosition;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_remove:
                    // The request is sent only when removeOne reports that the quantity changed.
                    if (goods.removeOne()){
                        updateNum(dataPosition, goods);
                    }
                    break;
                case R.id.btn_add:
                    goods.addOne();
                    updateNum(dataPosition, goods);
                    break;
                case R.id.cb_choose:
                    // The box has already toggled when the click arrives. Its new state is applied
                    // to the current mode's set, and select-all and the total are then refreshed.
                    boolean isCheck = ((CheckBox) v).isChecked();
                    if (isEdit) {
                        if (isCheck) {
                            editChecks.add(goods);
                        } else {
                            editChecks.remove(goods);
                        }
                    } else {
                        if (isCheck) {
                            checks.add(goods);
                        } else {
                            checks.remove(goods);
                        }
                    }
                    handlerCheckAll();
                    break;
                case R.id.delete:
                    // The delete action from the swipe menu removes this single item through the
                    // server.
                    deleteGoods(goods);
                    break;
            }
        }
    }

}

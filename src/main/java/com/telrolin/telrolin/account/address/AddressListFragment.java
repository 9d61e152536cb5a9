/*
 * Lists the user's receiving addresses in a refreshable list whose rows are drawn by
 * AddressManagerVm, loading them through selectReceiveAddressListByUserId. A boolean "choose"
 * argument is handed to the view model, so a row's choose button either returns that address to
 * the caller or opens its editor. Load errors keep the list visible and show a toast instead of a
 * state page. A returning screen with request code 105 and RESULT_OK triggers a fresh load.
 */
package com.telrolin.telrolin.account.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.constant.IDataNetState;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonRefreshFragment;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.address.Address;
import com.telrolin.telrolin.common.router.Router;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 收货地址列表
 */
@Route(path = "/fragment/addressList")
public class AddressListFragment extends CommonRefreshFragment<Address, AddressManagerVm> {
    private boolean choose;

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        // The view model copies this flag once in its constructor, so it must be read here before
        // createMainViewModel runs; an absent key yields false.
        choose = bundle.getBoolean("choose");
    }

    @Override
    protected AddressManagerVm createMainViewModel() {
        return new AddressManagerVm(choose, this);
    }

    @Override
    protected Flowable<Data<List<Address>>> createRequest() {
        return mDataApi.selectReceiveAddressListByUserId(0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.toCreateAdress(mActivity);
            }
        });
    }

    @Override
    public void showStateView(int viewStateConst, String message) {
        // Every state, including errors, falls back to the list view; only non-success states also
        // toast the message.
        showSuccessView();
        if (viewStateConst != IDataNetState.STATE_SUCCESS)
            ToastUtils.show(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_list;
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build()
                .centerText("管理收货地址")
                .create();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            autoRefresh();
        }
    }
}

/*
 * Creates a receiving address or edits an existing one, depending on whether the passed Address
 * has an id. The form is bound to a PostAddress built from that Address. The region comes back
 * from the area picker through onActivityResult under request code 102, and the delivery time
 * comes from a multi-choice dialog. On save, check copies the form fields into the same
 * PostAddress and validates them; the result is posted to the update or add endpoint, and success
 * sets RESULT_OK and finishes.
 */
package com.telrolin.telrolin.account.address;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.address.Address;
import com.telrolin.telrolin.common.data.address.Area;
import com.telrolin.telrolin.common.data.address.PostAddress;
import com.telrolin.telrolin.common.retrofit.PostBeanBody;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.databinding.FragmentUpdateAddressBinding;

import java.util.List;

@Route(path = "/fragment/updateAddress")
public class UpdateAddressFragment extends CommonDbFragment<FragmentUpdateAddressBinding>
        implements View.OnClickListener {
    /**
     * Single object shared by the binding, the region result and check, so every step writes into
     * the same instance that gets posted.
     */
    PostAddress postAddress;
    private AlertDialog timeDialog;
    /**
     * Parallel to itemSelects: index i of this array names the delivery period whose checked state
     * is at index i of the other.
     */
    private String[] items = new String[]{"工作日", "周末", "节假日"};
    private boolean[] itemSelects = new boolean[3];


    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        Address address = bundle.getParcelable("address");
        if (address == null)
            address = new Address();
        postAddress = new PostAddress(address);
    }

    private boolean isUpdate() {
        return postAddress != null && !TextUtils.isEmpty(postAddress.getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataBinding.setClick(this);
        mDataBinding.setData(postAddress);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.data_area:
                Router.toChooseArea(mActivity, postAddress);
                break;
            case R.id.data_time:
                showChooseTime();
                break;
            case R.id.btn_save:
                PostAddress address = check();
                // check has already shown a toast for the first missing field.
                if (address == null) return;
                (isUpdate() ? mDataApi.updateReceiveAddressById(PostBeanBody.create(address)) :
                        mDataApi.addReceiveAddress(PostBeanBody.create(address)))
                        .compose(RxUtil.<Data>rxSchedulerHelper())
                        .subscribeWith(new OnDialogCallBack(this) {
                            @Override
                            public boolean onSuccess(Object data) {
                                mActivity.setResult(Activity.RESULT_OK);
                                finish();
                                return super.onSuccess(data);
                            }
                        });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) return;
                // Each list index is one level, and each Area carries its code in that level's
                // field: index 0 in code_p, 1 in code_c, 2 in code_a.
                List<Area> list = data.getParcelableArrayListExtra("data");
                if (list == null) return;
                // 少于三级的选择不留下之前的城市和区县
                postAddress.setCity(null);
                postAddress.setCityName(null);
                postAddress.setArea(null);
                postAddress.setAreaName(null);
                // Example: a two-item list sets province and city and leaves the district null; an
                // empty list clears city and district but keeps the old province.
                if (list.size() > 0) {
                    postAddress.setProvince(list.get(0).getCode_p());
                    postAddress.setProvinceName(list.get(0).getName());
                }
                if (list.size() > 1) {
                    postAddress.setCity(list.get(1).getCode_c());
                    postAddress.setCityName(list.get(1).getName());
                }
                if (list.size() > 2) {
                    postAddress.setArea(list.get(2).getCode_a());
                    postAddress.setAreaName(list.get(2).getName());
                }
                mDataBinding.dataArea.setText(postAddress.getShowArea());
            }
        }
    }

    @Override
    protected TitleConfig getTitleConfig() {
        String title;
        if (isUpdate())
            title = "修改收货地址";
        else
            title = "创建收货地址";
        return TitleConfig.build()
                .centerText(title)
                .create();
    }

    private void showChooseTime() {
        // Built once and reused, so checked periods persist between openings; the dialog itself
        // writes each toggle into itemSelects, so nothing is lost by the empty item listener.
        if (timeDialog == null)
            timeDialog = new AlertDialog.Builder(mActivity)
                    .setMultiChoiceItems(items, itemSelects, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {

                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                            // The text shown in this field is what check later stores as the
                            // delivery time.
                            String time = getReciveTime();
                            mDataBinding.dataTime.setText(time);
                        }
                    }).create();
        timeDialog.show();
    }

    private String getReciveTime() {
        // Joins checked periods in array order with "|": first and third checked gives 工作日|节假日,
        // and none checked gives an empty string, which check rejects.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < itemSelects.length; i++) {
            if (itemSelects[i]) {
                builder.append(items[i]);
                builder.append("|");
            }
        }
        // drop the trailing separator, if any item was selected
        if (builder.length() > 0)
            builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    private PostAddress check() {
        // Fields are checked in screen order: name, mobile, region, time, detail. Each passing
        // value is written into postAddress before the next check, so an early return leaves the
        // earlier fields already updated.
        if (TextUtils.isEmpty(mDataBinding.dataName.getText())) {
            ToastUtils.show("请输入收货人姓名");
            return null;
        }
        postAddress.setReceiver(mDataBinding.dataName.getText().toString());
        if (TextUtils.isEmpty(mDataBinding.dataMobile.getText())) {
            ToastUtils.show("请输入收货人电话");
            return null;
        }
        postAddress.setMobilePhone(mDataBinding.dataMobile.getText().toString());
        // The region is judged by the province code only; city and district may still be empty
        // here.
        if (TextUtils.isEmpty(postAddress.getProvince())) {
            ToastUtils.show("请选择地区");
            return null;
        }
        if (TextUtils.isEmpty(mDataBinding.dataTime.getText())) {
            ToastUtils.show("请选择配送时间");
            return null;
        }
        postAddress.setDeliveryTime(mDataBinding.dataTime.getText().toString());
        if (TextUtils.isEmpty(mDataBinding.dataAddress.getText().toString())) {
            ToastUtils.show("请输入详细地址");
            return null;
        }
        postAddress.setAddress(mDataBinding.dataAddress.getText().toString());
        // Default is sent as the string "1" or "0", the same form the list uses for isDefault.
        postAddress.setIsDefault(mDataBinding.btnDefault.isChecked() ? "1" : "0");
        return postAddress;
    }
}

/*
 * Shows an order's tracking company and number, and copies the number to the clipboard when
 * btnLogistics is tapped.
 */
package com.telrolin.telrolin.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.shop.Order;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmOrderWuliuBinding;

public class OrderWuliuVm extends OneDbViewModel<Order, VmOrderWuliuBinding> {
    @Override
    protected void onBindData(VmOrderWuliuBinding dataBinding, final Order item, int dataPosition, int viewType) {

        dataBinding.setData(item);
        // The listener uses the item captured at this bind, so it copies the number of the order
        // most recently bound to this row.
        dataBinding.btnLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null,item.getTrackeNumber());
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("已复制单号到剪贴板");
            }
        });

        // Set after setData with a prefix added. A null company or number shows as the text
        // "null".
        dataBinding.tvCompany.setText("物流公司:" + item.getTrackeCompany());
        dataBinding.tvNo.setText("物流单号:" + item.getTrackeNumber());

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_order_wuliu;
    }
}

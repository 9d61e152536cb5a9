/*
 * Binds one logistics status entry per row. Row 0 gets its own text colour and icon, and every
 * later row shares a second set.
 */
package com.telrolin.telrolin.order;

import android.graphics.Color;
import android.view.View;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.LogisticsStatusBean;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmLogisticsStatusBinding;

public class LogisticsStatusVm extends OneDbViewModel<LogisticsStatusBean, VmLogisticsStatusBinding> {

    @Override
    protected void onBindData(VmLogisticsStatusBinding viewDataBinding, LogisticsStatusBean data, int dataPosition, int viewType) {
        viewDataBinding.setData(data);
        // On row 0, lineUp is INVISIBLE rather than GONE, so it still takes up its space and the
        // first row keeps the same layout as the others.
        viewDataBinding.lineUp.setVisibility(dataPosition == 0 ? View.INVISIBLE : View.VISIBLE);
        // Each branch sets both text colours and the icon, because a recycled row view keeps
        // whatever the previous binding left on it.
        if (dataPosition == 0) {
            viewDataBinding.tvStatus.setTextColor(Color.parseColor("#FF4F20"));
            viewDataBinding.tvDate.setTextColor(Color.parseColor("#FF4F20"));
            viewDataBinding.ivItemState.setImageResource(R.drawable.profile_logisticsstatus_yellow);
        } else {
            viewDataBinding.tvStatus.setTextColor(Color.parseColor("#999999"));
            viewDataBinding.tvDate.setTextColor(Color.parseColor("#999999"));
            viewDataBinding.ivItemState.setImageResource(R.drawable.profile_logisticsstatus_gray);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_logistics_status;
    }
}

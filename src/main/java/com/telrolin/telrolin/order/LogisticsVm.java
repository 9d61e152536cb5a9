/*
 * Binds a LogisticsBean to the vm_logistic layout. Setting the binding's data variable is the only
 * work done per row; the layout handles display of the fields.
 */
package com.telrolin.telrolin.order;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.LogisticsBean;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmLogisticBinding;

public class LogisticsVm extends OneDbViewModel<LogisticsBean, VmLogisticBinding> {

    @Override
    protected void onBindData(VmLogisticBinding viewDataBinding, LogisticsBean item, int dataPosition, int viewType) {
        viewDataBinding.setData(item);

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_logistic;
    }
}

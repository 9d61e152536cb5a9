/*
 * Row binder for score records: it sets the Score as the vm_point layout's data variable, and
 * every view type uses that one layout.
 */
package com.telrolin.telrolin.account;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.account.Score;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmPointBinding;

public class PointVm extends OneDbViewModel<Score, VmPointBinding> {

    @Override
    protected void onBindData(VmPointBinding dataBind, Score score, int dataPosition, int viewType) {
        dataBind.setData(score);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_point;
    }
}

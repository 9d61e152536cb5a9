/*
 * Binds each content image string into the vm_content_image layout through data binding; the
 * detail screen fills it with the product's content images.
 */
package com.telrolin.telrolin.shop;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.VmContentImageBinding;

public class ContentImageVm extends OneDbViewModel<String, VmContentImageBinding> {
    @Override
    protected void onBindData(VmContentImageBinding dataBind, String data, int position, int viewType) {
        dataBind.setData(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_content_image;
    }
}

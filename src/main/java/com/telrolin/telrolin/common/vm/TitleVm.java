/*
 * Holds one title string, set as data in the constructor, and shows it in the text view of
 * vm_common_title.
 */
package com.telrolin.telrolin.common.vm;

import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.SingleViewModle;
import com.telrolin.telrolin.R;

public class TitleVm extends SingleViewModle<String> {

    public TitleVm(String title) {
        super();
        setData(title);
    }

    @Override
    public void bindData(BaseViewHolder<String> holder, String s, int position, int viewType) {
        // Subclasses inherit this bind, so each layout they return must contain a view with id
        // text.
        holder.setText(R.id.text, s);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_common_title;
    }
}

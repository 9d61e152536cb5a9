/*
 * Holder that inflates the spacer layout into the parent without attaching it, and binds nothing,
 * so any data given is ignored.
 */
package com.telrolin.frame.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telrolin.frame.R;

public class SpaceViewHolder extends BaseViewHolder {
    public SpaceViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.spcae_viewmodel, parent, false));
    }

    @Override
    public void onBindData(Object data, int index, int viewType) {

    }
}

/*
 * An empty-data page inflated from app_empty. The extra constructors replace the layout's image
 * and message with the given icon and text.
 */
package com.telrolin.frame.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.telrolin.frame.R;
import com.telrolin.frame.databinding.AppEmptyBinding;

public class DsrEmptyView extends RelativeLayout {
    protected AppEmptyBinding binding;
    public DsrEmptyView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.app_empty,this,false);
        addView(view,new LayoutParams(-1,-1));
        binding=DataBindingUtil.bind(view);
        // A clickable, focusable root takes touches itself, so they do not reach the content
        // beneath the page.
        setClick(true);
    }
    public DsrEmptyView(Context context, String msg, int icon){
        this(context);
        binding.image.setImageResource(icon);
        binding.text.setText(msg);
    }
    public DsrEmptyView(Context context, int msg, int icon){
        this(context);
        binding.image.setImageResource(icon);
        binding.text.setText(msg);
    }
    protected void setClick(boolean clickable) {
        binding.root.setClickable(clickable);
        binding.root.setFocusable(clickable);
        binding.root.setFocusableInTouchMode(clickable);
    }

}

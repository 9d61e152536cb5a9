/*
 * Static adapters that data binding matches by attribute name, so layouts set imgSrc, visible,
 * strickout and countSelected as attributes.
 */
package com.telrolin.telrolin.common.utils;

import android.databinding.BindingAdapter;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.telrolin.common.view.star.RatingBar;

/**
 * Binding adapters of the data-bound layouts.
 */
public class DataBingAdapter {

    @BindingAdapter("imgSrc")
    public static void loadDefaultImgWithSrc(ImageView imageView, String url) {
        // Passes the login logo drawable as the default image for this load.
        LoadImageUtil.loadImage(imageView, url, com.telrolin.telrolin.R.drawable.login_icon_logo);
    }

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 删除线 (an original price).
     */
    @BindingAdapter("strickout")
    public static void strickout(TextView textView, boolean strickout) {
        int flags = textView.getPaintFlags();
        // Sets or clears only the strike-through bit, keeping the other paint flags the TextView
        // already had.
        textView.setPaintFlags(strickout ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @BindingAdapter("countSelected")
    public static void countSelected(RatingBar ratingBar, int count) {
        // The count is passed straight to the RatingBar.
        ratingBar.setCountSelected(count);
    }
}

package com.telrolin.frame.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL or file path into an ImageView.
 */
public class LoadImageUtil {
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * The placeholder shows while loading and when the load fails; no fade, so round views
     * (CircleImageView) take the loaded picture instead of keeping the placeholder.
     */
    public static void loadImage(ImageView imageView, String url, int placeholderRes) {
        Glide.with(imageView.getContext()).load(url).dontAnimate().placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}

/*
 * Supplies a list item whose view is an image banner. setString replaces the held list with one
 * entry and passes it to setData. BannerHolder binds that list to the banner, loads each image
 * through GlideImageLoader, and pauses autoplay while the item is detached from the window.
 */
package com.telrolin.telrolin.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telrolin.frame.adapter.BaseDbViewHolder;
import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.ViewModle;
import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.databinding.VmGoodsImageBinding;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageVm extends ViewModle<List<String>> {
    /**
     * setString reuses this list and clears it before adding, so after each call it holds exactly
     * one path.
     */
    List<String> list = new ArrayList<>();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own loader instance.
        return new BannerHolder(getItemView(parent, viewType),new GlideImageLoader());
    }

    public void setString(String string) {
        this.list.clear();
        this.list.add(string);
        setData(this.list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_goods_image;
    }


    static class BannerHolder extends BaseDbViewHolder<List<String>, VmGoodsImageBinding> {
        GlideImageLoader glideImageLoader;

        public BannerHolder(View itemView, GlideImageLoader glideImageLoader) {
            super(itemView);
            this.glideImageLoader=glideImageLoader;
        }

        @Override
        public void onBindData(List<String> data, int pos, int viewType) {
            //设置图片加载器
            mDatabing.banner.setImages(data);
            // The images and the loader are both set before start, so the banner starts with both
            // in place.
            mDatabing.banner.setImageLoader(glideImageLoader);
            mDatabing.banner.start();
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Autoplay follows window attachment, so a recycled or scrolled-off item stops
            // cycling.
            if (mDatabing.banner != null) {
                mDatabing.banner.startAutoPlay();
            }
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (mDatabing.banner != null) {
                mDatabing.banner.stopAutoPlay();
            }
        }
    }

    static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The path object is turned into text with String.valueOf, so a null entry becomes the
            // string "null".
            LoadImageUtil.loadImage(imageView, String.valueOf(path));
        }
    }
}

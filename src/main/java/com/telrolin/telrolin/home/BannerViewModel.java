/*
 * Row model that shows a list of banner entries as an auto-rotating image carousel. Binding turns
 * the entries into matching image and title lists, and images go through a shared loader that
 * delegates to LoadImageUtil. A click on an entry opens a web page only when that entry is marked
 * for it. Auto-play starts when the row is attached to the window and stops when it is detached.
 */
package com.telrolin.telrolin.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telrolin.frame.adapter.BaseDbViewHolder;
import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.ViewModle;
import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.banner.BannerBean;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.databinding.VmBannerBinding;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerViewModel extends ViewModle<List<BannerBean>> {
    private View itemView;
    /**
     * Returns the view stored by onCreateViewHolder: null before any holder exists, afterwards the
     * most recently created one.
     */
    public View getItemView(){
        return itemView;
    }
    /**
     * One loader instance is shared by every holder this model creates.
     */
    private GlideImageLoader glideImageLoader=new GlideImageLoader();
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the inflated view as a side effect before wrapping it in the holder.
        return new BannerHolder(itemView=getItemView(parent,viewType),glideImageLoader);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_banner;
    }

    static class BannerHolder extends BaseDbViewHolder<List<BannerBean>, VmBannerBinding>{
        GlideImageLoader glideImageLoader;
        public BannerHolder(View itemView,  GlideImageLoader glideImageLoader) {
            super(itemView);
            this.glideImageLoader = glideImageLoader;
        }

        @Override
        public void onBindData(final List<BannerBean> bannerBeans, int dataPosition, int itemViewType) {
            // Entry i fills index i of both lists, so a click position maps straight back to
            // bannerBeans.
            List<Object> images = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (BannerBean bean : bannerBeans) {
                images.add(bean.getImageUrl());
                titles.add(bean.getSceneRemark());
            }
            mDatabing.banner.setImages(images);
            mDatabing.banner.setBannerTitles(titles);
            mDatabing.banner.setImageLoader(glideImageLoader);
            // Each slide stays 8000 ms, that is 8 s, before the carousel moves on.
            mDatabing.banner.setDelayTime(8000);
            mDatabing.banner.start();
            mDatabing.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position indexes the list captured at bind time. Entries not marked for a
                    // web page do nothing on click.
                    BannerBean bannerBean = bannerBeans.get(position);
                    if (bannerBean.isToH5()) {
                        Router.toWebFragment(context,bannerBean.getWebTitle(),bannerBean.getWebUrl());
                    }
                }
            });

        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Guarded because the binding's banner view may be missing when attach happens.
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
            LoadImageUtil.loadImage(imageView,String.valueOf(path));
        }
    }
}

/*
 * Full-screen pager for a list of image paths taken from the "images" and "position" arguments. If
 * the list is missing or empty, only the empty view is shown. Otherwise a FragmentPagerAdapter
 * creates one ImageFragment per path and the pager opens at the given position. Each ImageFragment
 * loads its path with Glide as a bitmap at 1080x1920, hides its progress bar, and shows either the
 * bitmap or a fallback logo drawable on failure. PhotoListFragment's preview button reaches it
 * through Router.toWatchBigImage, passing the selected paths and position 0.
 */
package com.telrolin.telrolin.common.photo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.base.CommonFragment;
import com.telrolin.telrolin.databinding.FragementBigImageBinding;

import java.util.List;

@Route(path = "/fragment/watchBigImage")
public class BigImageFragment extends CommonDbFragment<FragementBigImageBinding> {

    /**
     * Null when the caller passed no "images" list; initView checks for this before building the
     * adapter.
     */
    private List<String> images;
    /**
     * Defaults to 0 when absent and is handed to the pager as is.
     */
    private int position;

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        images = bundle.getStringArrayList("images");
        position = bundle.getInt("position", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // A null or empty list stops here, so no adapter is set and the pager stays blank under
        // the empty view.
        if (images == null || images.size() == 0) {
            showEmptyView();
            return;
        }

        // Uses the child fragment manager so the page fragments are owned by this fragment rather
        // than by the activity.
        mDataBinding.viewPager.setAdapter(new Adapter(getChildFragmentManager(), images));
        mDataBinding.viewPager.setCurrentItem(position);

    }

    @Override
    protected int getLayoutId() {
        return com.telrolin.telrolin.R.layout.fragement_big_image;
    }

    @Override
    protected boolean needPaddingTop() {
        return false;
    }

    /**
     * Keeps the caller's list reference; getCount and getItem both read from it, so they stay
     * consistent as long as the list is not changed while paging.
     */
    static class Adapter extends FragmentPagerAdapter {

        private List<String> images;

        public Adapter(FragmentManager fm, List<String> images) {
            super(fm);
            this.images = images;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a fresh ImageFragment carrying just its own path.
            return ImageFragment.instance(images.get(position));
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }

    public static class ImageFragment extends CommonFragment {

        private String image;

        /**
         * The path travels in the arguments bundle under "image", which initArgs reads back, so it
         * is still there when the framework recreates the fragment.
         */
        public static ImageFragment instance(String image) {
            ImageFragment fragment = new ImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("image", image);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        protected void initArgs(@NonNull Bundle bundle) {
            super.initArgs(bundle);
            image = bundle.getString("image");
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            super.initView(savedInstanceState);

            final EasePhotoView photoView = findViewById(com.telrolin.telrolin.R.id.image);
            final ProgressBar loadLocalPb = findViewById(com.telrolin.telrolin.R.id.pb_load_local);

            // Both listener callbacks return true, so Glide does not apply the result itself.
            // Because into(1080, 1920) targets only a size, not a view, the listener is the only
            // place the bitmap or fallback reaches photoView.
            Glide.with(this)
                    .load(image)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            loadLocalPb.setVisibility(View.GONE);
                            // On any load failure the progress bar is hidden and the logo drawable
                            // is shown instead of an empty view.
                            photoView.setImageResource(com.telrolin.telrolin.R.drawable.login_icon_logo);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            loadLocalPb.setVisibility(View.GONE);
                            photoView.setImageBitmap(resource);
                            return true;
                        }
                    })
                    .into(1080, 1920);
        }

        @Override
        protected int getLayoutId() {
            return com.telrolin.telrolin.R.layout.ease_activity_show_big_image;
        }

        @Override
        protected boolean needPaddingTop() {
            return false;
        }
    }

}

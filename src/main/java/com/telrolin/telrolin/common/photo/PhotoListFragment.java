/*
 * Photo picker grid over MediaStore images. maxNum from the arguments selects single mode (maxNum
 * <= 1), where tapping a photo returns its path. Otherwise checkboxes fill an ordered set capped
 * at maxNum, and the Complete button returns that set. The first load shows the 60 most recent
 * images and builds lastAlbum from them. The title's right button opens the album list, and an
 * album returned with request code 99 reloads the grid with that bucket's photos. The preview
 * button opens the current selection in the big-image pager.
 */
package com.telrolin.telrolin.common.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.OnModleItemClickLisenter;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.adapter.SingleViewModle;
import com.telrolin.frame.utils.Itn;
import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.databinding.FragmentPhotoListBinding;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@Route(path = "/fragment/selectPhoto")
public class PhotoListFragment extends CommonDbFragment<FragmentPhotoListBinding> {

    /**
     * Spacing in pixels used by the grid decoration for left, right and bottom offsets.
     */
    private static final int divederLength = 15;
    private ImagePhotoModel imagePhotoModel;
    private static final int COLUMN_NUM = 3;
    /**
     * Null until a recent-photos load returns at least one image; it is passed to the album picker
     * as is, even while still null.
     */
    private Album lastAlbum;
    private int maxNum = 1;
    /**
     * LinkedHashSet keeps paths in the order they were checked and ignores duplicates; row
     * binding, the Complete label, the result and the preview all read this same set.
     */
    private Set<String> dataList = new LinkedHashSet<>();
    /**
     * Only used to seed dataList in initArgs.
     */
    private List<String> selectLists;

    private boolean single;

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        maxNum = bundle.getInt("maxNum", 1);

        selectLists = bundle.getStringArrayList("selectLists");
        // Cleared first so that a repeated initArgs call replaces the preselection instead of
        // adding to it.
        this.dataList.clear();
        if (selectLists != null)
            this.dataList.addAll(selectLists);

        // A maxNum of 0 or a negative value also switches to single mode.
        single = maxNum <= 1 ? true : false;
    }

    /**
     * Label for the Complete button, showing the selected count over the cap; with 2 of 9 picked
     * it reads "完成2/9".
     */
    private String getCompleteText() {
        return "完成" + dataList.size() + "/" + maxNum;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, COLUMN_NUM));
        mDataBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);

                if (itemPosition % COLUMN_NUM == 0) {
                    outRect.left = divederLength;
                }

                outRect.right = divederLength;
                outRect.bottom = divederLength;
            }
        });
        // imagePhotoModel must exist before the single-mode branch below attaches its click
        // listener to it.
        mDataBinding.recyclerView.setAdapter(new RecyclerViewAdapter(imagePhotoModel = new ImagePhotoModel()));


        // The bottom bar holding the Complete and preview buttons is hidden in single mode.
        mDataBinding.llMore.setVisibility(single ? View.GONE : View.VISIBLE);

        if (single) {
            imagePhotoModel.setOnModleItemClickLisenter(new OnModleItemClickLisenter<ImagePhoto>() {
                @Override
                public void onModleItemClick(ImagePhoto item, int position, int viewType) {
                    Intent intent = new Intent();
                    // Single mode returns just the full image path under "data".
                    intent.putExtra("data", item.getData());

                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                }
            });
        } else {
            mDataBinding.btnComplete.setText(getCompleteText());
            mDataBinding.btnComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty selection finishes with RESULT_CANCELED rather than returning an
                    // empty list.
                    if (dataList.isEmpty()) {
                        mActivity.setResult(Activity.RESULT_CANCELED);
                        mActivity.finish();
                        return;
                    }

                    Intent intent = new Intent();
                    // The set is copied into an ArrayList, in the order the photos were checked,
                    // before it is put in the result.
                    intent.putExtra("dataList", new ArrayList<>(dataList));

                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                }
            });
        }

        // A null bucket id means the 60 most recent photos.
        updateAlbum(null);

        mDataBinding.btnLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.size() == 0) {
                    ToastUtils.show("请选择图片");
                    return;
                }

                // The preview always opens at the first selected image.
                Router.toWatchBigImage(mActivity, new ArrayList<String>(dataList), 0);
            }
        });
    }

    /**
     * Queries on the io scheduler and delivers on the main thread. An empty or failed result shows
     * the empty view without calling setDataList, so the model keeps whatever rows it already had.
     */
    private void updateAlbum(final String bucketId) {
        Flowable.create(new FlowableOnSubscribe<List<ImagePhoto>>() {
            @Override
            public void subscribe(FlowableEmitter<List<ImagePhoto>> e) throws Exception {
                e.onNext(quaryPhoto(bucketId));
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<List<ImagePhoto>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoadingView();
                    }

                    @Override
                    public void onNext(List<ImagePhoto> list) {
                        if (list == null || list.size() == 0) {
                            showEmptyView();
                            return;
                        }
                        showSuccessView();

                        // Replaces the grid contents with the new list.
                        imagePhotoModel.setDataList(list);

                        // lastAlbum is rebuilt only for the recent-photos query. It gets a name, a
                        // count of up to 60 and the newest image as its icon, but no id.
                        if (TextUtils.isEmpty(bucketId)) {
                            lastAlbum = new Album();
                            lastAlbum.setName(Itn.getStringById(R.string.last_photos));
                            lastAlbum.setCount(list.size());
                            lastAlbum.setIcon(list.get(0).getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        showEmptyView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each row yields the full DATA path and a thumbnail path. The thumbnail comes from a
     * correlated subquery on the thumbnails table, aliased "thumbnail", which yields null when no
     * thumbnail row exists. A null cursor gives an empty list.
     */
    private List<ImagePhoto> quaryPhoto(String bucketId) {
        List<ImagePhoto> items = new ArrayList<>();
        ContentResolver cr = mActivity.getContentResolver();

        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projections = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
                "(SELECT " + MediaStore.Images.Thumbnails.DATA
                        + " FROM thumbnails WHERE thumbnails.image_id = images." + MediaStore.Images.Media._ID + ") AS thumbnail"};

        Cursor cs = TextUtils.isEmpty(bucketId) ?
                quaryPhotoLast60(cr, imagesUri, projections)
                : quaryPhotoByBucketId(cr, imagesUri, projections, bucketId);

        if (cs == null) return items;

        while (cs.moveToNext()) {
            String imagePath = cs.getString(cs.getColumnIndex(MediaStore.Images.Media.DATA));
            String thumbUrl = cs.getString(cs.getColumnIndex("thumbnail"));
            // Concatenating with "" makes a missing thumbnail log as "null" instead of failing.
            Log.d("PhotoList", thumbUrl + "");
            ImagePhoto item = new ImagePhoto(imagePath, thumbUrl);
            items.add(item);
        }

        if (!cs.isClosed()) {
            cs.close();
        }
        return items;
    }

    private Cursor quaryPhotoLast60(ContentResolver cr, Uri imagesUri, String[] projections) {
        // The LIMIT clause rides along in the sort-order string, so the query returns the 60
        // newest rows by DATE_ADDED.
        return MediaStore.Images.Media.query(cr, imagesUri,
                projections, MediaStore.Images.Media.MIME_TYPE + " != ?", new String[]{""},
                MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 60 offset 0");
    }

    private Cursor quaryPhotoByBucketId(ContentResolver cr, Uri imagesUri, String[] projections, String bucketId) {
        // Returns every image in the bucket, newest first, with no row limit.
        return MediaStore.Images.Media.query(cr, imagesUri,
                projections, MediaStore.Images.Media.BUCKET_ID + " = ? and " +
                        MediaStore.Images.Media.MIME_TYPE + " != ?",
                new String[]{bucketId, ""},
                MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build()
                .centerText(R.string.last_photos)
                .rightText(R.string.album)
                .create();
    }

    @Override
    public void rightClick() {
        super.rightClick();
        // Opens the album picker, passing lastAlbum even when it is still null.
        Router.toSelectAlbum(mActivity, lastAlbum);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with RESULT_OK, request code 99 and a non-null Intent are handled;
        // everything else is ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != 99 || data == null) return;

        Album album = data.getParcelableExtra("album");
        if (mTitleConfig != null)
            mTitleConfig.updateCenterText(album.getName());
        // The bucket id is non-empty here, so this reload leaves lastAlbum unchanged.
        updateAlbum(album.getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_list;
    }

    /**
     * Inner, non-static class so that row binding can read single, maxNum, dataList and the
     * Complete button of the enclosing fragment.
     */
    public class ImagePhotoModel extends SingleViewModle<ImagePhoto> {

        @Override
        public void bindData(final BaseViewHolder<ImagePhoto> holder, final ImagePhoto item, int position, int viewType) {

            // Shows the thumbnail when MediaStore has one and otherwise falls back to the
            // full-size file.
            String path = TextUtils.isEmpty(item.getThumb()) ? item.getData() : item.getThumb();
            LoadImageUtil.loadImage(holder.getView(R.id.iamge), path);

            holder.setVisable(R.id.cb, !single);
            // Check state is restored from dataList on every bind, because recycled holders still
            // carry the previous row's state.
            holder.setCheck(R.id.cb, dataList.contains(item.getData()));

            if (!single)
                holder.setOnClickListner(R.id.cb, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The CheckBox has already toggled when the click arrives. If it is now
                        // checked but the cap is reached (e.g. maxNum 3 with 3 selected), it is
                        // unchecked again and nothing is added.
                        if (((CheckBox) v).isChecked()) {
                            if (dataList.size() >= maxNum) {
                                holder.setCheck(R.id.cb, false);
                                return;
                            }
                            dataList.add(item.getData());
                        } else {
                            dataList.remove(item.getData());
                        }
                        // The label is refreshed after every add or remove so the count stays in
                        // step with dataList.
                        mDataBinding.btnComplete.setText(getCompleteText());
                    }
                });
        }

        @Override
        public int getLayoutId(int type) {
            return R.layout.model_image_photo;
        }

        @Override
        public int getSpanCount() {
            return COLUMN_NUM;
        }

    }
}

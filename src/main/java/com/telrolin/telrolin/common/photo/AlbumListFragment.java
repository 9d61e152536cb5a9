/*
 * Shows the device's image buckets as an album picker and hands the chosen one back to the caller.
 * An optional album passed in the arguments is added to the shared AlbumModel first. A MediaStore
 * query grouped by bucket then runs through an Rx Flowable, and its rows are appended after that
 * album. Tapping a row puts that Album in the result under "album" with RESULT_OK and finishes the
 * activity. The title's right button finishes it without setting a result.
 */
package com.telrolin.telrolin.common.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.frame.adapter.OnModleItemClickLisenter;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.adapter.TestItemD;
import com.telrolin.frame.widget.title.TitleConfig;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.common.vm.OneDbViewModel;
import com.telrolin.telrolin.databinding.FragmentAlbumListBinding;
import com.telrolin.telrolin.databinding.ModelItemAlbumBinding;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fragment/selectAlbum")
public class AlbumListFragment extends CommonDbFragment<FragmentAlbumListBinding> {

    /**
     * Created in initView and used as the adapter's data source, the decoration's input and the
     * click handler; initView must run before anything touches it.
     */
    private AlbumModel mAlbumModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The model is assigned inline here because the next line and the "last" insertion below
        // both need it.
        mDataBinding.recyclerView.setAdapter(new RecyclerViewAdapter(mAlbumModel = new AlbumModel()));
        mDataBinding.recyclerView.addItemDecoration(new TestItemD(mAlbumModel, 2));

        if (getArguments() != null) {
            // The album passed as "last" (none before the recent photos have loaded) is added
            // before the query result arrives, so it stays the first row, above the buckets.
            final Album last = getArguments().getParcelable("last");
            if (last != null) mAlbumModel.add(last);
        }

        // Emits one list and completes; onStart shows the loading view, onNext switches to success
        // even for an empty list, and any exception thrown by quaryAlbum reaches onError and shows
        // the empty view.
        Flowable.create(new FlowableOnSubscribe<List<Album>>() {
            @Override
            public void subscribe(FlowableEmitter<List<Album>> e) throws Exception {
                e.onNext(quaryAlbum());
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .compose(RxUtil.<List<Album>>rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<List<Album>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLoadingView();
                    }

                    @Override
                    public void onNext(List<Album> albums) {
                        showSuccessView();
                        // Appends to whatever is already in the model, so a passed-in album keeps
                        // index 0.
                        mAlbumModel.addAll(albums);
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
     * Builds one Album per group of the grouped MediaStore query, using the bucket id, display
     * name, DATA path as icon and the group's row count; a null cursor yields an empty list.
     * Groups are keyed on BUCKET_DISPLAY_NAME, so two buckets sharing a name come back as one row.
     */
    private List<Album> quaryAlbum() {

        List<Album> items = new ArrayList<>();

        // The sixth projection entry is an SQL expression rather than a named column, which is why
        // its value is later read by index 5.
        String[] projections = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, "count(_id)"};
        // The selection closes the WHERE clause early to inject a GROUP BY; the trailing "--(" comments out the rest
        Cursor cs = mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projections, MediaStore.Images.Media.MIME_TYPE + " != ?" + ") group by "
                        + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " --(", new String[]{""}, "");

        if (cs == null) return items;

        while (cs.moveToNext()) {

            String id = cs.getString(cs.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
            String name = cs.getString(cs.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            long imgID = cs.getLong(cs.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            String nailUrl = cs.getString(cs.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            String imageUrl = cs.getString(cs.getColumnIndex(MediaStore.Images.Media.DATA));
            // Index 5 is the position of "count(_id)" in the projection; reordering the projection
            // would break this read.
            int count = cs.getInt(5);

            Album item = new Album();
            // The icon is the DATA file path of whichever row the grouped query returns for the
            // bucket.
            item.setIcon(imageUrl);
            item.setCount(count);
            item.setName(name);
            item.setId(id);

            items.add(item);
        }
        // The cursor is closed only after the loop, so every row has been read.
        if (!cs.isClosed()) {

            cs.close();
        }
        return items;
    }

    @Override
    protected TitleConfig getTitleConfig() {
        return TitleConfig.build()
                .centerText(R.string.select_album)
                .rightText(R.string.cancel)
                .create();
    }

    /**
     * Cancelling just finishes the host activity; no result is set, so the caller gets the
     * activity's default result.
     */
    @Override
    public void rightClick() {
        super.rightClick();
        mActivity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_list;
    }

    /**
     * Row model that binds each Album into model_item_album and registers itself as its own
     * item-click listener in the constructor.
     */
    class AlbumModel extends OneDbViewModel<Album, ModelItemAlbumBinding> implements OnModleItemClickLisenter<Album> {

        public AlbumModel() {
            setOnModleItemClickLisenter(this);
        }

        @Override
        protected void onBindData(ModelItemAlbumBinding dataBinding, Album item, int position, int viewType) {
            dataBinding.setAlbum(item);
        }

        @Override
        public int getLayoutId(int type) {
            return R.layout.model_item_album;
        }

        /**
         * The Album goes into the result as a Parcelable under "album", the key PhotoListFragment
         * reads in onActivityResult.
         */
        @Override
        public void onModleItemClick(Album item, int position, int viewType) {
            Intent intent = new Intent();
            intent.putExtra("album", item);

            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }
}

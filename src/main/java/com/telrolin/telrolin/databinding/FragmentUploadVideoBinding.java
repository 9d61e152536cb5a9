/*
 * Binds the upload-video screen's views to three variables: a video image string, a cover string
 * and one shared click listener. Each setter stores its value, sets its own bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose inputs changed. Whether videoImg and cover are empty decides the true or
 * false handed to DataBingAdapter.setVisible for each view. Instances come from the static inflate
 * and bind methods, which check the root view's tag before construction.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.common.utils.DataBingAdapter;

public class FragmentUploadVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // data_name is the only view found by id rather than by binding tag; it fills slot 12, the
        // last of the 13 slots mapBindings returns.
        sViewsWithIds.put(com.telrolin.telrolin.R.id.data_name, 12);
    }

    @NonNull
    public final ImageButton btnAdd;
    @NonNull
    public final ImageButton btnAddVideo;
    @NonNull
    public final ImageButton btnDelete;
    @NonNull
    public final ImageButton btnDeleteVideo;
    @NonNull
    public final TextView btnSelectJuji;
    @NonNull
    public final Button btnUpload;
    @NonNull
    public final EditText dataName;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    public final TextView tvTime;
    @Nullable
    private String mCover;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Bit meanings: 0x1 videoImg, 0x2 cover, 0x4 click, 0x8 rebind everything. The field starts as
     * -1L, with every bit set, until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private String mVideoImg;

    public FragmentUploadVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each array index is a view's binding slot. The casts below must match the layout's
        // widget types, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnAdd = (ImageButton) bindings[9];
        this.btnAdd.setTag(null);
        this.btnAddVideo = (ImageButton) bindings[5];
        this.btnAddVideo.setTag(null);
        this.btnDelete = (ImageButton) bindings[7];
        this.btnDelete.setTag(null);
        this.btnDeleteVideo = (ImageButton) bindings[3];
        this.btnDeleteVideo.setTag(null);
        this.btnSelectJuji = (TextView) bindings[10];
        this.btnSelectJuji.setTag(null);
        this.btnUpload = (Button) bindings[11];
        this.btnUpload.setTag(null);
        // No setTag call here, because this view comes from the id map and not from a binding tag.
        this.dataName = (EditText) bindings[12];
        this.ivCover = (ImageView) bindings[6];
        this.ivCover.setTag(null);
        this.ivVideo = (ImageView) bindings[1];
        this.ivVideo.setTag(null);
        this.llAdd = (LinearLayout) bindings[8];
        this.llAdd.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTime = (TextView) bindings[2];
        this.tvTime.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so every view gets its initial state even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 overlaps every mask in executeBindings (0x9, 0xa, 0xc), so the next pass runs
            // every block. Assigning rather than OR-ing loses nothing, since every block runs
            // anyway.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a setter or invalidateAll has run since the last executeBindings
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false instead of throwing. A value of the wrong type for a known
        // id throws ClassCastException from the cast.
        if (BR.videoImg == variableId) {
            setVideoImg((String) variable);
        } else if (BR.cover == variableId) {
            setCover((String) variable);
        } else if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The view is not changed here; it keeps the old state until the requested rebind runs
     * executeBindings.
     */
    public void setVideoImg(@Nullable String VideoImg) {
        this.mVideoImg = VideoImg;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.videoImg);
        super.requestRebind();
    }

    @Nullable
    public String getVideoImg() {
        return mVideoImg;
    }

    public void setCover(@Nullable String Cover) {
        this.mCover = Cover;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.cover);
        super.requestRebind();
    }

    @Nullable
    public String getCover() {
        return mCover;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observed fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing in one locked step means a setter that runs during this pass
            // sets its bit afresh and gets a later pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoImg = mVideoImg;
        java.lang.String cover = mCover;
        android.view.View.OnClickListener click = mClick;
        boolean videoImgEmpty = false;
        boolean videoImgNotEmpty = false;
        boolean coverEmpty = false;
        boolean coverNotEmpty = false;
        // Example: after only setVideoImg("a"), dirtyFlags is 0x1. 0x1 & 0x9 is nonzero, so this
        // block runs and videoImgNotEmpty is true. 0x1 & 0xa and 0x1 & 0xc are zero, so the cover
        // and listener views are left alone.
        if ((dirtyFlags & 0x9L) != 0) {
            // TextUtils.isEmpty returns true for both null and "", so a null videoImg takes the
            // empty branch.
            videoImgEmpty = TextUtils.isEmpty(videoImg);
            videoImgNotEmpty = !videoImgEmpty;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            coverEmpty = TextUtils.isEmpty(cover);
            coverNotEmpty = !coverEmpty;
        }
        // If click is null, null is passed to setOnClickListener on all eight views.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnAdd.setOnClickListener(click);
            this.btnAddVideo.setOnClickListener(click);
            this.btnDelete.setOnClickListener(click);
            this.btnDeleteVideo.setOnClickListener(click);
            this.btnSelectJuji.setOnClickListener(click);
            this.btnUpload.setOnClickListener(click);
            this.ivCover.setOnClickListener(click);
            this.ivVideo.setOnClickListener(click);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // btnDelete and ivCover get coverNotEmpty while llAdd gets coverEmpty, so the two
            // sides always receive opposite values.
            DataBingAdapter.setVisible(this.btnDelete, coverNotEmpty);
            DataBingAdapter.setVisible(this.ivCover, coverNotEmpty);
            DataBingAdapter.loadDefaultImgWithSrc(this.ivCover, cover);
            DataBingAdapter.setVisible(this.llAdd, coverEmpty);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            DataBingAdapter.setVisible(this.btnDeleteVideo, videoImgNotEmpty);
            DataBingAdapter.setVisible(this.ivVideo, videoImgNotEmpty);
            // mboundView4 gets videoImgEmpty while the other three views get videoImgNotEmpty.
            DataBingAdapter.setVisible(this.mboundView4, videoImgEmpty);
            DataBingAdapter.setVisible(this.tvTime, videoImgNotEmpty);
        }
    }

    @NonNull
    public static FragmentUploadVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUploadVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentUploadVideoBinding>inflate(inflater, com.telrolin.telrolin.R.layout.fragment_upload_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUploadVideoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUploadVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through the tag check in bind.
        return bind(inflater.inflate(com.telrolin.telrolin.R.layout.fragment_upload_video, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUploadVideoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUploadVideoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. A null tag or a tag from another layout throws
        // RuntimeException, and the message includes the tag.
        if (!"layout/fragment_upload_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUploadVideoBinding(bindingComponent, view);
    }

}

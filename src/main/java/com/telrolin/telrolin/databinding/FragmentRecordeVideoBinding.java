/*
 * Wraps the inflated video recorder screen: a FrameLayout root with a CameraView, a
 * FocusImageView, a top progress bar, and close, record and publish buttons. Those three buttons
 * carry binding tags and receive one shared click listener, while the other views are found by id
 * and only exposed as fields. setClick stores the listener and flags bit 0, and invalidateAll
 * flags bit 1. The queued executeBindings copies and clears the flags under a lock and applies the
 * listener to the three buttons when either bit is set.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.view.video.CameraView;
import com.telrolin.telrolin.common.view.video.FocusImageView;

/**
 * Binding of fragment_recorde_video.xml: the video recorder; click goes to close, record and
 * publish.
 */
public class FragmentRecordeVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only the views with no binding, which are found by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final TextView btnPublish;
    @NonNull
    public final ImageView btnRecord;
    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final FocusImageView focusImageView;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ProgressBar topProgress;
    @Nullable
    private View.OnClickListener mClick;

    // bit 0 (0x1L): click changed, bit 1 (0x2L): rebind everything
    private long mDirtyFlags = -1L;

    static {
        // Only three views need id lookup, in slots 4 to 6, because slots 1 to 3 are the tagged
        // buttons.
        sViewsWithIds.put(R.id.camera_view, 4);
        sViewsWithIds.put(R.id.focus_image_view, 5);
        sViewsWithIds.put(R.id.top_progress, 6);
    }

    public FragmentRecordeVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root, three tagged buttons and three id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnClose = (TextView) bindings[1];
        this.btnClose.setTag(null);
        this.btnPublish = (TextView) bindings[3];
        this.btnPublish.setTag(null);
        this.btnRecord = (ImageView) bindings[2];
        // The record image is tagged and takes the listener directly, so its tag is cleared like
        // those of the other two buttons.
        this.btnRecord.setTag(null);
        // Cast to the app's CameraView type, so a different view under this id fails construction
        // with ClassCastException.
        this.cameraView = (CameraView) bindings[4];
        this.focusImageView = (FocusImageView) bindings[5];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topProgress = (ProgressBar) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1, replacing any pending click bit, which is harmless since
            // executeBindings treats both bits alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, so this is true before the first pass and after
            // every setClick or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false and leaves mClick alone; for BR.click the value must be a
        // listener or null.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 0 is ORed in, so a pending bit 1 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding hear that click changed before the rebind runs.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps any bit set during the pass for the next one.
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;

        // Mask 0x3: the initial -1L gives 0x3, invalidateAll's 0x2 gives 0x2, and setClick's 0x1
        // gives 0x1, all nonzero, so every pass with pending flags reapplies the listener to
        // close, record and publish.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnClose.setOnClickListener(click);
            this.btnRecord.setOnClickListener(click);
            this.btnPublish.setOnClickListener(click);
        }
    }

    @NonNull
    public static FragmentRecordeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecordeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates under the given parent, attaching the view when attachToRoot is
        // true.
        return DataBindingUtil.<FragmentRecordeVideoBinding>inflate(inflater, R.layout.fragment_recorde_video,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRecordeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecordeVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the tag in bind before wrapping.
        return bind(inflater.inflate(R.layout.fragment_recorde_video, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRecordeVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecordeVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or an untagged one, throws a RuntimeException here instead
        // of being wrapped.
        if (!"layout/fragment_recorde_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecordeVideoBinding(bindingComponent, view);
    }
}

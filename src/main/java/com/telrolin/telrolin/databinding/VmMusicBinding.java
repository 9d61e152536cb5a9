/*
 * Binds a Music record to the vm_music layout. The cover image string goes to ivCover through
 * DataBingAdapter.loadDefaultImgWithSrc, and the name and time strings go to two TextViews.
 * setData sets bit 1 of mDirtyFlags and invalidateAll sets bit 2, and each asks for a rebind.
 * executeBindings reads and clears the bits under the lock and, when either is set, pushes all
 * three values together. btnCollect is exposed to callers but has no binding of its own, and every
 * factory ends in the constructor, which maps views once and schedules the first bind.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolin.frame.widget.image.StateImageView;
import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.Music;
import com.telrolin.telrolin.common.utils.DataBingAdapter;

public class VmMusicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final StateImageView btnCollect;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private Music mData;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;
    private long mDirtyFlags;

    static {
        // btn_collect is the only id-only view. It takes slot 4, after the root and the three
        // data-bound views in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_collect, 4);
    }

    public VmMusicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;

        // Five slots: the root, the cover, the name, the time and the collect button.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnCollect = (StateImageView) bindings[4];
        this.ivCover = (ImageView) bindings[1];
        // Data-bound views lose their marker tag once found; the root gets its tag back from
        // setRootTag.
        this.ivCover.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvTime = (TextView) bindings[3];
        this.tvTime.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces a full refresh, and the mask 3 in executeBindings treats it the same as
            // a data change.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the data variable is accepted; a value that is not a Music fails the cast with
        // ClassCastException.
        if (BR.data == variableId) {
            setData((Music) variable);
            return true;
        }
        return false;
    }

    /**
     * No observable fields are registered, so field changes never cause rebinds.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setData(@Nullable Music Data) {
        // A null record is allowed; the next bind then passes null to all three views.
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public Music getData() {
        return this.mData;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        String dataImage = null;
        String dataTimeStr = null;
        String dataName = null;
        synchronized (this) {
            // Reading and clearing the bits in one locked step means a setData made during the
            // bind sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Music data = this.mData;
        if ((dirtyFlags & 3L) != 0L) {
            // With a null record the three values stay null, and they are still pushed to the
            // views below.
            if (data != null) {
                dataTimeStr = data.getTimeStr();
                dataImage = data.getImage();
                dataName = data.getName();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The image string is passed even when it is null, so loadDefaultImgWithSrc decides
            // what a missing source shows.
            DataBingAdapter.loadDefaultImgWithSrc(this.ivCover, dataImage);
            TextViewBindingAdapter.setText(this.tvName, dataName);
            TextViewBindingAdapter.setText(this.tvTime, dataTimeStr);
        }
    }

    @NonNull
    public static VmMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return VmMusicBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<VmMusicBinding>inflate(inflater, R.layout.vm_music, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return VmMusicBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then bind checks the tag on the inflated root.
        return bind(inflater.inflate(R.layout.vm_music, null, false), bindingComponent);
    }

    @NonNull
    public static VmMusicBinding bind(@NonNull View view) {
        return VmMusicBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmMusicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from vm_music, or one with no tag, fails here with RuntimeException.
        if (!"layout/vm_music_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VmMusicBinding(bindingComponent, view);
    }
}

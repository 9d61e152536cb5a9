/*
 * Binds a View.OnClickListener to the record-choice buttons. setClick stores it and sets a dirty
 * bit, and requestRebind schedules executeBindings, which reads the listener and sets it on each
 * button. The buttons are also public fields for callers that need them directly. No child is
 * found by id, so sViewsWithIds is null. Each method reads or writes the dirty flags only under
 * the binding's lock.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

/**
 * The record-type choice: video, dubbing over the music, or voice only. All three buttons go
 * to the one click listener, which tells them apart by id.
 */
public class PopRecordTypeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final Button btnRecordAudio;
    @NonNull
    public final Button btnRecordMixAudio;
    @NonNull
    public final Button btnRecordVideo;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mClick;
    private long mDirtyFlags = -1L;

    public PopRecordTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 3 are the buttons, each tagged for the click binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Slot order follows the layout: video is 1, mixed audio 2 and audio 3, so the casts below
        // are not in field order.
        this.btnRecordAudio = (Button) bindings[3];
        // Clearing each binding tag frees the button's tag for normal use.
        this.btnRecordAudio.setTag(null);
        this.btnRecordMixAudio = (Button) bindings[2];
        this.btnRecordMixAudio.setTag(null);
        this.btnRecordVideo = (Button) bindings[1];
        this.btnRecordVideo.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which attaches mClick; it stays null until setClick is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2; executeBindings handles both bits the same way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for other ids. A value under BR.click that isn't a View.OnClickListener
        // fails the cast.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        // The listener is stored before the flag is set, so the pass scheduled below attaches this
        // listener and not an older one.
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        // Always false, because no observable field is registered with this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step, so a setClick during the pass
            // starts another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        // Either bit reattaches the listener to all three buttons. A null listener removes an
        // earlier one from each, so after setClick(null) no button's click reaches a listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnRecordVideo.setOnClickListener(click);
            this.btnRecordMixAudio.setOnClickListener(click);
            this.btnRecordAudio.setOnClickListener(click);
        }
    }

    @NonNull
    public static PopRecordTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopRecordTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PopRecordTypeBinding>inflate(inflater, R.layout.pop_record_type, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopRecordTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopRecordTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's container-dependent layout attributes are dropped.
        return bind(inflater.inflate(R.layout.pop_record_type, null, false), bindingComponent);
    }

    @NonNull
    public static PopRecordTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopRecordTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's tagged root passes; other views throw before the constructor casts.
        if (!"layout/pop_record_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopRecordTypeBinding(bindingComponent, view);
    }
}

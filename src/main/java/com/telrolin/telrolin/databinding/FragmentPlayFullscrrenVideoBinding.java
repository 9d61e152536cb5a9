/*
 * Connects the fullscreen-video layout to code: it resolves the back and record buttons, the
 * player and a status view once, and routes one click listener to both buttons. setClick or
 * setVariable stores the listener, flags it and requests a rebind, and executeBindings later
 * copies it onto the buttons. The constructor flags a full rebind, so the first pass applies the
 * listener even when none was set, passing null. inflate and bind construct it after checking the
 * root's tag.
 */
package com.telrolin.telrolin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

public class FragmentPlayFullscrrenVideoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the player and status view are looked up by id, at slots 3 and 4; slots 1 and 2,
        // the buttons, are located by mapBindings from their tags.
        sViewsWithIds.put(R.id.player, 3);
        sViewsWithIds.put(R.id.view_status, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView btnBack;
    @NonNull
    public final android.widget.Button btnRecord;
    @NonNull
    public final com.telrolin.telrolin.episode.FullPlayer player;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View viewStatus;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;

    /**
     * Bit 0x1 marks a changed listener and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentPlayFullscrrenVideoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnBack = (android.widget.TextView) bindings[1];
        // Clears the tag used to locate this button, so getTag() on it returns null afterwards.
        this.btnBack.setTag(null);
        this.btnRecord = (android.widget.Button) bindings[2];
        this.btnRecord.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.player = (com.telrolin.telrolin.episode.FullPlayer) bindings[3];
        this.viewStatus = (android.view.View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the click variable
        if (BR.click == variableId) {
            // A value of another type throws ClassCastException here before anything is stored.
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // OR keeps a pending full-rebind bit set if the listener changes before the first
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        // The buttons are not touched here; their listeners change only when executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setClick after this snapshot sets its
            // bit again and causes another pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        // 0x3 covers both bits: after setClick alone dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so both
        // buttons get the listener; after construction it is 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnBack.setOnClickListener(click);
            this.btnRecord.setOnClickListener(click);
        }
    }
    @NonNull
    public static FragmentPlayFullscrrenVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPlayFullscrrenVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentPlayFullscrrenVideoBinding>inflate(inflater, R.layout.fragment_play_fullscrren_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPlayFullscrrenVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPlayFullscrrenVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_play_fullscrren_video, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPlayFullscrrenVideoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPlayFullscrrenVideoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws, reporting the tag it found, for a view not inflated from
        // fragment_play_fullscrren_video.
        if (!"layout/fragment_play_fullscrren_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPlayFullscrrenVideoBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

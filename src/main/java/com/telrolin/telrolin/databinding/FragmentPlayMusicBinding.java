/*
 * Binds the music-player layout: it resolves a cover image, seek bar, two time labels, a fragment
 * container, a bottom bar and the previous, play and next controls, and hands one click listener
 * to all three controls. The listener goes in through setClick or setVariable, which flag it and
 * request a rebind; executeBindings applies it later. The seek bar, labels, cover and container
 * are only exposed as fields and nothing here writes to them. Static inflate and bind methods
 * construct it after checking the root view's tag.
 */
package com.telrolin.telrolin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

public class FragmentPlayMusicBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 9 come from ids; slots 1 to 3, the three controls, are found by mapBindings
        // from their tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
        sViewsWithIds.put(R.id.bottom_seek_progress, 6);
        sViewsWithIds.put(R.id.tv_current_time, 7);
        sViewsWithIds.put(R.id.tv_total_time, 8);
        sViewsWithIds.put(R.id.bottom, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout bottom;
    @NonNull
    public final android.widget.SeekBar bottomSeekProgress;
    @NonNull
    public final android.widget.ImageButton btnNext;
    @NonNull
    public final android.widget.CheckBox btnPlay;
    @NonNull
    public final android.widget.ImageButton btnPre;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivCover;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvCurrentTime;
    @NonNull
    public final android.widget.TextView tvTotalTime;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;

    /**
     * Bit 0x1 flags a new listener, 0x2 a full rebind; the all-ones start value is replaced in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentPlayMusicBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots, the root plus nine views; each cast below throws ClassCastException if that
        // view has another type in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bottom = (android.widget.LinearLayout) bindings[9];
        this.bottomSeekProgress = (android.widget.SeekBar) bindings[6];
        this.btnNext = (android.widget.ImageButton) bindings[3];
        this.btnNext.setTag(null);
        this.btnPlay = (android.widget.CheckBox) bindings[2];
        this.btnPlay.setTag(null);
        this.btnPre = (android.widget.ImageButton) bindings[1];
        this.btnPre.setTag(null);
        this.fragmentContainer = (android.widget.FrameLayout) bindings[5];
        this.ivCover = (de.hdodenhof.circleimageview.CircleImageView) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCurrentTime = (android.widget.TextView) bindings[7];
        this.tvTotalTime = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 alone, which is enough for executeBindings to
                // apply everything.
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
            // Marks only the listener bit; OR keeps a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        // Worked case: construction leaves 0x2, and setClick(l) before the first pass makes it
        // 0x3; 0x3 & 0x3 is non-zero, so all three controls get l in one pass. With no setClick
        // they get null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnNext.setOnClickListener(click);
            // CompoundButton toggles its checked state before the click listener runs, so the
            // listener sees the new state of btnPlay.
            this.btnPlay.setOnClickListener(click);
            this.btnPre.setOnClickListener(click);
        }
    }
    @NonNull
    public static FragmentPlayMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPlayMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentPlayMusicBinding>inflate(inflater, R.layout.fragment_play_music, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPlayMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPlayMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not applied against a
        // container, then checks and wraps the view through bind.
        return bind(inflater.inflate(R.layout.fragment_play_music, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPlayMusicBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPlayMusicBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view not inflated from fragment_play_music throws, with its actual tag in the
        // message.
        if (!"layout/fragment_play_music_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPlayMusicBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

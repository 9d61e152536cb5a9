/*
 * Wraps the inflated dubbing recorder screen and wires one click listener to three of its views:
 * close, publish and the frame around the record button. The constructor fills the slots two ways:
 * the root and slots 1 to 3 come from binding tags, because they are the ones given the listener,
 * and slots 4 to 11 come from the id table as plain lookup. setClick stores the listener and flags
 * bit 0, while invalidateAll flags bit 1. The queued executeBindings copies and clears the flags
 * under a lock and applies the stored listener to all three targets when either bit is set. The
 * progress bar, text views, the player, the LrcView and the record and pause images are left to
 * the caller.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.media.icr.LrcView;
import com.telrolin.telrolin.episode.RecordAudioPlayer;

/**
 * Binding of fragment_record_audio.xml: the dubbing recorder; click goes to close, publish and the
 * record button area.
 */
public class FragmentRecordAudioBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that bind nothing to their slots in the array built by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final ImageView btnPause;
    @NonNull
    public final TextView btnPublish;
    @NonNull
    public final ImageView btnRecord;
    @NonNull
    public final FrameLayout btnRecordParent;
    @NonNull
    public final LrcView lrcView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecordAudioPlayer player;
    @NonNull
    public final ProgressBar topProgress;
    @NonNull
    public final TextView tvOver;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvVoice;
    @Nullable
    private View.OnClickListener mClick;

    // bit 0 (0x1L): click changed, bit 1 (0x2L): rebind everything
    private long mDirtyFlags = -1L;

    static {
        // Id slots start at 4, after the root in slot 0 and the three tagged click targets in
        // slots 1 to 3; renumbering either group means changing the constructor casts too.
        sViewsWithIds.put(R.id.top_progress, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.player, 6);
        sViewsWithIds.put(R.id.lrcView, 7);
        sViewsWithIds.put(R.id.tv_voice, 8);
        sViewsWithIds.put(R.id.tv_over, 9);
        sViewsWithIds.put(R.id.btn_record, 10);
        sViewsWithIds.put(R.id.btn_pause, 11);
    }

    public FragmentRecordAudioBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 is one past the last slot, 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnClose = (TextView) bindings[1];
        this.btnClose.setTag(null);
        this.btnPause = (ImageView) bindings[11];
        this.btnPublish = (TextView) bindings[2];
        this.btnPublish.setTag(null);
        this.btnRecord = (ImageView) bindings[10];
        this.btnRecordParent = (FrameLayout) bindings[3];
        // The tag is cleared because the frame is found by its binding tag. The frame, not the
        // record image in slot 10, is what receives the click listener.
        this.btnRecordParent.setTag(null);
        this.lrcView = (LrcView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Cast to the app's RecordAudioPlayer type, so the layout must place that view type under
        // the player id.
        this.player = (RecordAudioPlayer) bindings[6];
        this.topProgress = (ProgressBar) bindings[4];
        this.tvOver = (TextView) bindings[9];
        this.tvTime = (TextView) bindings[5];
        this.tvVoice = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 requests a full rebind; it replaces any pending bit 0, which is harmless
            // because both bits lead to the same work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, starting with the -1L the field holds before construction
            // finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.click is accepted; any other id returns false, and a value for BR.click that is
        // not a listener throws ClassCastException from the cast.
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
            // Starting from 0, setClick gives 0x1; an invalidateAll after it overwrites the value
            // with 0x2, and either way the mask test in executeBindings passes.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that click changed, before the rebind is requested.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed inside the lock, so a setClick during the pass sets bit 0 again and triggers
            // another pass.
            mDirtyFlags = 0;
        }
        // Read once into a local, so all three views get the same listener even if setClick runs
        // during the pass.
        View.OnClickListener click = mClick;

        // A single listener serves all three targets, so it receives the clicked view and has to
        // tell them apart from it; a null listener clears all three at once.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnClose.setOnClickListener(click);
            this.btnPublish.setOnClickListener(click);
            this.btnRecordParent.setOnClickListener(click);
        }
    }

    @NonNull
    public static FragmentRecordAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecordAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRecordAudioBinding>inflate(inflater, R.layout.fragment_record_audio,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag is checked before
        // the constructor runs.
        return bind(inflater.inflate(R.layout.fragment_record_audio, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRecordAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecordAudioBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not carrying this layout's root tag, a null tag included, throws a
        // RuntimeException that shows the tag found.
        if (!"layout/fragment_record_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecordAudioBinding(bindingComponent, view);
    }
}

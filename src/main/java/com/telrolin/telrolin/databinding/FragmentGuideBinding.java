/*
 * Wraps the inflated guide layout, a LinearLayout root holding one enter Button, and routes a
 * single click listener to that button. A static inflate or bind call builds the object, and the
 * constructor maps the tagged views into fields and then marks everything dirty. setClick, or
 * setVariable with BR.click, stores the listener and sets a dirty bit. The library later runs
 * executeBindings, which copies and clears the flags under a lock and applies the listener when
 * either of the two low bits is set.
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
 * Binding of fragment_guide.xml: the guide page; click goes to the enter button.
 */
public class FragmentGuideBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only views needed are the root and the button, and both are found through
     * binding tags rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button btnEnter;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mClick;

    // bit 0 (0x1L): click changed, bit 1 (0x2L): rebind everything
    private long mDirtyFlags = -1L;

    public FragmentGuideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 2 sizes the returned array: slot 0 is the root LinearLayout and slot 1 the
        // enter button, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.btnEnter = (Button) bindings[1];
        // The binding tag is only needed while mapBindings locates the view, so it is cleared once
        // the field holds it; setRootTag then records this binding on the root.
        this.btnEnter.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings pass applies the current listener,
        // which stays null until setClick is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because bit 1 alone already makes executeBindings apply
            // everything, since its mask 0x3 covers both bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the flags, because the field starts at
            // -1L with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the click variable is known, so any other id returns false and leaves state
        // unchanged; a value for BR.click that is not a listener fails the cast with
        // ClassCastException.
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
            // Bit 0 marks the listener as changed: flags of 0 become 0x1, and 0x1 & 0x3 is
            // nonzero, so the next pass reapplies the listener.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that click changed before the rebind is queued.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setClick that arrives while bindings are
            // being applied sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;

        // Both bits lead to the same work, so a null passed to setClick also reaches the button
        // and clears its listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnEnter.setOnClickListener(click);
        }
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates against the given parent, and with attachToRoot true the new view
        // is added to root.
        return DataBindingUtil.<FragmentGuideBinding>inflate(inflater, R.layout.fragment_guide,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, and then
        // the view goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_guide, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGuideBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a view from another layout, or one with
        // no tag at all, fails the equals and throws.
        if (!"layout/fragment_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGuideBinding(bindingComponent, view);
    }
}

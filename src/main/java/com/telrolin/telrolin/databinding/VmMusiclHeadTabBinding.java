/*
 * Wraps the vm_musicl_head_tab layout, a RadioGroup holding three RadioButtons, and binds one
 * shared OnClickListener to all three buttons. setClick stores the listener and sets bit 1 of
 * mDirtyFlags, while invalidateAll sets bit 2; each then asks for a rebind. executeBindings reads
 * and clears the bits under the lock and, if either is set, installs the current listener on each
 * button. Every inflate and bind factory ends in the constructor, which maps the four views and
 * schedules the first full bind.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

public class VmMusiclHeadTabBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The same listener instance receives clicks from rb1, rb2 and rb3, and each button passes its
     * own View to onClick.
     */
    @Nullable
    private android.view.View.OnClickListener mClick;
    @NonNull
    public final RadioButton rb1;
    @NonNull
    public final RadioButton rb2;
    @NonNull
    public final RadioButton rb3;
    @NonNull
    public final RadioGroup rgTab;
    private long mDirtyFlags;

    public VmMusiclHeadTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;

        // Four slots: the RadioGroup root in slot 0 and the buttons in slots 1 to 3. There are no
        // id-only views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rb1 = (RadioButton) bindings[1];
        this.rb1.setTag(null);
        this.rb2 = (RadioButton) bindings[2];
        this.rb2.setTag(null);
        this.rb3 = (RadioButton) bindings[3];
        this.rb3.setTag(null);
        this.rgTab = (RadioGroup) bindings[0];
        // Every mapped view has its marker tag cleared; setRootTag then tags the group as this
        // binding's root.
        this.rgTab.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces a full pass, and the mask 3 in executeBindings treats it the same as a
            // new listener.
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
        // Only the click variable is accepted; a value that is not an OnClickListener fails the
        // cast with ClassCastException.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        // A null listener is allowed and is passed on to all three buttons at the next bind.
        this.mClick = Click;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return this.mClick;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Reading and clearing under the lock means a setClick made during the bind sets a
            // fresh bit and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        android.view.View.OnClickListener click = this.mClick;
        // All three buttons receive the same listener in one pass, whether it came from setClick
        // or from invalidateAll.
        if ((dirtyFlags & 3L) != 0L) {
            this.rb1.setOnClickListener(click);
            this.rb2.setOnClickListener(click);
            this.rb3.setOnClickListener(click);
        }
    }

    @NonNull
    public static VmMusiclHeadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return VmMusiclHeadTabBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmMusiclHeadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<VmMusiclHeadTabBinding>inflate(inflater, R.layout.vm_musicl_head_tab, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmMusiclHeadTabBinding inflate(@NonNull LayoutInflater inflater) {
        return VmMusiclHeadTabBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmMusiclHeadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then bind checks the tag on the inflated root.
        return bind(inflater.inflate(R.layout.vm_musicl_head_tab, null, false), bindingComponent);
    }

    @NonNull
    public static VmMusiclHeadTabBinding bind(@NonNull View view) {
        return VmMusiclHeadTabBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmMusiclHeadTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from vm_musicl_head_tab, or one with no tag, fails here with
        // RuntimeException rather than with a bad cast to RadioGroup later.
        if (!"layout/vm_musicl_head_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VmMusiclHeadTabBinding(bindingComponent, view);
    }
}

/*
 * Shows a popup with buy, close and share buttons and gives all three the one click listener the
 * caller supplies. The static inflate and bind factories create the layout and check its root tag.
 * The constructor finds the views and marks everything dirty. setClick stores the listener and
 * sets a dirty bit, and executeBindings later hands that listener to all three buttons.
 * mDirtyFlags holds the shared state: bit 1 means the listener changed, bit 2 means a full rebind,
 * and every access to it is synchronized.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

public class PopShareBuyEposodeBinding extends ViewDataBinding {

    /**
     * Both tables are null, so mapBindings finds each of the four views by its tag rather than by
     * id.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final Button btnBuy;
    public final ImageButton btnClose;
    public final Button btnShare;
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;
    private View.OnClickListener mClick;

    public PopShareBuyEposodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root FrameLayout, 1 the close button, 2 share and 3 buy; the count 4 is
        // the number of slots.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnBuy = (Button) bindings[3];
        // Clears the tag mapBindings read to find this view, so the view's tag is free afterwards.
        this.btnBuy.setTag(null);
        this.btnClose = (ImageButton) bindings[1];
        this.btnClose.setTag(null);
        this.btnShare = (Button) bindings[2];
        this.btnShare.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            this.setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * The field is written before the bit is set, so a pass that sees bit 1 also sees the new
     * listener; null is accepted and removes the buttons' listeners on the next pass.
     */
    public void setClick(View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public View.OnClickListener getClick() {
        return this.mClick;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a setter that runs during this pass
        // sets its bit again and causes another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener click = this.mClick;
        // Mask 3 covers bit 1 from setClick and bit 2 from invalidateAll; after only setClick the
        // flags are 1, 1 & 3 = 1, and all three buttons get the same listener.
        if ((dirtyFlags & 3L) != 0L) {
            this.btnBuy.setOnClickListener(click);
            this.btnClose.setOnClickListener(click);
            this.btnShare.setOnClickListener(click);
        }

    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 and any pending bits with 2, which mask 3 still catches.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public static PopShareBuyEposodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PopShareBuyEposodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PopShareBuyEposodeBinding) DataBindingUtil.inflate(inflater, R.layout.pop_share_buy_eposode, root, attachToRoot, bindingComponent);
    }

    public static PopShareBuyEposodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PopShareBuyEposodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.pop_share_buy_eposode, (ViewGroup) null, false), bindingComponent);
    }

    public static PopShareBuyEposodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PopShareBuyEposodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; a view inflated from any other layout fails
        // here with a RuntimeException that names its tag.
        if (!"layout/pop_share_buy_eposode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new PopShareBuyEposodeBinding(bindingComponent, view);
        }
    }

    /**
     * The constructor passes 0 observed fields to super, so no field change ever needs handling.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        return result;
    }
}

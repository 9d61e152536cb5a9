/*
 * Wraps a popup layout that holds an image and a text view and exposes both so callers can fill
 * them directly. It declares no binding variables, and executeBindings writes nothing to the
 * views. The static factories inflate or bind the layout after checking its root tag. The
 * constructor finds the root by its tag and finds the two child views through the id table built
 * in the static block. mDirtyFlags only records whether a rebind is pending.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.R;

public class PopXiaohonghuaBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView image;
    public final TextView text;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public PopXiaohonghuaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout, found by its tag; slots 1 and 2 come from the id table,
        // which is why only the root's tag is cleared.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Returns true for any id and stores nothing, since this binding has no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected void executeBindings() {
        // Only clears the pending flag, so hasPendingBindings reports false afterwards; no view is
        // changed.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public static PopXiaohonghuaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PopXiaohonghuaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PopXiaohonghuaBinding) DataBindingUtil.inflate(inflater, R.layout.pop_xiaohonghua, root, attachToRoot, bindingComponent);
    }

    public static PopXiaohonghuaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PopXiaohonghuaBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.pop_xiaohonghua, (ViewGroup) null, false), bindingComponent);
    }

    public static PopXiaohonghuaBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PopXiaohonghuaBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's root tag is rejected with a RuntimeException
        // instead of being cast into the wrong views.
        if (!"layout/pop_xiaohonghua_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new PopXiaohonghuaBinding(bindingComponent, view);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        return result;
    }

    static {
        // Maps each child's R.id to its slot in the bindings array: image to 1 and text to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.text, 2);
    }
}

/*
 * Binds the user-info screen, whose only variable is one click listener shared by btnSave and
 * ivHead. setClick sets bit 0x1 and requests a rebind. executeBindings clears the bits under the
 * lock and reattaches the listener when that bit or the full-rebind bit 0x2 is set. The six text
 * and edit views are found by id; they are exposed as fields but the binding never sets them.
 * Instances come from inflate or bind, which check the root view's tag first.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.telrolin.telrolin.BR;

public class FragmentUserInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 8 hold views found by id. Slots 0 to 2 are the tagged views: the root, ivHead
        // and btnSave.
        sViewsWithIds.put(com.telrolin.telrolin.R.id.tv_name, 3);
        sViewsWithIds.put(com.telrolin.telrolin.R.id.et_name, 4);
        sViewsWithIds.put(com.telrolin.telrolin.R.id.tv_city, 5);
        sViewsWithIds.put(com.telrolin.telrolin.R.id.et_city, 6);
        sViewsWithIds.put(com.telrolin.telrolin.R.id.tv_wechat, 7);
        sViewsWithIds.put(com.telrolin.telrolin.R.id.et_wechat, 8);
    }

    @NonNull
    public final Button btnSave;
    @NonNull
    public final EditText etCity;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etWechat;
    @NonNull
    public final CircleImageView ivHead;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvWechat;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Bit meanings: 0x1 click, 0x2 rebind everything. The field stays -1L, with every bit set,
     * until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots, matching the highest index 8 used in the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnSave = (Button) bindings[2];
        this.btnSave.setTag(null);
        this.etCity = (EditText) bindings[6];
        // The id-mapped views have no setTag call; only the tagged views above have their tags
        // cleared.
        this.etName = (EditText) bindings[4];
        this.etWechat = (EditText) bindings[8];
        this.ivHead = (CircleImageView) bindings[1];
        this.ivHead.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCity = (TextView) bindings[5];
        this.tvName = (TextView) bindings[3];
        this.tvWechat = (TextView) bindings[7];
        setRootTag(root);
        // Schedules the first pass, so the listener, even if null, is applied once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 matches the 0x3 mask in executeBindings, so the next pass reapplies the
            // listener.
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
        // Any other id returns false. A non-listener value for the click id throws
        // ClassCastException.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        // The listener reaches the views only when the requested rebind runs executeBindings.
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
        // No observed fields were registered (0 passed to super), so nothing here can request a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setClick that runs during
            // this pass gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        // Example: setClick(l) alone gives 0x1, and 0x1 & 0x3 is nonzero. After invalidateAll it
        // is 0x2, which also passes. Either way both views get the current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null click passes null to setOnClickListener on both views.
            this.btnSave.setOnClickListener(click);
            this.ivHead.setOnClickListener(click);
        }
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentUserInfoBinding>inflate(inflater, com.telrolin.telrolin.R.layout.fragment_user_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.telrolin.telrolin.R.layout.fragment_user_info, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUserInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUserInfoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException, with the actual tag in the message, unless the root carries
        // exactly this tag.
        if (!"layout/fragment_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserInfoBinding(bindingComponent, view);
    }

}

/*
 * Binds a User to a three-view tile: the root LinearLayout, a CircleImageView that gets the avatar
 * through DataBingAdapter, and a TextView that gets the nickname. setData stores the user, sets
 * dirty bit 0x1 and asks for a rebind, and invalidateAll replaces the flags with 0x2.
 * executeBindings later takes and clears the flags and, if either bit was set, pushes both values
 * to the views. Callers and the rebind pass share the flags, so each read or write of them happens
 * under the instance lock.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.utils.DataBingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One member tile in the group detail grid: avatar and nickname.
 */
public class VmGroupMemberBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CircleImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private User mData;
    /**
     * Starts with every bit set, so the binding counts as dirty even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public VmGroupMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this layout observes no fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Slots 1 and 2: avatar and nickname.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once mapBindings has found a bound view, its layout-compiler tag is no longer needed, so
        // it is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a pending 0x1 is dropped, but 0x2 alone already makes
            // executeBindings rebind everything.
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
        if (BR.data == variableId) {
            setData((User) variable);
        } else {
            // An unknown id leaves mData untouched and returns false, so the caller knows the
            // variable does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable User Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // This only schedules the pass; the views keep the old user until executeBindings runs.
        super.requestRebind();
    }

    @Nullable
    public User getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked block means a setData that lands after
            // this point sets its bit again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User data = mData;
        String dataAvatar = null;
        String dataNickname = null;

        // Example: after setData the snapshot is 0x1, after invalidateAll it is 0x2, and after
        // both it is 0x3; each is nonzero against 0x3, so all three cases rebind both views.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null user both strings stay null, and those nulls are passed on to the image
            // loader and the text view.
            if (data != null) {
                // read data.avatar
                dataAvatar = data.getAvatar();
                // read data.nickname
                dataNickname = data.getNickname();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DataBingAdapter.loadDefaultImgWithSrc(this.mboundView1, dataAvatar);
            TextViewBindingAdapter.setText(this.mboundView2, dataNickname);
        }
    }

    @NonNull
    public static VmGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<VmGroupMemberBinding>inflate(inflater, R.layout.vm_group_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vm_group_member, null, false), bindingComponent);
    }

    @NonNull
    public static VmGroupMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGroupMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout fails here, and the exception message shows the tag
        // it actually had.
        if (!"layout/vm_group_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VmGroupMemberBinding(bindingComponent, view);
    }
}

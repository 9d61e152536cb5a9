/*
 * Binds the settings screen layout to one click listener, which goes on the button and the four
 * text views. The listener comes in through setClick or setVariable. That setter records the
 * change in mDirtyFlags and requests a rebind. executeBindings later takes and clears those flags
 * under the lock, and if the click bit or the rebind-all bit is set it pushes the current listener
 * onto all five views. The static inflate and bind methods create instances, and every path checks
 * the root view's tag first.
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
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

public class FragmentSettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button btnLogout;
    @NonNull
    public final TextView tvBabyInfo;
    @NonNull
    public final TextView tvFeedback;
    @NonNull
    public final TextView tvUpdatePw;
    @NonNull
    public final TextView tvUserinfo;
    @Nullable
    private View.OnClickListener mClick;
    @NonNull
    private final LinearLayout mboundView0;

    // bit 0 (0x1L): click changed, bit 1 (0x2L): rebind everything
    private long mDirtyFlags = -1L;

    public FragmentSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns an array of 6 slots: slot 0 is the root LinearLayout and slots 1 to
        // 5 are the tagged views. The indices read below must stay in step with the layout's tags,
        // or the casts and setTag calls fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnLogout = (Button) bindings[5];
        this.btnLogout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBabyInfo = (TextView) bindings[2];
        this.tvBabyInfo.setTag(null);
        this.tvFeedback = (TextView) bindings[4];
        this.tvFeedback.setTag(null);
        this.tvUpdatePw = (TextView) bindings[3];
        this.tvUpdatePw.setTag(null);
        this.tvUserinfo = (TextView) bindings[1];
        this.tvUserinfo.setTag(null);
        setRootTag(root);
        // Replaces the -1L initial value with just the rebind-all bit, so the first
        // executeBindings attaches the listener even if setClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, whether it came from setClick or from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the variable id of "click"
        if (BR.click == variableId) {
            // The cast throws ClassCastException if the value under this id is not a
            // View.OnClickListener. An unknown id returns false and changes nothing.
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told about the change, then executeBindings is scheduled. A null
        // listener is stored as well, and the next pass clears the listener on all five views.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so there is never a field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step. A setter that runs after this sets its
        // bit again and causes another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClick;

        // 0x3 covers both bits, so setClick alone (0x1) or invalidateAll (0x2) reapplies the
        // listener, and flags of 0 touch nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnLogout.setOnClickListener(clickListener);
            this.tvBabyInfo.setOnClickListener(clickListener);
            this.tvFeedback.setOnClickListener(clickListener);
            this.tvUpdatePw.setOnClickListener(clickListener);
            this.tvUserinfo.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSettingBinding)
                DataBindingUtil.<FragmentSettingBinding>inflate(inflater, R.layout.fragment_setting,
                        root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the root through bind so the
        // tag check still runs.
        return bind(inflater.inflate(R.layout.fragment_setting, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the data binding tag for fragment_setting. A view from another
        // layout, or one with no tag, is rejected before any field is cast.
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingBinding(bindingComponent, view);
    }
}

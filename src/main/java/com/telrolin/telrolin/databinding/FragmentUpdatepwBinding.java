/*
 * Binds the change-password layout, whose only bound value is a click listener on its single
 * button. setClick and setVariable store the listener, set bit 0 of mDirtyFlags and request a
 * rebind. executeBindings takes and clears the flags under the lock, and reattaches the listener
 * when bit 0 or the rebind-all bit is set. The three EditText fields carry no bound values; they
 * are only exposed for callers to read. The static inflate and bind methods create instances after
 * checking the root tag.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

public class FragmentUpdatepwBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnSure;
    @NonNull
    public final EditText etPw;
    @NonNull
    public final EditText etPwNew;
    @NonNull
    public final EditText etPwRepeat;
    @Nullable
    private View.OnClickListener mClick;
    @NonNull
    private final LinearLayout mboundView0;

    // bit 0 (0x1L): click changed, bit 1 (0x2L): rebind everything
    private long mDirtyFlags = -1L;

    static {
        // These EditTexts have no binding tag, so mapBindings finds them by id and puts them in
        // slots 2 to 4. Slot 0 is the root and slot 1 is the tagged button.
        sViewsWithIds.put(R.id.et_pw, 2);
        sViewsWithIds.put(R.id.et_pw_new, 3);
        sViewsWithIds.put(R.id.et_pw_repeat, 4);
    }

    public FragmentUpdatepwBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, indices 0 to 4, matching the slots read below and the ids registered in the
        // static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnSure = (Button) bindings[1];
        this.btnSure.setTag(null);
        // The id-mapped fields keep their tags; only the root and the button had binding tags to
        // clear.
        this.etPw = (EditText) bindings[2];
        this.etPwNew = (EditText) bindings[3];
        this.etPwRepeat = (EditText) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets just the rebind-all bit, so the first pass attaches the listener even if setClick
        // is never called.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The cast throws ClassCastException for a value that is not a View.OnClickListener. An
        // unknown id returns false and changes nothing.
        boolean variableSet = true;
        // 2 is the variable id of "click"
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        // A null listener is stored too, and the next pass clears the button's listener.
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 is passed to super), so this never reports a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setter running later sets its bit again
        // and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClick;

        // 0x3 covers both bits: setClick (0x1) or invalidateAll (0x2) reapplies the listener, and
        // flags of 0 leave the button alone.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnSure.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static FragmentUpdatepwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUpdatepwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentUpdatepwBinding)
                DataBindingUtil.<FragmentUpdatepwBinding>inflate(inflater, R.layout.fragment_updatepw,
                        root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUpdatepwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUpdatepwBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then routes through bind so the tag check
        // runs.
        return bind(inflater.inflate(R.layout.fragment_updatepw, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUpdatepwBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUpdatepwBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the data binding tag for fragment_updatepw; any other tag, or none,
        // throws before a field is cast.
        if (!"layout/fragment_updatepw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUpdatepwBinding(bindingComponent, view);
    }
}

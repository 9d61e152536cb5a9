/*
 * Wraps an inflated fragment_add_baby view tree. The constructor pulls eight views into fields.
 * One click listener, set through setClick or setVariable, is later attached to the avatar,
 * birthday and save views. Setters only record a dirty bit and ask for a rebind; executeBindings
 * then reads and clears the bits under the lock and applies the listener. Instances come from the
 * static inflate and bind methods, and bind refuses a view whose tag does not name this layout.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding of fragment_add_baby.xml: the baby form (avatar, name, sex, birthday); click goes to the
 * avatar, birthday and save views.
 */
public class FragmentAddBabyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns: slots 4 to 7 are filled by id, slot
     * 0 is the root, and slots 1 to 3 hold the views that take the listener.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView btnBirthday;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final EditText etName;
    @NonNull
    public final CircleImageView ivHead;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton rbBoy;
    @NonNull
    public final RadioButton rbGirl;
    @NonNull
    public final RadioGroup rgSex;
    /**
     * One listener shared by all three clickable views; it is null until setClick runs, so a pass
     * that runs before that attaches no listener.
     */
    @Nullable
    private View.OnClickListener mClick;

    // bit 0 (0x1L): click changed, bit 1 (0x2L): rebind everything
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.rg_sex, 5);
        sViewsWithIds.put(R.id.rb_boy, 6);
        sViewsWithIds.put(R.id.rb_girl, 7);
    }

    public FragmentAddBabyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots with index 0 as the root; each cast below must match the view type at that
        // index in the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnBirthday = (TextView) bindings[2];
        // Clears the binding tag this view was found by; the views found by id (etName and the sex
        // radios) keep their tags.
        this.btnBirthday.setTag(null);
        this.btnSave = (Button) bindings[3];
        this.btnSave.setTag(null);
        this.etName = (EditText) bindings[4];
        this.ivHead = (CircleImageView) bindings[1];
        this.ivHead.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbBoy = (RadioButton) bindings[6];
        this.rbGirl = (RadioButton) bindings[7];
        this.rgSex = (RadioGroup) bindings[5];
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, which attaches whatever
        // mClick holds when the pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because bit 0x2 alone already makes executeBindings apply
            // every binding.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, when the flags start at -1, until an executeBindings pass resets
        // them to 0.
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
        // Only BR.click is accepted. Any other id returns false and changes nothing. A value that
        // is not an OnClickListener throws ClassCastException in the cast.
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
            // ORed in under the same lock that executeBindings uses to read and clear the flags,
            // so the bit is not lost between those two steps.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen in one locked step; a setClick after this sets the bit
            // again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;

        // Example: after setClick alone the flags are 0x1, and 0x1 & 0x3 = 1, so all three views
        // get the new listener; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivHead.setOnClickListener(click);
            this.btnBirthday.setOnClickListener(click);
            this.btnSave.setOnClickListener(click);
        }
    }

    @NonNull
    public static FragmentAddBabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddBabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentAddBabyBinding>inflate(inflater, R.layout.fragment_add_baby,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAddBabyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddBabyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container, then goes
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_add_baby, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAddBabyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddBabyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_add_baby carries this tag; a view from any other layout, or
        // one with no tag, fails here before any cast.
        if (!"layout/fragment_add_baby_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddBabyBinding(bindingComponent, view);
    }
}

/*
 * Binds the publish form's views to two inputs, a cover string and a click listener shared by the
 * add, delete, publish and cover-image views. setCover and setClick each set their own dirty bit
 * and request a rebind, and executeBindings reapplies only the parts whose bits are set, so a new
 * listener does not reload the cover and a new cover does not reset listeners. The cover drives
 * visibility: the image and delete button receive its not-empty result and the add area its empty
 * result, so the two sides always get opposite values. inflate and bind construct it after a tag
 * check on the root.
 */
package com.telrolin.telrolin.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;

public class FragmentPublishBabysayBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the name field is found by id, at slot 6; slots 1 to 5 are located by mapBindings
        // from their tags.
        sViewsWithIds.put(R.id.data_name, 6);
    }
    // views
    @NonNull
    public final android.widget.ImageButton btnAdd;
    @NonNull
    public final android.widget.ImageButton btnDelete;
    @NonNull
    public final android.widget.Button btnPublish;
    @NonNull
    public final android.widget.EditText dataName;
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.LinearLayout llAdd;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;
    @Nullable
    private String mCover;

    /**
     * Bits: 0x1 cover changed, 0x2 listener changed, 0x4 full rebind; the constructor replaces -1
     * with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentPublishBabysayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnAdd = (android.widget.ImageButton) bindings[4];
        this.btnAdd.setTag(null);
        this.btnDelete = (android.widget.ImageButton) bindings[2];
        this.btnDelete.setTag(null);
        this.btnPublish = (android.widget.Button) bindings[5];
        this.btnPublish.setTag(null);
        this.dataName = (android.widget.EditText) bindings[6];
        this.ivCover = (android.widget.ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.llAdd = (android.widget.LinearLayout) bindings[3];
        this.llAdd.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 satisfies both masks in executeBindings, 0x5 and 0x6, so a full rebind
                // refreshes cover state and listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the cover variable, 2 the id of the click variable
        if (BR.cover == variableId) {
            // A non-String value throws ClassCastException here; null is accepted.
            setCover((String) variable);
        }
        else if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCover(@Nullable String Cover) {
        this.mCover = Cover;
        synchronized(this) {
            // Bit 0x1 is tested only by the 0x5 mask, so a cover change alone leaves listeners as
            // they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cover);
        super.requestRebind();
    }
    @Nullable
    public String getCover() {
        return mCover;
    }
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is tested only by the 0x6 mask, so a listener change alone does not reload
            // the image or touch visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cover = mCover;
        android.view.View.OnClickListener click = mClick;
        boolean coverEmpty = false;
        boolean coverNotEmpty = false;

        // Example: setCover(null) after the first pass leaves dirtyFlags 0x1; 0x1 & 0x5 = 1, so
        // coverEmpty becomes true and coverNotEmpty false.
        if ((dirtyFlags & 0x5L) != 0) {
                coverEmpty = android.text.TextUtils.isEmpty(cover);
                coverNotEmpty = !coverEmpty;
        }
        // For that same 0x1, 0x1 & 0x6 = 0, so the listeners are skipped; after setClick alone,
        // 0x2 & 0x6 = 2 and they are set.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnAdd.setOnClickListener(click);
            this.btnDelete.setOnClickListener(click);
            this.btnPublish.setOnClickListener(click);
            this.ivCover.setOnClickListener(click);
        }
        // Guarded by the same 0x5 mask as the computation above, so the default false values are
        // never applied.
        if ((dirtyFlags & 0x5L) != 0) {

                com.telrolin.telrolin.common.utils.DataBingAdapter.setVisible(this.btnDelete, coverNotEmpty);
                com.telrolin.telrolin.common.utils.DataBingAdapter.setVisible(this.ivCover, coverNotEmpty);
                // The loader receives the cover even when it is empty or null, in the same pass
                // that hands ivCover coverNotEmpty.
                com.telrolin.telrolin.common.utils.DataBingAdapter.loadDefaultImgWithSrc(this.ivCover, cover);
                com.telrolin.telrolin.common.utils.DataBingAdapter.setVisible(this.llAdd, coverEmpty);
        }
    }
    @NonNull
    public static FragmentPublishBabysayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPublishBabysayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentPublishBabysayBinding>inflate(inflater, R.layout.fragment_publish_babysay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPublishBabysayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPublishBabysayBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_publish_babysay, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPublishBabysayBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPublishBabysayBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws, reporting the tag it found, for any view not inflated from
        // fragment_publish_babysay.
        if (!"layout/fragment_publish_babysay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPublishBabysayBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Wraps the inflated goods comment form: a LinearLayout root with a star rating bar, a text field,
 * a nine-image list view and a publish button, all exposed as typed fields. No expressions are
 * bound, so after construction the binding only offers the views, and listeners and input handling
 * have to be set on the fields by whoever holds the object. The dirty-flag methods follow the same
 * lock-protected cycle as a binding with variables, but executeBindings just clears the flags.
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

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.view.image9.Image9ListView;
import com.telrolin.telrolin.common.view.star.RatingBar;

/**
 * Binding of fragment_publish_goods_comment.xml: the goods comment form (stars, text, images,
 * publish); no variables.
 */
public class FragmentPublishGoodsCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings; only the root is found through its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnPublish;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final Image9ListView image9;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RatingBar ratingBar;

    // bit 0 (0x1L): rebind everything
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 4 follow the order rating, text, images, publish, and the constructor's array
        // indexes depend on that order.
        sViewsWithIds.put(R.id.ratingBar, 1);
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.image9, 3);
        sViewsWithIds.put(R.id.btn_publish, 4);
    }

    public FragmentPublishGoodsCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array size 5 covers slot 0 for the root and slots 1 to 4 from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnPublish = (Button) bindings[4];
        this.etContent = (EditText) bindings[2];
        // Cast to the app's own image list view type, so if the layout puts a different view under
        // this id, construction fails with ClassCastException.
        this.image9 = (Image9ListView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingBar = (RatingBar) bindings[1];
        setRootTag(root);
        // Marks a full rebind, so the first pass clears the initial -1L flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables to flag separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared there is nothing to store, so every id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and zeroed under the same lock that invalidateAll uses, so a request made
            // during the pass sets the bit again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPublishGoodsCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPublishGoodsCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates under the given parent, attaching the view when attachToRoot is
        // true.
        return DataBindingUtil.<FragmentPublishGoodsCommentBinding>inflate(inflater, R.layout.fragment_publish_goods_comment,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPublishGoodsCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPublishGoodsCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.fragment_publish_goods_comment, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPublishGoodsCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPublishGoodsCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's root tag, including one whose tag is null, throws here
        // instead of being wrapped.
        if (!"layout/fragment_publish_goods_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPublishGoodsCommentBinding(bindingComponent, view);
    }
}

/*
 * Shows one GoodsComment, held in mData, in a comment row: avatar, nickname, date, content text,
 * and a like checkbox whose label is the like count. setData sets dirty bit 0x1, invalidateAll
 * sets 0x2, and executeBindings takes and clears the bits under the lock. When either bit is set
 * it reads every field from the comment, using defaults when the comment is null, then writes all
 * six bound values in one block. The delete, ratingBar and image9 views are only located and are
 * never written here.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.shop.GoodsComment;

public class VmGoodsCommentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id alone get indices 6 to 8. They come after the six views tagged for
        // binding at 0 to 5, which gives the total of 9 passed to mapBindings.
        sViewsWithIds.put(R.id.delete, 6);
        sViewsWithIds.put(R.id.ratingBar, 7);
        sViewsWithIds.put(R.id.image9, 8);
    }
    // views
    @NonNull
    public final android.widget.CheckBox cbZan;
    @NonNull
    public final android.widget.TextView delete;
    @NonNull
    public final com.telrolin.telrolin.common.view.image9.Image9ListView image9;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivUserHead;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.telrolin.telrolin.common.view.star.RatingBar ratingBar;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvUsername;
    // variables
    @Nullable
    private GoodsComment mData;

    // ------------------------------------------------------------------ constructor
    public VmGoodsCommentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Tag-bound views have their tags cleared after mapping; the three id-only views are just
        // cast from their slots.
        this.cbZan = (android.widget.CheckBox) bindings[4];
                this.cbZan.setTag(null);
        this.delete = (android.widget.TextView) bindings[6];
        this.image9 = (com.telrolin.telrolin.common.view.image9.Image9ListView) bindings[8];
        this.ivUserHead = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
                this.ivUserHead.setTag(null);
        // Index 0 is the root LinearLayout, held privately so that its tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
                this.mboundView0.setTag(null);
        this.ratingBar = (com.telrolin.telrolin.common.view.star.RatingBar) bindings[7];
        this.tvContent = (android.widget.TextView) bindings[5];
                this.tvContent.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[3];
                this.tvDate.setTag(null);
        this.tvUsername = (android.widget.TextView) bindings[2];
                this.tvUsername.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first pass fills the row even before setData,
        // using the null defaults.
        invalidateAll();
    }
    // ------------------------------------------------------------------ fields

    private long mDirtyFlags = -1;

    // ------------------------------------------------------------------ post binding
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // ------------------------------------------------------------------ inflater
    @NonNull
    public static VmGoodsCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGoodsCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<VmGoodsCommentBinding>inflate(inflater, com.telrolin.telrolin.R.layout.vm_goods_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmGoodsCommentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGoodsCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.telrolin.telrolin.R.layout.vm_goods_comment, null, false), bindingComponent);
    }

    @NonNull
    public static VmGoodsCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGoodsCommentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // A null or foreign tag fails the equals check and throws, naming the tag that was found.
        if (!"layout/vm_goods_comment_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new VmGoodsCommentBinding(bindingComponent, view);
    }

    // ------------------------------------------------------------------ getter/setter
    @Nullable
    public GoodsComment getData() {
        return this.mData;
    }

    /**
     * Stores the comment, then sets bit 0x1 under the lock, reports BR.data and asks for a rebind.
     */
    public void setData(@Nullable GoodsComment data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    // ------------------------------------------------------------------ check has pending binding
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ set variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
      // A value that is not a GoodsComment throws ClassCastException on the cast; any other id is
      // refused with false.
      if (BR.data == variableId) {
            setData((GoodsComment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // ------------------------------------------------------------------ field changed
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // ------------------------------------------------------------------ executeBindings
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the mask under the lock means a setData made during binding
            // sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        // get
        com.telrolin.telrolin.common.data.shop.GoodsComment data = mData;

        // These are the defaults kept when data is null: null strings, a like flag of 0 and a like
        // count of 0. They produce an unchecked box labelled "0".
        java.lang.String dataContent = null;
        int dataIsLike = 0;
        java.lang.String dataAvatar = null;
        boolean dataIsLikeJavaLangInt0 = false;
        java.lang.String dataDateTimeStr = null;
        int dataLikeCount = 0;
        java.lang.String dataNickname = null;
        java.lang.String dataLikeCountJavaLangInt = null;

        // setters

        if ((dirtyFlags & 3) != 0) {
        
        if (data != null) {
        
        dataContent = data.getContent();
        }

        if (data != null) {
        // avoid null pointer
        dataAvatar = data.getAvatar();
        }

        if (data != null) {
        dataIsLike = data.getIsLike();
        }
        
        if (data != null) {
        // avoid null pointer
        dataDateTimeStr = data.getDateTimeStr();
        }

        if (data != null) {
        dataLikeCount = data.getLikeCount();
        }
        // Any nonzero isLike checks the box; e.g. 1 or -1 give true, and 0 gives false.
        dataIsLikeJavaLangInt0 = (dataIsLike) != (0);

        if (data != null) {
        // avoid null pointer
        dataNickname = data.getNickname();
        }

        // The int count becomes the checkbox text; e.g. 12 becomes "12", and a null comment still
        // shows "0" rather than an empty label.
        dataLikeCountJavaLangInt = java.lang.String.valueOf(dataLikeCount);

        }
        if ((dirtyFlags & 3) != 0) {
        // CheckBox is a TextView, so the text adapter sets its label; the text and the checked
        // state are written together on each pass.
        TextViewBindingAdapter.setText(this.cbZan, dataLikeCountJavaLangInt);
        CompoundButtonBindingAdapter.setChecked(this.cbZan, dataIsLikeJavaLangInt0);
        // The avatar string goes through the same loader as the content image, and it is null when
        // data is null.
        com.telrolin.telrolin.common.utils.DataBingAdapter.loadDefaultImgWithSrc(this.ivUserHead, dataAvatar);
        TextViewBindingAdapter.setText(this.tvContent, dataContent);
        TextViewBindingAdapter.setText(this.tvDate, dataDateTimeStr);
        TextViewBindingAdapter.setText(this.tvUsername, dataNickname);
        }
    }

}

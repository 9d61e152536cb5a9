/*
 * Shows one VideoBeanComment in the vm_video_comment layout: the avatar, nickname, date, comment
 * text and like checkbox. The binding holds two variables, the comment and a click listener, and
 * the bits of mDirtyFlags map to them as 0x1 click, 0x2 data and 0x4 full invalidation. setData
 * and invalidateAll set bits and request a rebind. executeBindings later swaps the flags to zero
 * under the lock and writes every view when the data bit or the invalidation bit is set. The
 * static inflate and bind methods create instances from the layout or from a tagged view.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.VideoBeanComment;

import de.hdodenhof.circleimageview.CircleImageView;

public class VmVideoCommentBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final CheckBox cbZan;
    @NonNull
    public final CircleImageView ivUserHead;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvUsername;
    // variables
    @Nullable
    private VideoBeanComment mData;
    @Nullable
    private View.OnClickListener mClick;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public VmVideoCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot order is 0 root, 1 avatar, 2 user name, 3 date, 4 like checkbox, 5 content. It
        // differs from the publisher layout, so each cast here must match this layout's numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cbZan = (CheckBox) bindings[4];
        this.cbZan.setTag(null);
        this.ivUserHead = (CircleImageView) bindings[1];
        this.ivUserHead.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent = (TextView) bindings[5];
        this.tvContent.setTag(null);
        this.tvDate = (TextView) bindings[3];
        this.tvDate.setTag(null);
        this.tvUsername = (TextView) bindings[2];
        this.tvUsername.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x4, so the first executeBindings fills all
        // views even before any data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Recognises BR.click and BR.data and returns false for any other id. A value of the wrong
        // type fails at the cast.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (BR.data == variableId) {
            setData((VideoBeanComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the listener. It sets no dirty bit and requests no rebind, and executeBindings
     * never reads it, so calling it changes no view.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setData(@Nullable VideoBeanComment Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 is the data flag in this class. Together with 0x4 it forms the 0x6 mask
            // tested in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public VideoBeanComment getData() {
        return mData;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags atomically, so a setData made during binding sets a new
            // bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataIsLike = 0;
        boolean dataIsLikeInt0 = false;
        java.lang.String dataNickname = null;
        java.lang.String dataAvatar = null;
        java.lang.String dataDateTimeStr = null;
        int dataLikeCount = 0;
        java.lang.String dataContent = null;
        com.telrolin.telrolin.common.data.res.VideoBeanComment data = mData;

        // The mask 0x6 leaves out the click bit 0x1. Example: after the constructor and setData
        // the flags are 0x4 | 0x2 = 0x6, so 0x6 & 0x6 is nonzero and every view is written.
        if ((dirtyFlags & 0x6L) != 0) {
                if (data != null) {
                    // read data.content
                    dataContent = data.getContent();
                    // read data.avatar
                    dataAvatar = data.getAvatar();
                    // read data.isLike
                    dataIsLike = data.getIsLike();
                    // read data.dateTimeStr
                    dataDateTimeStr = data.getDateTimeStr();
                    // read data.likeCount
                    dataLikeCount = data.getLikeCount();
                    // read data.nickname
                    dataNickname = data.getNickname();
                }

                // read data.isLike != 0
                dataIsLikeInt0 = (dataIsLike) != (0);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The like count is shown as text on the checkbox, so 3 shows "3" and no data shows
            // "0".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cbZan, java.lang.String.valueOf(dataLikeCount));
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbZan, dataIsLikeInt0);
            com.telrolin.telrolin.common.utils.DataBingAdapter.loadDefaultImgWithSrc(this.ivUserHead, dataAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, dataContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, dataDateTimeStr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, dataNickname);
        }
    }
    
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static VmVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VmVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VmVideoCommentBinding)DataBindingUtil.<VmVideoCommentBinding>inflate(inflater, R.layout.vm_video_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VmVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VmVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the result through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.vm_video_comment, null, false), bindingComponent);
    }
    @NonNull
    public static VmVideoCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VmVideoCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException that includes the actual tag when the view was not inflated
        // from vm_video_comment, before any view is cast.
        if (!"layout/vm_video_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VmVideoCommentBinding(bindingComponent, view);
    }
}

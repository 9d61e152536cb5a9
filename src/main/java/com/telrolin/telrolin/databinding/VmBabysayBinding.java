/*
 * Binds one video item. A BabySayVideo supplies the title, date, cover image, a comment count, and
 * the checked states and counts of two check boxes. A separate position string fills its own text
 * view. setData and setPosition store their value, set bit 1 or bit 2 in mDirtyFlags and request a
 * rebind. executeBindings reads and clears the flags under a lock, turns the data into display
 * strings and writes only the views whose bits are set. Bit 4, set by invalidateAll, makes the
 * next pass refresh everything. The cover image goes through
 * DataBingAdapter.loadDefaultImgWithSrc.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.utils.DataBingAdapter;

public class VmBabysayBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Set to null in the static block, so all eight views, including the private ones, are found
     * by their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CheckBox cbSc;
    public final CheckBox cbZan;
    public final TextView tvDate;
    public final TextView tvTitle;
    private final LinearLayout rootLayout;
    private final TextView positionText;
    private final ImageView coverImage;
    private final TextView commentCountText;
    private long mDirtyFlags = -1L;
    private BabySayVideo mData;
    private String mPosition;

    public VmBabysayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 root, 1 positionText, 2 coverImage, 3 tvTitle, 4 tvDate, 5 cbZan, 6 cbSc, 7
        // commentCountText.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cbSc = (CheckBox) bindings[6];
        this.cbSc.setTag(null);
        this.cbZan = (CheckBox) bindings[5];
        this.cbZan.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.positionText = (TextView) bindings[1];
        this.positionText.setTag(null);
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.commentCountText = (TextView) bindings[7];
        this.commentCountText.setTag(null);
        this.tvDate = (TextView) bindings[4];
        this.tvDate.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Casts without checking, so a value of the wrong type for data or position throws
     * ClassCastException; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            this.setData((BabySayVideo) variable);
        } else if (BR.position == variableId) {
            this.setPosition((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setData(BabySayVideo Data) {
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public BabySayVideo getData() {
        return this.mData;
    }

    /**
     * The string is shown unchanged, and null is passed straight through to positionText on the
     * next pass.
     */
    public void setPosition(String Position) {
        this.mPosition = Position;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public String getPosition() {
        return this.mPosition;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared together under the lock, so a bit set by a concurrent setter
            // survives for the following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BabySayVideo data = this.mData;
        String position = this.mPosition;
        // Mask 5 means data or all (bits 1 and 4), and mask 6 below means position or all (bits 2
        // and 4). After only setPosition the flags are 2, so 2 & 5 = 0 leaves every data view
        // alone and only positionText changes.
        long dataDirty = dirtyFlags & 5L;
        // These two get defaults here because the null-data branch below does not assign them.
        int dataCommentCount = 0;
        String dataImage = null;
        String dataLikeCountText;
        String dataCommentCountText;
        String dataCollectCountText;
        String dataDateTimeStr;
        String dataTitle;
        boolean dataIsCollect;
        boolean dataIsLike;
        if (dataDirty != 0L) {
            int dataLikeCount;
            int dataCollectCount;
            if (data != null) {
                dataIsCollect = data.isCollect();
                dataTitle = data.getTitle();
                dataImage = data.getImage();
                dataIsLike = data.isLike();
                dataCollectCount = data.getCollectCount();
                dataDateTimeStr = data.getDateTimeStr();
                dataCommentCount = data.getCommentCount();
                dataLikeCount = data.getLikeCount();
            } else {
                dataDateTimeStr = null;
                dataTitle = null;
                dataLikeCount = 0;
                dataIsCollect = false;
                dataIsLike = false;
                dataCollectCount = 0;
            }

            // Counts become plain decimal text; a collect count of 12 gives "12", and a negative
            // count keeps its minus sign.
            dataCollectCountText = String.valueOf(dataCollectCount);
            dataCommentCountText = String.valueOf(dataCommentCount);
            dataLikeCountText = String.valueOf(dataLikeCount);
        } else {
            dataLikeCountText = null;
            dataCommentCountText = null;
            dataCollectCountText = null;
            dataDateTimeStr = null;
            dataTitle = null;
            dataIsCollect = false;
            dataIsLike = false;
        }

        long positionDirty = dirtyFlags & 6L;
        if (dataDirty != 0L) {
            // Each check box takes both its checked state and its count, the count being set as
            // the box's own text.
            CompoundButtonBindingAdapter.setChecked(this.cbSc, dataIsCollect);
            TextViewBindingAdapter.setText(this.cbSc, dataCollectCountText);
            CompoundButtonBindingAdapter.setChecked(this.cbZan, dataIsLike);
            TextViewBindingAdapter.setText(this.cbZan, dataLikeCountText);
            DataBingAdapter.loadDefaultImgWithSrc(this.coverImage, dataImage);
            TextViewBindingAdapter.setText(this.commentCountText, dataCommentCountText);
            TextViewBindingAdapter.setText(this.tvDate, dataDateTimeStr);
            TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
        }

        if (positionDirty != 0L) {
            TextViewBindingAdapter.setText(this.positionText, position);
        }

    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 4, which both masks include, so the next pass
            // rewrites all eight views.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public static VmBabysayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VmBabysayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VmBabysayBinding) DataBindingUtil.inflate(inflater, R.layout.vm_babysay, root, attachToRoot, bindingComponent);
    }

    public static VmBabysayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VmBabysayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vm_babysay, (ViewGroup) null, false), bindingComponent);
    }

    public static VmBabysayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VmBabysayBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other tag ends in a RuntimeException.
        if (!"layout/vm_babysay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new VmBabysayBinding(bindingComponent, view);
        }
    }

    /**
     * The constructor passes 0 observed fields to super, so there is never a field change to
     * handle.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        return result;
    }

    static {
        sViewsWithIds = null;
    }
}

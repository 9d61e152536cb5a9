/*
 * Binds one ChatGroup to the group detail header: image, name, place, member text, description and
 * date. setData stores the group, sets bit 0x1 and requests a rebind, while invalidateAll sets
 * 0x2; executeBindings writes all six values when either bit is set. Three views with no binding
 * expressions, the member button, the member RecyclerView and the join Button, are picked up by id
 * through sViewsWithIds and exposed as public fields. Every inflate and bind path reaches the
 * constructor, which maps ten slots and marks the view dirty.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.chat.ChatGroup;
import com.telrolin.telrolin.common.utils.DataBingAdapter;

/**
 * The group detail: image, name, place, members, description and date, then the member grid
 * with its "view all" button and the join button, which GroupDetailVm fills.
 */
public class VmGroupDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These ids get slots 7 to 9, after the tagged views in slots 0 to 6, and mapBindings
        // places each view it finds at its slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_member, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.btn_join, 9);
    }

    @NonNull
    public final Button btnJoin;
    @NonNull
    public final TextView btnMember;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private ChatGroup mData;
    /**
     * Bit 0x1 marks the group and 0x2 a full refresh; the constructor's invalidateAll replaces the
     * -1 start with 0x2.
     */
    private long mDirtyFlags = -1L;

    public VmGroupDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 6 are bound to the group; btnMember, recyclerView and btnJoin are found by
        // id (7 to 9).
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // The three id-mapped views carry no binding tag, so unlike the tagged views they have no
        // tag to clear.
        this.btnJoin = (Button) bindings[9];
        this.btnMember = (TextView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerView = (RecyclerView) bindings[8];
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((ChatGroup) variable);
        } else {
            // Any id other than data returns false and leaves the binding as it was.
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ChatGroup Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told about the new group before the rebind is requested.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public ChatGroup getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The group is not observed, so changes inside the ChatGroup after setData appear only
        // after setData or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset under one lock, so a setData racing this pass either
            // sets a bit seen here or sets a new bit that triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatGroup data = mData;
        String dataGroupImg = null;
        String dataGroupName = null;
        String dataShowAddress = null;
        String dataShowNum = null;
        String dataGroupDesc = null;
        String dataShowDate = null;

        // 0x3 matches either bit; for example, a lone setData leaves 0x1, and 0x1 & 0x3 is 1, so
        // all six views are rewritten, not just the changed ones.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null group leaves all six values null; they are still written, so the texts are
            // cleared and the image helper receives null.
            if (data != null) {
                // read data.groupImg
                dataGroupImg = data.getGroupImg();
                // read data.groupName
                dataGroupName = data.getGroupName();
                // read data.showAddress
                dataShowAddress = data.showAddress();
                // read data.showNum
                dataShowNum = data.showNum();
                // read data.groupDesc
                dataGroupDesc = data.getGroupDesc();
                // read data.showDate
                dataShowDate = data.showDate();
            }
        }
        // Here the place goes to view 3 and the member text to view 4, the reverse of the group
        // list row.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBingAdapter.loadDefaultImgWithSrc(this.mboundView1, dataGroupImg);
            TextViewBindingAdapter.setText(this.mboundView2, dataGroupName);
            TextViewBindingAdapter.setText(this.mboundView3, dataShowAddress);
            TextViewBindingAdapter.setText(this.mboundView4, dataShowNum);
            TextViewBindingAdapter.setText(this.mboundView5, dataGroupDesc);
            TextViewBindingAdapter.setText(this.mboundView6, dataShowDate);
        }
    }

    @NonNull
    public static VmGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<VmGroupDetailBinding>inflate(inflater, R.layout.vm_group_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, so the root gets no layout params from a
        // container before bind checks its tag.
        return bind(inflater.inflate(R.layout.vm_group_detail, null, false), bindingComponent);
    }

    @NonNull
    public static VmGroupDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmGroupDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constructor clears this tag on the root, so binding the same view a second time
        // throws here.
        if (!"layout/vm_group_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VmGroupDetailBinding(bindingComponent, view);
    }
}

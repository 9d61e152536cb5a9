/*
 * Shows one BabySayVideo. setData stores it and sets a dirty bit, and the scheduled
 * executeBindings reads the avatar, nickname and play-count strings. It passes the avatar to
 * DataBingAdapter.loadDefaultImgWithSrc for the round image and writes the other two into text
 * views. The Player and the share button are exposed as public fields, but executeBindings never
 * touches them. Each method reads or writes the dirty flags only under the binding's lock, and the
 * data is read only during a pass.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.res.BabySayVideo;
import com.telrolin.telrolin.common.media.play.media.Player;
import com.telrolin.telrolin.common.utils.DataBingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One baby-say video in the home list: the player, then the publisher's avatar, name and play
 * count. The holder sets the player's source itself; ibShare is found by id.
 */
public class VmBabysayVideoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player, 4);
        // Slots 4 and 5 follow the three bound views, and the array passed to mapBindings is sized
        // 6 to hold them.
        sViewsWithIds.put(R.id.ib_share, 5);
    }

    @NonNull
    public final ImageButton ibShare;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CircleImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final Player player;
    @Nullable
    private BabySayVideo mData;
    private long mDirtyFlags = -1L;

    public VmBabysayVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 3 are bound to the data; the player and the share button are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The views found by id carry no binding tag, so their tags are not cleared.
        this.ibShare = (ImageButton) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.player = (Player) bindings[4];
        setRootTag(root);
        // Schedules a first pass, so the texts and avatar are written, as null, before any data
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending 0x1 with 0x2; both bits cause the same full write.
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
        // Other ids return false. A value under BR.data that isn't a BabySayVideo fails the cast.
        if (BR.data == variableId) {
            setData((BabySayVideo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable BabySayVideo Data) {
        // The video is held by reference, and no field of it is observed. A later change to its
        // play count therefore shows only after another setData or invalidateAll.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself; the views change in the pass scheduled next.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public BabySayVideo getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this is never a reason to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step lets a setData during the pass start another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BabySayVideo data = mData;
        String dataAvatar = null;
        String dataNickname = null;
        String dataPlayCount = null;

        // A null video leaves all three strings null, so the nickname and play-count texts are
        // cleared and the adapter receives a null avatar.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.avatar
                dataAvatar = data.getAvatar();
                // read data.nickname
                dataNickname = data.getNickname();
                // read data.playCount
                dataPlayCount = data.getPlayCount();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DataBingAdapter.loadDefaultImgWithSrc(this.mboundView1, dataAvatar);
            TextViewBindingAdapter.setText(this.mboundView2, dataNickname);
            TextViewBindingAdapter.setText(this.mboundView3, dataPlayCount);
        }
    }

    @NonNull
    public static VmBabysayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmBabysayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<VmBabysayVideoBinding>inflate(inflater, R.layout.vm_babysay_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmBabysayVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmBabysayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's container-dependent layout attributes are dropped.
        return bind(inflater.inflate(R.layout.vm_babysay_video, null, false), bindingComponent);
    }

    @NonNull
    public static VmBabysayVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmBabysayVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, before the constructor's casts.
        if (!"layout/vm_babysay_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VmBabysayVideoBinding(bindingComponent, view);
    }
}

/*
 * Binds a chat Message to the vm_message layout: the record's date text, message text and read
 * state go into two TextViews and the read-marker image. setData stores the record and sets bit 1
 * of mDirtyFlags, while invalidateAll sets bit 2; each then asks for a rebind. executeBindings
 * later reads and clears those bits under the object lock and refreshes the three views when
 * either bit is set. Every inflate and bind factory ends in the constructor, which maps the view
 * tree once and schedules the first full bind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.chat.Message;

public class VmMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnAgree;
    @NonNull
    public final TextView btnRefuse;
    @NonNull
    public final ImageView ivRead;
    @NonNull
    public final LinearLayout llOpe;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private Message mData;
    @NonNull
    public final TextView messageStatus;
    @NonNull
    public final TextView tvMessage;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_ope, 4);
        sViewsWithIds.put(R.id.btn_agree, 5);
        sViewsWithIds.put(R.id.btn_refuse, 6);
        sViewsWithIds.put(R.id.messageStatus, 7);
    }

    public VmMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll below narrows the pending work to the
        // full-refresh bit.
        this.mDirtyFlags = -1L;

        // Eight slots: 0 to 3 hold the root and the three data-bound views, and 4 to 7 hold the
        // id-only views from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnAgree = (TextView) bindings[5];
        this.btnRefuse = (TextView) bindings[6];
        this.ivRead = (ImageView) bindings[2];
        // Each data-bound view has its marker tag cleared once it is found; the root gets its tag
        // back from setRootTag below.
        this.ivRead.setTag(null);
        this.llOpe = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.messageStatus = (TextView) bindings[7];
        this.tvMessage = (TextView) bindings[3];
        this.tvMessage.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means refresh everything. It replaces any pending bits instead of adding to
            // them, and the mask 3 in executeBindings still covers it.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the all-ones value set at
            // construction.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the data variable is accepted and any other id returns false. A value that is not a
        // Message fails the cast with ClassCastException.
        if (BR.data == variableId) {
            setData((Message) variable);
            return true;
        }
        return false;
    }

    /**
     * No observable fields are registered (the superclass was given zero), so a field change never
     * triggers a rebind here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setData(@Nullable Message Data) {
        // A null record is allowed; the next bind then shows null texts and a visible read marker.
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Observers of this binding hear about the change before the rebind is scheduled.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public Message getData() {
        return this.mData;
    }

    protected void executeBindings() {
        String dataMessage = null;
        long dirtyFlags = 0L;
        String dataShowDate = null;
        int dataIsReadViewINVISIBLEViewVISIBLE = 0;
        synchronized (this) {
            // Copying and clearing the bits in one locked step means a setData that arrives during
            // the bind sets a fresh bit and gets its own pass, so it is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Message data = this.mData;
        boolean dataIsRead = false;
        // Mask 3 matches a data change (bit 1) or invalidateAll (bit 2). With a null record the
        // getters are skipped, and the values stay null or false.
        if ((dirtyFlags & 3L) != 0L) {
            if (data != null) {
                dataIsRead = data.isRead();
                dataMessage = data.getMessage();
                dataShowDate = data.showDate();
            }
            if ((dirtyFlags & 3L) != 0L) {
                // Bit 8 records that the read branch was taken and bit 4 the unread branch.
                dirtyFlags = dataIsRead ? dirtyFlags | 8L : dirtyFlags | 4L;
            }
            // Example: isRead() true gives INVISIBLE, so the marker hides; false, or a null
            // record, gives VISIBLE.
            dataIsReadViewINVISIBLEViewVISIBLE = dataIsRead ? View.INVISIBLE : View.VISIBLE;
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.ivRead.setVisibility(dataIsReadViewINVISIBLEViewVISIBLE);
            // mboundView1 shows the showDate() string and tvMessage shows the message body.
            TextViewBindingAdapter.setText(this.mboundView1, dataShowDate);
            TextViewBindingAdapter.setText(this.tvMessage, dataMessage);
        }
    }

    @NonNull
    public static VmMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return VmMessageBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the caller's parent and attach choice, and DataBindingUtil picks this
        // binding class from the layout id.
        return DataBindingUtil.<VmMessageBinding>inflate(inflater, R.layout.vm_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VmMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return VmMessageBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then hands the root to bind, which checks its
        // tag.
        return bind(inflater.inflate(R.layout.vm_message, null, false), bindingComponent);
    }

    @NonNull
    public static VmMessageBinding bind(@NonNull View view) {
        return VmMessageBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VmMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag marks a view inflated from vm_message. Any other view, including one with
        // no tag, fails here with RuntimeException rather than with a bad cast later.
        if (!"layout/vm_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VmMessageBinding(bindingComponent, view);
    }
}

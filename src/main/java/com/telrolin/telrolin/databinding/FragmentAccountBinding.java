/*
 * Binds the fragment_account layout to a User and one shared click listener. The constructor maps
 * seventeen views into fields, stores the binding on the root and marks everything dirty. setUser
 * and setClick each store their value, set their own dirty bit and request a rebind.
 * executeBindings then copies the user's avatar, invitation code and nickname into views and
 * attaches the listener to twelve clickable views, touching only the groups whose bits are set.
 * Inflate and bind are the static entry points.
 */
package com.telrolin.telrolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrolin.telrolin.BR;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.account.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentAccountBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only image is located by id, into slot 16; it takes no values in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 16);
    }

    public final CircleImageView avatar;
    public final ImageView image;
    public final LinearLayout llUser;
    public final TextView tvAccountBabysay;
    public final TextView tvAccountEpisode;
    public final TextView tvAccountManager;
    public final TextView tvAccountMusic;
    public final TextView tvAddress;
    public final TextView tvAlarmClock;
    public final TextView tvAttachVideo;
    public final TextView tvName;
    public final TextView tvOrder;
    public final TextView tvPoint;
    public final TextView tvPublishBabysay;
    public final TextView tvShopcart;
    /**
     * Dirty bits: 0x1 means click changed, 0x2 means user changed and 0x4 means everything is
     * invalid; -1 sets all of them until the first pass.
     */
    private long mDirtyFlags = -1;
    private User mUser;
    private android.view.View.OnClickListener mClick;
    private final ScrollView mboundView0;
    /**
     * Has no id, so it is reachable only through this private field; it shows the invitation code.
     */
    private final TextView mboundView4;

    public FragmentAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 17 slots cover indices 0 to 16, the highest being image.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.avatar = (CircleImageView) bindings[2];
        this.avatar.setTag(null);
        this.image = (ImageView) bindings[16];
        this.llUser = (LinearLayout) bindings[1];
        this.llUser.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvAccountBabysay = (TextView) bindings[6];
        this.tvAccountBabysay.setTag(null);
        this.tvAccountEpisode = (TextView) bindings[8];
        this.tvAccountEpisode.setTag(null);
        this.tvAccountManager = (TextView) bindings[5];
        this.tvAccountManager.setTag(null);
        this.tvAccountMusic = (TextView) bindings[7];
        this.tvAccountMusic.setTag(null);
        this.tvAddress = (TextView) bindings[13];
        this.tvAddress.setTag(null);
        this.tvAlarmClock = (TextView) bindings[12];
        this.tvAlarmClock.setTag(null);
        this.tvAttachVideo = (TextView) bindings[9];
        this.tvAttachVideo.setTag(null);
        this.tvName = (TextView) bindings[3];
        this.tvName.setTag(null);
        this.tvOrder = (TextView) bindings[15];
        this.tvOrder.setTag(null);
        this.tvPoint = (TextView) bindings[11];
        this.tvPoint.setTag(null);
        this.tvPublishBabysay = (TextView) bindings[10];
        this.tvPublishBabysay.setTag(null);
        this.tvShopcart = (TextView) bindings[14];
        this.tvShopcart.setTag(null);
        setRootTag(root);
        // invalidate flag is always set to enforce the first binding to happen.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks in executeBindings, 0x6 and 0x5, so a full invalidate
            // rebinds the user fields and the listeners.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        } else if (BR.user == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(android.view.View.OnClickListener Click) {
        // Sets bit 0x1, notifies property observers of BR.click and schedules a rebind; only the
        // listener group reruns unless other bits are set.
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    public void setUser(User User) {
        // Bit 0x2 reruns only the user fields. The User is read at bind time and not observed, so
        // changing its contents later shows nothing until setUser or invalidateAll is called
        // again.
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    public User getUser() {
        return mUser;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so the whole pass uses the same listener and user.
        android.view.View.OnClickListener click = mClick;
        java.lang.String userInvitationCode = null;
        java.lang.String userAvatar = null;
        com.telrolin.telrolin.common.data.account.User user = mUser;
        java.lang.String userNickname = null;

        // 0x6 is user bit 0x2 plus invalidate bit 0x4. Example: after only setUser the flags are
        // 0x2; 0x2 & 0x6 = 0x2, so the texts update, while 0x2 & 0x5 = 0 leaves the listeners
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null user all three strings stay null, and null is passed on to the avatar
            // loader and both text views.
            if (user != null) {
                // read user.invitationCode
                userInvitationCode = user.getInvitationCode();
                // read user.avatar
                userAvatar = user.getAvatar();
                // read user.nickname
                userNickname = user.getNickname();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Hands the avatar value to DataBingAdapter.loadDefaultImgWithSrc together with the
            // CircleImageView.
            com.telrolin.telrolin.common.utils.DataBingAdapter.loadDefaultImgWithSrc(this.avatar, userAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userInvitationCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userNickname);
        }
        // 0x5 is click bit 0x1 plus invalidate bit 0x4; a null listener removes the handler from
        // all twelve views.
        if ((dirtyFlags & 0x5L) != 0) {

            this.llUser.setOnClickListener(click);
            this.tvAccountBabysay.setOnClickListener(click);
            this.tvAccountEpisode.setOnClickListener(click);
            this.tvAccountManager.setOnClickListener(click);
            this.tvAccountMusic.setOnClickListener(click);
            this.tvAddress.setOnClickListener(click);
            this.tvAlarmClock.setOnClickListener(click);
            this.tvAttachVideo.setOnClickListener(click);
            this.tvOrder.setOnClickListener(click);
            this.tvPoint.setOnClickListener(click);
            this.tvPublishBabysay.setOnClickListener(click);
            this.tvShopcart.setOnClickListener(click);
        }
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then bind checks that the root still has its
        // layout tag.
        return bind(inflater.inflate(R.layout.fragment_account, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentAccountBinding>inflate(inflater, R.layout.fragment_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAccountBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view but an unbound fragment_account root; the constructor clears that tag,
        // so binding the same view twice throws RuntimeException.
        if (!"layout/fragment_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAccountBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // User is not observed, so field changes inside it never cause a rebind.
        return false;
    }
}

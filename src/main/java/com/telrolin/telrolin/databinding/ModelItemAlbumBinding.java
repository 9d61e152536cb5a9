/*
 * Shows one Album in a row. setAlbum stores the album and sets a dirty bit, and the scheduled
 * executeBindings reads its icon, name and count. It hands the icon to
 * DataBingAdapter.loadDefaultImgWithSrc for the image view and writes the name and a count label
 * into the two text views. The album is read only during a pass, so edits to it need another
 * setAlbum or invalidateAll to appear. Each method touches the dirty flags only under the
 * binding's lock.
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
import com.telrolin.telrolin.common.photo.Album;
import com.telrolin.telrolin.common.utils.DataBingAdapter;

/**
 * One album row: its first image, its name and how many images it holds.
 */
public class ModelItemAlbumBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private Album mAlbum;
    /**
     * All bits are set at creation, and the constructor's invalidateAll sets it to 0x2 before the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    public ModelItemAlbumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 3: icon, name, count.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the row is written even before any album is set.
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
        // Returns false for any other id. A value under BR.album that isn't an Album fails the
        // cast.
        if (BR.album == variableId) {
            setAlbum((Album) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAlbum(@Nullable Album Album) {
        // The album is stored before the flag is raised, so the pass scheduled below sees this
        // album.
        this.mAlbum = Album;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding object itself; the view update is the separate
        // requestRebind.
        notifyPropertyChanged(BR.album);
        super.requestRebind();
    }

    @Nullable
    public Album getAlbum() {
        return mAlbum;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes inside the Album never arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear in one locked step, so bits set during the pass start another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Album album = mAlbum;
        String albumIcon = null;
        String albumName = null;
        int albumCount = 0;
        String albumCountString = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (album != null) {
                // read album.icon
                albumIcon = album.getIcon();
                // read album.name
                albumName = album.getName();
                // read album.count
                albumCount = album.getCount();
            }
            // The label is built outside the null check. With an album of count 12 the label is
            // "12张"; with a null album the count stays 0, so the label reads "0张" while the icon
            // and name are null.
            albumCountString = (albumCount) + ("张");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null album passes a null icon to the adapter; what the image view shows then is up
            // to that method.
            DataBingAdapter.loadDefaultImgWithSrc(this.mboundView1, albumIcon);
            TextViewBindingAdapter.setText(this.mboundView2, albumName);
            TextViewBindingAdapter.setText(this.mboundView3, albumCountString);
        }
    }

    @NonNull
    public static ModelItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModelItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ModelItemAlbumBinding>inflate(inflater, R.layout.model_item_album, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ModelItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModelItemAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so container-dependent layout attributes on the root are ignored.
        return bind(inflater.inflate(R.layout.model_item_album, null, false), bindingComponent);
    }

    @NonNull
    public static ModelItemAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModelItemAlbumBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, before the constructor casts its
        // children.
        if (!"layout/model_item_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ModelItemAlbumBinding(bindingComponent, view);
    }
}

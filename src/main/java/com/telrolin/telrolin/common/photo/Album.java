/*
 * Carries one album between screens through a Parcel. writeToParcel and the Parcel constructor
 * read and write the fields by position in the same order: id, name, count, icon. A new field must
 * be added at the same place in both.
 */
package com.telrolin.telrolin.common.photo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo album (a media-store bucket): its id, name, photo count and the path of its cover. A
 * null id stands for the recent photos.
 */
public class Album implements Parcelable {
    private String id;
    private String name;
    private int count;
    private String icon;

    public Album() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeString(icon);
    }

    /**
     * Reads back in writeToParcel's order; writeString and readString carry nulls, so the null id
     * of recent photos survives.
     */
    protected Album(Parcel in) {
        id = in.readString();
        name = in.readString();
        count = in.readInt();
        icon = in.readString();
    }

    /**
     * Android finds this by the field name CREATOR to rebuild Albums from a Parcel, so it must
     * stay public, static and so named.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}

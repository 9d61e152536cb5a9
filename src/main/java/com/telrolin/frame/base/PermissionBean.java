/*
 * Carries a set of permissions and their two messages as a Parcelable. writeToParcel and the
 * Parcel constructor move the three fields in one fixed order, and CREATOR uses that constructor
 * to rebuild a bean.
 */
package com.telrolin.frame.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Permissions to request, with the message shown before asking and the one shown when denied.
 */
public class PermissionBean implements Parcelable {
    private String[] permissions;
    private String requestMessage;
    private String errorMessage;

    public PermissionBean() {
    }

    protected PermissionBean(Parcel in) {
        // The reads follow the order of writeToParcel: array, request message, error message.
        // Changing either side alone would mix the fields up.
        permissions = in.createStringArray();
        requestMessage = in.readString();
        errorMessage = in.readString();
    }

    /**
     * Parcelable requires this static to rebuild beans and arrays of them from a Parcel.
     */
    public static final Creator<PermissionBean> CREATOR = new Creator<PermissionBean>() {
        @Override
        public PermissionBean createFromParcel(Parcel in) {
            return new PermissionBean(in);
        }

        @Override
        public PermissionBean[] newArray(int size) {
            return new PermissionBean[size];
        }
    };

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public String getRequestMessage() {
        return requestMessage;
    }

    public void setRequestMessage(String requestMessage) {
        this.requestMessage = requestMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public int describeContents() {
        // 0 means that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(permissions);
        dest.writeString(requestMessage);
        dest.writeString(errorMessage);
    }
}

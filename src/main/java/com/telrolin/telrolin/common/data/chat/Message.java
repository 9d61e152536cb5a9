/*
 * Holds one chat message and passes it between screens as a Parcelable. Codes such as type,
 * operator and status stay strings; isRead compares status with "1", and showDate formats
 * createDate through DateUtils. The Parcel methods carry eight strings and then the date as a
 * long, in one fixed order.
 */
package com.telrolin.telrolin.common.data.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telrolin.telrolin.common.utils.DateUtils;

/**
 * 消息. type "4" is a request to join the group sourceId; operator "1" agreed, "2" refused;
 * status "1" read, "2" deleted.
 */
public class Message implements Parcelable {

    private String id;
    private String type;
    private String operator;
    private String sourceId;
    private String sendUserId;
    private String getUserId;
    private String message;
    private String status;
    /**
     * Creation time as a long, handed to DateUtils.getYmdhm for display.
     */
    private long createDate;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * operator and status are the only fields with setters, so they are the only ones that can
     * change after the message is built.
     */
    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getGetUserId() {
        return getUserId;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isRead() {
        // Only "1" counts as read; status "2" (deleted), null or any other value gives false.
        return TextUtils.equals("1", status);
    }

    public String showDate() {
        return DateUtils.getYmdhm(createDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.operator);
        dest.writeString(this.sourceId);
        dest.writeString(this.sendUserId);
        dest.writeString(this.getUserId);
        dest.writeString(this.message);
        dest.writeString(this.status);
        // The long date goes last; Message(Parcel) must read the same types in the same order.
        dest.writeLong(this.createDate);
    }

    public Message() {
    }

    protected Message(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.operator = in.readString();
        this.sourceId = in.readString();
        this.sendUserId = in.readString();
        this.getUserId = in.readString();
        this.message = in.readString();
        this.status = in.readString();
        this.createDate = in.readLong();
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}

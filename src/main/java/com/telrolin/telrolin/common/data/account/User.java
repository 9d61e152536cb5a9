/*
 * Carries the user's profile between screens as a Parcelable: writeToParcel and the Parcel
 * constructor move the twelve string fields in one fixed order, and CREATOR rebuilds a User from
 * that. Only avatar, nickname, sex and birthday have setters; the other fields are only read here.
 */
package com.telrolin.telrolin.common.data.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * The logged-in user (and group members). Ids and flags are strings as the server sends them.
 */
public class User implements Parcelable {
    private String id;
    private String token;
    private String account;
    private String password;
    private String phone;
    private String avatar;
    private String nickname;
    /**
     * "0" boy, "1" girl.
     */
    private String sex;
    private String birthday;
    private String invitationCode;
    /**
     * "1": every episode is free for this user.
     */
    private String isFree;
    /**
     * "1": the user may create groups.
     */
    private String haveCreate;

    /**
     * Leaves every field null, so each getter returns null until the object is filled.
     */
    public User() {
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    /**
     * Returned as the raw string, unlike haveCreate, so callers compare it themselves.
     */
    public String getIsFree() {
        return isFree;
    }

    /**
     * Only the exact string "1" counts; null, empty or any other value gives false.
     */
    public boolean isHaveCreate() {
        return TextUtils.equals("1", haveCreate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in User(Parcel) field for field; a new field
        // has to go at the same position in both.
        dest.writeString(id);
        dest.writeString(token);
        dest.writeString(account);
        dest.writeString(password);
        dest.writeString(phone);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(birthday);
        dest.writeString(invitationCode);
        dest.writeString(isFree);
        dest.writeString(haveCreate);
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them.
     */
    protected User(Parcel in) {
        id = in.readString();
        token = in.readString();
        account = in.readString();
        password = in.readString();
        phone = in.readString();
        avatar = in.readString();
        nickname = in.readString();
        sex = in.readString();
        birthday = in.readString();
        invitationCode = in.readString();
        isFree = in.readString();
        haveCreate = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}

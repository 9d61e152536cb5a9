/*
 * Holds one dubbing entry and the viewer's state on it, and can be passed between Android
 * components as a Parcelable or submitted as a score through IScore. Each update method moves a
 * count and its flag together, so the screen can show a tap's result without reloading. Equality
 * and hashing rest on id alone, so a copy rebuilt from a Parcel matches the original in lists and
 * sets.
 */
package com.telrolin.telrolin.common.data.res;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telrolin.telrolin.common.utils.DateUtils;
import com.telrolin.telrolin.pop.IScore;

/**
 * 宝宝说: one user dubbing, audio (type "3") or video. Flags are "1"/"0" strings like VideoBean's.
 */
public class BabySayVideo implements Parcelable, IScore {

    private String id;
    private String videoId;
    private String type;
    private String title;
    private String image;
    private String videoFile;
    private String avatar;
    private String nickname;
    private String age;
    /**
     * Kept as a string; addVideoCount parses it before counting up.
     */
    private String playCount;
    private int likeCount;
    private int collectCount;
    private int commentCount;
    private long createDate;
    /**
     * Only the exact string "1" reads as true in isLike; null or any other value reads as false.
     */
    private String isLike;
    private String isCollect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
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

    public String getAge() {
        return age;
    }

    public String getPlayCount() {
        return playCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getDateTimeStr() {
        return DateUtils.getYmdhm(createDate);
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * TextUtils.equals accepts null, so an unset flag gives false rather than an exception.
     */
    public boolean isLike() {
        return TextUtils.equals("1", isLike);
    }

    public boolean isCollect() {
        return TextUtils.equals("1", isCollect);
    }

    /**
     * Same rule as VideoBean: a null or non-numeric count counts as 0.
     */
    public void addVideoCount() {
        int count;
        // Example: "41" becomes "42"; null or "1.2k" fails to parse, is taken as 0, and becomes
        // "1".
        try {
            count = Integer.parseInt(playCount);
        } catch (Exception e) {
            count = 0;
        }
        playCount = String.valueOf(count + 1);
    }

    /**
     * +1 when the user likes, -1 when the like is taken back; the flag follows.
     */
    public void updateLikeCount(int change) {
        // Example: likeCount 5 and updateLikeCount(-1) give 4 with isLike "0". A change of 0 also
        // sets the flag to "0".
        likeCount += change;
        isLike = change > 0 ? "1" : "0";
    }

    public void updateCollectCount(int change) {
        // Same rule as updateLikeCount: any positive change marks the entry collected, and zero or
        // negative clears the mark.
        collectCount += change;
        isCollect = change > 0 ? "1" : "0";
    }

    public void updateCommentCount(int change) {
        // Comments carry no per-user flag, so only the count moves.
        commentCount += change;
    }

    @Override
    public String getScoreName() {
        return getTitle();
    }

    @Override
    public String getScoreType() {
        // The type is the IScore constant for this kind of content. The source reported below is
        // id, not videoId.
        return TYPE_BABYSAY;
    }

    @Override
    public String getScoreImage() {
        return getImage();
    }

    @Override
    public String getScoreSource() {
        return getId();
    }

    /**
     * The same dubbing, also after a trip through a Parcel.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BabySayVideo)) {
            return false;
        }
        // Two entries that both have a null id compare equal, because TextUtils.equals(null, null)
        // is true.
        return TextUtils.equals(id, ((BabySayVideo) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal entries share a hash.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in BabySayVideo(Parcel) exactly; a field
        // added to one and not the other shifts every later value.
        dest.writeString(this.id);
        dest.writeString(this.videoId);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.videoFile);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.age);
        dest.writeString(this.playCount);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.collectCount);
        dest.writeInt(this.commentCount);
        dest.writeLong(this.createDate);
        dest.writeString(this.isLike);
        dest.writeString(this.isCollect);
    }

    public BabySayVideo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    protected BabySayVideo(Parcel in) {
        this.id = in.readString();
        this.videoId = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.image = in.readString();
        this.videoFile = in.readString();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.age = in.readString();
        this.playCount = in.readString();
        this.likeCount = in.readInt();
        this.collectCount = in.readInt();
        this.commentCount = in.readInt();
        this.createDate = in.readLong();
        this.isLike = in.readString();
        this.isCollect = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<BabySayVideo> CREATOR = new Creator<BabySayVideo>() {
        @Override
        public BabySayVideo createFromParcel(Parcel source) {
            return new BabySayVideo(source);
        }

        @Override
        public BabySayVideo[] newArray(int size) {
            return new BabySayVideo[size];
        }
    };
}

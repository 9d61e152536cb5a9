/*
 * Carries one video record parsed by Gson, with several fields renamed from JSON keys. Most
 * setters return this for chaining, but those for collectCount, playCount, isCollect, avatar and
 * nickname return void. It implements IScore by reporting the VIDEO type code with its id, title
 * and image. It also copies part of itself into a BabySayVideo and can pass between Android
 * components as a Parcelable. The write order in writeToParcel and the read order in the Parcel
 * constructor must stay identical, because values are read back by position.
 */
package com.telrolin.telrolin.common.data.res;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.telrolin.telrolin.common.utils.DateUtils;
import com.telrolin.telrolin.pop.IScore;

public class VideoBean implements Parcelable, IScore {

    private String id;
    private String video;
    private String image;
    private String title;
    private String content;
    private int status;
    private int difficulty;
    private long createDate;
    private int userId;

    /**
     * Gson fills this from the JSON key "update_date".
     */
    @SerializedName("update_date")
    private String updateDate;


    private String remark;
    private int episode;
    private int part;
    /**
     * String flag where only "0" means free, as isFree() reads it.
     */
    private String isFree;

    /**
     * Read from the JSON key "video_file".
     */
    @SerializedName("video_file")
    private String videoFile;
    /**
     * Kept as a String; addVideoCount parses it to increment it.
     */
    private String videoCount;

    /**
     * Read from the JSON key "lyricsLink", despite the field name.
     */
    @SerializedName("lyricsLink")
    private String captionFile;
    private int collectCount;
    private String avatar;
    private String nickname;
    private String playCount;
    /**
     * String flag; isCollect() treats any value other than "0", including null, as collected.
     */
    private String isCollect;


    public String getId() {
        return id;
    }

    public VideoBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getVideo() {
        return video;
    }

    public VideoBean setVideo(String video) {
        this.video = video;
        return this;
    }

    public String getImage() {
        return image;
    }

    public VideoBean setImage(String image) {
        this.image = image;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public VideoBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public VideoBean setContent(String content) {
        this.content = content;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public VideoBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public VideoBean setDifficulty(int difficulty) {
        this.difficulty = difficulty;
        return this;
    }

    public long getCreateDate() {
        return createDate;
    }

    public VideoBean setCreateDate(long createDate) {
        this.createDate = createDate;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public VideoBean setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public VideoBean setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public VideoBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public int getEpisode() {
        return episode;
    }

    public VideoBean setEpisode(int episode) {
        this.episode = episode;
        return this;
    }

    public int getPart() {
        return part;
    }

    public VideoBean setPart(int part) {
        this.part = part;
        return this;
    }

    public String getIsFree() {
        return isFree;
    }

    public VideoBean setIsFree(String isFree) {
        this.isFree = isFree;
        return this;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public VideoBean setVideoFile(String videoFile) {
        this.videoFile = videoFile;
        return this;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public VideoBean setVideoCount(String videoCount) {
        this.videoCount = videoCount;
        return this;
    }

    /**
     * Increments the count stored as text. A null or non-numeric value counts as 0, so "abc"
     * becomes "1" and "4" becomes "5". A value beyond int range such as "3000000000" fails to
     * parse and resets to "1", while "2147483647" wraps to "-2147483648".
     */
    public void addVideoCount(){
        int count;
        try{
            count =  Integer.parseInt(videoCount);
        }catch (Exception e){
            count = 0;
        }
        setVideoCount(String.valueOf(count+1));
    }

    public String getCaptionFile() {
        return captionFile;
    }

    public VideoBean setCaptionFile(String captionFile) {
        this.captionFile = captionFile;
        return this;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }


    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }


    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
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


    /**
     * IScore identity is the VIDEO type code plus this record's id as its source.
     */
    @Override
    public String getScoreType() {
        return ResType.VIDEO;
    }

    @Override
    public String getScoreSource() {
        return getId();
    }

    @Override
    public String getScoreName() {
        return getTitle();
    }

    @Override
    public String getScoreImage() {
        return getImage();
    }

    /**
     * True only for the exact string "0"; null or any other value means not free.
     */
    public boolean isFree(){
        return TextUtils.equals("0", isFree);
    }

    public String getDateTimeStr(){
        // Formats the createDate long through DateUtils.getYmdhm, which defines the expected unit
        // and output format.
        return DateUtils.getYmdhm(createDate);
    }

    public String getPlayCountStr(){
        // A null playCount renders as "播放次数:null" through string concatenation.
        return "播放次数:"+getPlayCount();
    }

    public boolean isCollect(){
        // The check is negated, so null, "" or "1" all count as collected and only "0" does not.
        return !TextUtils.equals("0", getIsCollect());
    }

    /**
     * Copies id, avatar, collect count, creation date, collect flag, image, nickname, video file
     * and title into a new BabySayVideo tagged VIDEO. Fields such as video, captionFile, playCount
     * and isFree are not carried over.
     */
    public BabySayVideo convert(){
        BabySayVideo babySayVideo = new BabySayVideo();
        babySayVideo.setId(getId());
        babySayVideo.setAvatar(getAvatar());
        babySayVideo.setCollectCount(getCollectCount());
        babySayVideo.setCreateDate(getCreateDate());
        babySayVideo.setIsCollect(getIsCollect());
        babySayVideo.setImage(getImage());
        babySayVideo.setNickname(getNickname());
        babySayVideo.setVideoFile(getVideoFile());
        babySayVideo.setTitle(getTitle());
        babySayVideo.setType(ResType.VIDEO);
        return babySayVideo;
    }



    /**
     * Fixed 20000 for every instance, independent of any field.
     */
    public int getMaxTime(){
        return 20000;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.video);
        dest.writeString(this.image);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.status);
        dest.writeInt(this.difficulty);
        dest.writeLong(this.createDate);
        dest.writeInt(this.userId);
        dest.writeString(this.updateDate);
        dest.writeString(this.remark);
        dest.writeInt(this.episode);
        dest.writeInt(this.part);
        dest.writeString(this.isFree);
        dest.writeString(this.videoFile);
        dest.writeString(this.videoCount);
        dest.writeString(this.captionFile);
        dest.writeInt(this.collectCount);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.playCount);
        dest.writeString(this.isCollect);
    }

    /**
     * Public no-arg constructor, needed because declaring the Parcel constructor removes the
     * implicit default one.
     */
    public VideoBean() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; it is protected so
     * subclasses can call it.
     */
    protected VideoBean(Parcel in) {
        this.id = in.readString();
        this.video = in.readString();
        this.image = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.status = in.readInt();
        this.difficulty = in.readInt();
        this.createDate = in.readLong();
        this.userId = in.readInt();
        this.updateDate = in.readString();
        this.remark = in.readString();
        this.episode = in.readInt();
        this.part = in.readInt();
        this.isFree = in.readString();
        this.videoFile = in.readString();
        this.videoCount = in.readString();
        this.captionFile = in.readString();
        this.collectCount = in.readInt();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.playCount = in.readString();
        this.isCollect = in.readString();
    }

    /**
     * Static CREATOR required by the Parcelable contract; it always builds a plain VideoBean from
     * the parcel.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}

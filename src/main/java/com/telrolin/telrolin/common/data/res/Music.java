/*
 * Holds one music track for playing, scoring and passing between components. Through IMusic it
 * exposes the audio and lyrics addresses; through IScore it reports the name, image and id
 * submitted as a score. Both id and musicId are kept, and the score source is id, not musicId. The
 * collect flag is a plain boolean, unlike the "1"/"0" strings of other beans.
 */
package com.telrolin.telrolin.common.data.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrolin.telrolin.common.utils.DateUtils;
import com.telrolin.telrolin.pop.IScore;

/**
 * 音乐: a track with its lyrics. The play list endpoint sends the track id as musicId.
 */
public class Music implements Parcelable, IMusic, IScore {

    private String id;
    private String musicId;
    private String name;
    private String image;
    private String videoFile;
    private String lyricsFile;
    //时长,毫秒
    private long duration;
    private boolean collect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public void setLyricsFile(String lyricsFile) {
        this.lyricsFile = lyricsFile;
    }

    /**
     * Formats the millisecond duration with DateUtils.getMS.
     */
    public String getTimeStr() {
        return DateUtils.getMS(duration);
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    @Override
    public String getPlayUrl() {
        // The playable address comes from the videoFile field.
        return videoFile;
    }

    @Override
    public String getLrcUrl() {
        return lyricsFile;
    }

    @Override
    public String getScoreName() {
        return getName();
    }

    @Override
    public String getScoreType() {
        return TYPE_MUSIC;
    }

    @Override
    public String getScoreImage() {
        return getImage();
    }

    @Override
    public String getScoreSource() {
        // Reports id; a track from the play list endpoint, which sends musicId, is reported by
        // whatever id holds.
        return getId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Music(Parcel).
        dest.writeString(this.id);
        dest.writeString(this.musicId);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.videoFile);
        dest.writeString(this.lyricsFile);
        dest.writeLong(this.duration);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.collect ? (byte) 1 : (byte) 0);
    }

    public Music() {
    }

    protected Music(Parcel in) {
        this.id = in.readString();
        this.musicId = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.videoFile = in.readString();
        this.lyricsFile = in.readString();
        this.duration = in.readLong();
        this.collect = in.readByte() != 0;
    }

    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel source) {
            return new Music(source);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };
}

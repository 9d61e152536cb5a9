/*
 * Holds one timed lyric or subtitle entry. Entries order by start time so a list can be sorted
 * before display, and the class is Parcelable so parsed lyrics can be passed between components.
 * The text may hold several lines separated by "\n".
 */
package com.telrolin.telrolin.common.media.icr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一行歌词（字幕）：开始时间（毫秒）和内容，按时间排序
 */
public class LrcEntry implements Parcelable, Comparable<LrcEntry> {

    private long time;
    private String text;

    public LrcEntry(long time, String text) {
        this.time = time;
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    @Override
    public int compareTo(LrcEntry entry) {
        // Compares explicitly instead of returning the difference, because the difference of two
        // longs cast to int can overflow and flip the sign. Equal times give 0, so sorting keeps
        // equal entries in their order.
        return time < entry.time ? -1 : (time == entry.time ? 0 : 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in LrcEntry(Parcel).
        dest.writeLong(this.time);
        dest.writeString(this.text);
    }

    protected LrcEntry(Parcel in) {
        this.time = in.readLong();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<LrcEntry> CREATOR = new Parcelable.Creator<LrcEntry>() {
        @Override
        public LrcEntry createFromParcel(Parcel source) {
            return new LrcEntry(source);
        }

        @Override
        public LrcEntry[] newArray(int size) {
            return new LrcEntry[size];
        }
    };
}

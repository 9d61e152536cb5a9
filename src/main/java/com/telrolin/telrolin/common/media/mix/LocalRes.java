/*
 * Holds every file path used by one recording or mixing job, plus its lyric entries, and can be
 * passed between Android components as a Parcelable. The full constructor builds the paths through
 * FileUtils and deletes any file already at each one, so every job starts with empty output
 * locations. The onlyRecord flag decides which paths exist. When it is true, only the recording
 * path is made. When it is false, the separated, mixed and PCM paths are made too. The flag also
 * chooses what getResultData and getResultType report. Parcel writing and reading must keep the
 * same field order.
 */
package com.telrolin.telrolin.common.media.mix;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrolin.telrolin.common.media.icr.LrcEntry;
import com.telrolin.telrolin.common.utils.FileUtils;

import java.io.File;
import java.util.List;

/**
 * <pre>
 *     describe  : 本地资源
 * </pre>
 */
public class LocalRes implements Parcelable {
    /**
     * 视频id
     */
    private String videoId;
    /**
     * 封面图片
     */
    private String coverImage;
    /**
     * 本地视频
     */
    private String localVideo;
    /**
     * 歌曲歌词
     */
    private String localLrc;
    /**
     * 歌曲背景音乐
     */
    private String localBackgroundAudio;
    /**
     * 分离视频背景音
     */
    private String sepVideo;
    /**
     * 分离音频背景音
     */
    private String sepAudio;
    /**
     * 录音
     */
    private String recordAudio;
    /**
     * 合成视频
     */
    private String mixVideo;
    /**
     * 合成音频
     */
    private String mixAudio;

    /**
     * 背景pcm数据
     */
    private String backAudioPcm;
    /**
     * 录制pcm数据
     */
    private String recordAudioPcm;

    /**
     * 歌词
     */
    private List<LrcEntry> lrcEntries;

    /**
     * 是否仅仅是录制音频
     */
    private boolean onlyRecord;

    public String getVideoId() {
        return videoId;
    }

    public LocalRes setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public boolean isOnlyRecord() {
        return onlyRecord;
    }

    public void setOnlyRecord(boolean onlyRecord) {
        this.onlyRecord = onlyRecord;
    }

    public String getResultData() {
        // In record-only mode the recording itself is the result; otherwise the mixed video path
        // is, which stays null for an instance built by the no-argument constructor.
        return onlyRecord ? getRecordAudio() : getMixVideo();
    }

    public String getResultType() {
        // The two codes differ only by onlyRecord; callers compare these exact strings.
        return onlyRecord ? "3" : "1";
    }

    /**
     * Leaves all paths null and onlyRecord false, with no files created or deleted.
     */
    LocalRes() {
    }

    public LocalRes(String coverImage, String localVideo, String localLrc) {
        // Record-only case: the background audio is an empty string and onlyRecord is true, so
        // only the recordAudio path is generated.
        this(coverImage, localVideo, localLrc, "", true);
    }

    public LocalRes(String coverImage, String localVideo, String localLrc, String localBackgroundAudio) {
        // Mixing case: onlyRecord is false, so all derived paths are generated from localVideo and
        // the background audio.
        this(coverImage, localVideo, localLrc, localBackgroundAudio, false);
    }

    public LocalRes(String coverImage, String localVideo, String localLrc, String localBackgroundMusic, boolean onlyRecord) {
        this.coverImage = coverImage;
        this.localVideo = localVideo;
        this.localLrc = localLrc;
        this.localBackgroundAudio = localBackgroundMusic;
        this.onlyRecord = onlyRecord;

        // The recording path is generated in both modes, and any existing file at it is deleted by
        // getPath.
        File recodeFile = FileUtils.getMidiaRecodeFile();
        this.recordAudio = getPath(recodeFile);

        // In record-only mode every derived path stays null, which makes getMixAudio fall back to
        // recordAudio.
        if (!onlyRecord) {
            // localVideo must be non-null here, since new File(null) throws NullPointerException;
            // the same holds for the background audio at the PCM step.
            File videoFile = new File(localVideo);
            String name = FileUtils.getNameByFile(videoFile);
            // Both names come from the video file, but the second passes "mp3", so the separated
            // audio gets a different file name from the separated video.
            String soundName = FileUtils.getNameByFile(videoFile, "mp3");
            File sepVideo = FileUtils.getMidiaMixFile(name);
            File sepAudio = FileUtils.getMidiaMixFile(soundName);
            this.sepVideo = getPath(sepVideo);
            this.sepAudio = getPath(sepAudio);

            // The "mix" prefix gives output names apart from the separated files, and the output
            // audio uses "aac".
            name = FileUtils.getNameByFile("mix", videoFile);
            soundName = FileUtils.getNameByFile("mix", videoFile, "aac");
            File mixVideo = FileUtils.getMidiaMixFile(name);
            File mixAudio = FileUtils.getMidiaMixFile(soundName);
            this.mixVideo = getPath(mixVideo);
            this.mixAudio = getPath(mixAudio);

            // The PCM names come from the background music file and from the recording file, each
            // with the "pcm" extension.
            name = FileUtils.getNameByFile(new File(localBackgroundMusic), "pcm");
            soundName = FileUtils.getNameByFile(recodeFile, "pcm");
            File backAudioPcm = FileUtils.getMidiaMixFile(name);
            File recordAudioPcm = FileUtils.getMidiaMixFile(soundName);
            this.backAudioPcm = getPath(backAudioPcm);
            this.recordAudioPcm = getPath(recordAudioPcm);
        }
    }

    /**
     * 删除已存在的文件并返回其绝对路径
     */
    private static String getPath(File file) {
        // Deleting here means a new LocalRes discards whatever an earlier job left at the same
        // path. The delete result is ignored, so the path is returned even if removal fails.
        if (file.exists()) {
            file.delete();
        }
        return file.getAbsolutePath();
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getLocalVideo() {
        return localVideo;
    }

    public void setLocalVideo(String localVideo) {
        this.localVideo = localVideo;
    }

    public String getLocalLrc() {
        return localLrc;
    }

    public void setLocalLrc(String localLrc) {
        this.localLrc = localLrc;
    }

    public String getLocalBackgroundAudio() {
        return localBackgroundAudio;
    }

    public void setLocalBackgroundAudio(String localBackgroundAudio) {
        this.localBackgroundAudio = localBackgroundAudio;
    }

    public String getSepVideo() {
        return sepVideo;
    }

    public void setSepVideo(String sepVideo) {
        this.sepVideo = sepVideo;
    }

    public String getSepAudio() {
        return sepAudio;
    }

    public void setSepAudio(String sepAudio) {
        this.sepAudio = sepAudio;
    }

    public String getRecordAudio() {
        return recordAudio;
    }

    public void setRecordAudio(String recordAudio) {
        this.recordAudio = recordAudio;
    }

    public String getMixAudio() {
        // mixAudio is returned only once a file exists there. Before mixing writes it, or when it
        // is null in record-only mode, the raw recording path is returned instead.
        if (mixAudio != null && new File(mixAudio).exists()) {
            return mixAudio;
        }
        return recordAudio;
    }

    public void setMixAudio(String mixAudio) {
        this.mixAudio = mixAudio;
    }

    public String getMixVideo() {
        return mixVideo;
    }

    public void setMixVideo(String mixVideo) {
        this.mixVideo = mixVideo;
    }

    public String getBackAudioPcm() {
        return backAudioPcm;
    }

    public void setBackAudioPcm(String backAudioPcm) {
        this.backAudioPcm = backAudioPcm;
    }

    public String getRecordAudioPcm() {
        return recordAudioPcm;
    }

    public void setRecordAudioPcm(String recordAudioPcm) {
        this.recordAudioPcm = recordAudioPcm;
    }

    public List<LrcEntry> getLrcEntries() {
        return lrcEntries;
    }

    public void setLrcEntries(List<LrcEntry> lrcEntries) {
        this.lrcEntries = lrcEntries;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that LocalRes(Parcel) reads back one-for-one. A new
        // field must be added at the same place in both.
        dest.writeString(this.videoId);
        dest.writeString(this.coverImage);
        dest.writeString(this.localVideo);
        dest.writeString(this.localLrc);
        dest.writeString(this.localBackgroundAudio);
        dest.writeString(this.sepVideo);
        dest.writeString(this.sepAudio);
        dest.writeString(this.recordAudio);
        dest.writeString(this.mixVideo);
        dest.writeString(this.mixAudio);
        dest.writeString(this.backAudioPcm);
        dest.writeString(this.recordAudioPcm);
        // A null list is written as a null marker, so createTypedArrayList gives null back rather
        // than an empty list.
        dest.writeTypedList(this.lrcEntries);
        // The boolean is stored as a byte, 1 or 0. On reading, any nonzero byte counts as true.
        dest.writeByte(this.onlyRecord ? (byte) 1 : (byte) 0);
    }

    protected LocalRes(Parcel in) {
        this.videoId = in.readString();
        this.coverImage = in.readString();
        this.localVideo = in.readString();
        this.localLrc = in.readString();
        this.localBackgroundAudio = in.readString();
        this.sepVideo = in.readString();
        this.sepAudio = in.readString();
        this.recordAudio = in.readString();
        this.mixVideo = in.readString();
        this.mixAudio = in.readString();
        this.backAudioPcm = in.readString();
        this.recordAudioPcm = in.readString();
        // Needs LrcEntry to be Parcelable with a CREATOR, because each entry is rebuilt through
        // it.
        this.lrcEntries = in.createTypedArrayList(LrcEntry.CREATOR);
        this.onlyRecord = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild LocalRes objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<LocalRes> CREATOR = new Parcelable.Creator<LocalRes>() {
        @Override
        public LocalRes createFromParcel(Parcel source) {
            return new LocalRes(source);
        }

        @Override
        public LocalRes[] newArray(int size) {
            return new LocalRes[size];
        }
    };
}

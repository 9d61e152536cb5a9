/*
 * Holds one comment on a dubbing: author, text, time, and the viewer's like state as an int flag
 * beside the like count. There is no method that changes both together, so a caller toggling a
 * like sets isLike and likeCount separately and has to keep them in step.
 */
package com.telrolin.telrolin.common.data.res;

import com.telrolin.telrolin.common.utils.DateUtils;

/**
 * 配音评论. isLike is 1 when the user liked the comment, else 0.
 */
public class VideoBeanComment {

    private String id;
    private String dubbingId;
    private String content;
    private long createDate;
    private String avatar;
    private String nickname;
    private int isLike;
    private int likeCount;

    public String getId() {
        return id;
    }

    public void setDubbingId(String dubbingId) {
        this.dubbingId = dubbingId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * Formats createDate with DateUtils.getYmdhm; an unset date is 0.
     */
    public String getDateTimeStr() {
        return DateUtils.getYmdhm(createDate);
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

    public int getIsLike() {
        return isLike;
    }

    /**
     * Set 1 for liked and 0 otherwise, matching the values read back through getIsLike.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}

package com.telrolin.telrolin.common.data.res;

/**
 * A shared view of a video for common UI. The like and collect counts come back as strings, not
 * numbers.
 */
public interface BaseVideo {
    String getVideoImage();//视频的封面

    String getVideoTitle();//视频主题名字

    String getVideoUserId();//发表人的id

    String getVideoUserAvater();//发表人头像

    String getVideoUserName();//发表人的名字

    String getVideoId();//视频id

    boolean isVideoLike();//判断是否点赞

    String videoLikeCount();//点赞数量

    boolean isVideoCollect();//是否收藏

    String videoCollectCount();//收藏数量

    String getVideoUrl();//播放地址
}

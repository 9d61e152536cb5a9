/*
 * Integer codes for player states, kept in MediaManager and passed to onStateChange as old and new
 * values.
 */
package com.telrolin.telrolin.common.media.play.audio;

public interface MediaState {
    int STATE_ERROR              = -1;
    int STATE_IDLE               = 0; //初始状态
    int STATE_PREPARING          = 1; //准备状态
    int STATE_PREPARED           = 2; //准备完毕，可以开始播放
    int STATE_PLAYING            = 3; //开始播放
    int STATE_PAUSED             = 4;            //暂停播放
    int STATE_PLAYBACK_COMPLETED = 5;
}

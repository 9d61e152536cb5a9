/*
 * Callbacks MediaManager uses to push the list index, state changes, progress text and buffering
 * percent to one UI.
 */
package com.telrolin.telrolin.common.media.play.audio;

public interface IUIChangeLisentner {
    void onPlayMusic(int index);
    //播放状态变化
    void onStateChange(int curState, int finalState);
    //播放进度变化（播放总长度变化）
    void onProgressChange(int progress, String curProgressStr, String durationStr);
    void onBufferingUpdate(int percent);
}

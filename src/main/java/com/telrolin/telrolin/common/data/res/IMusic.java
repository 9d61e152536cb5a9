/*
 * Contract for playable items exposing a play URL and an lrc URL.
 */
package com.telrolin.telrolin.common.data.res;

public interface IMusic {

    String getPlayUrl();

    String getLrcUrl();
}

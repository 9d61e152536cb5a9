/*
 * String type codes; VideoBean returns VIDEO as its score type and tags converted BabySayVideo
 * objects with it.
 */
package com.telrolin.telrolin.common.data.res;

/**
 * @Description:  1配音 2视频 3音乐
 */
public interface ResType {
    public static final String PEIYIN = "1";
    public static final String VIDEO = "2";
    public static final String AUDIO = "3";
}

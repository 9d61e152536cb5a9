/*
 * Defines what a score report supplies, plus the string codes for its type.
 */
package com.telrolin.telrolin.pop;

/**
 * 积分传输 实体
 */
public interface IScore {

    String TYPE_PUBLISH = "0";
    String TYPE_MUSIC = "1";
    String TYPE_VIDEO = "2";
    String TYPE_BABYSAY = "3";

    String getScoreName();

    String getScoreType();

    String getScoreImage();

    String getScoreSource();
}

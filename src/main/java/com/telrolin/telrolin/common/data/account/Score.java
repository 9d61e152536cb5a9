package com.telrolin.telrolin.common.data.account;

import com.telrolin.telrolin.common.utils.DateUtils;

/**
 * 积分记录. type is one of IScore's TYPE_* codes; score is shown as text.
 */
public class Score {

    private String name;
    private String type;
    private String score;
    private long createDate;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getScore() {
        return score;
    }

    public String getDateTimeStr() {
        return DateUtils.getYmdhm(createDate);
    }
}

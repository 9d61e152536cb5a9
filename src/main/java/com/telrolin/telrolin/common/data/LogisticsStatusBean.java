/*
 * Holds one tracking step, a description and its time text, both set only through the constructor.
 */
package com.telrolin.telrolin.common.data;

/**
 * 物流的一步: what happened and when.
 */
public class LogisticsStatusBean {

    private String context;
    private String time;

    public LogisticsStatusBean(String context, String time) {
        this.context = context;
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public String getTime() {
        return time;
    }
}

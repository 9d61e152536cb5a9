/*
 * Holds one parcel's tracking details for display. The four header values are fixed at
 * construction, while the list of tracking steps is attached afterward through setList and stays
 * null until then.
 */
package com.telrolin.telrolin.common.data;

import java.util.List;

/**
 * 物流信息: the parcel's image, the carrier, the tracking number, its state and its steps.
 */
public class LogisticsBean {

    private String image;
    private String companyName;
    private String orderId;
    private String status;
    /**
     * Tracking steps, each a LogisticsStatusBean with its text and time.
     */
    private List<LogisticsStatusBean> list;

    public LogisticsBean(String image, String companyName, String orderId, String status) {
        this.image = image;
        this.companyName = companyName;
        this.orderId = orderId;
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public List<LogisticsStatusBean> getList() {
        return list;
    }

    public void setList(List<LogisticsStatusBean> list) {
        this.list = list;
    }
}

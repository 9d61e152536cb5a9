/*
 * Represents a shop order read from JSON, where Gson maps the snake_case keys through
 * @SerializedName, and passed between Android components as a Parcelable. Besides plain accessors
 * it builds display strings: the item count, a yuan-prefixed price, a status label chosen from the
 * STATUS_ codes and a formatted creation time. writeToParcel and the Parcel constructor must keep
 * the same field order, and CREATOR rebuilds an Order from a Parcel.
 */
package com.telrolin.telrolin.common.data.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telrolin.telrolin.common.data.address.Address;
import com.telrolin.telrolin.common.utils.DateUtils;
import com.telrolin.telrolin.common.utils.PriceUtil;

import java.util.List;

/**
 * 订单类
 */

public class Order implements Parcelable {

    /**
     * Status codes are strings compared against the status field; getStatusName maps each one to
     * its label.
     */
    public static final String STATUS_DFK = "0";//待付款

    public static final String STATUS_DFH = "1";//待发货

    public static final String STATUS_DSH = "2";//待收货

    public static final String STATUS_CANCEL = "3";//已取消

    public static final String STATUS_DPJ = "4";//待评价

    public static final String STATUS_YPJ = "5";//已评价

    private String id;
    @SerializedName("order_no")
    private String orderNo;
    @SerializedName("total_money")
    private Double totalMoney;
    @SerializedName("user_id")
    private String userId;
    private String status;
    @SerializedName("create_date")
    private long createDate;
    @SerializedName("tracke_number")
    private String trackeNumber;
    @SerializedName("tracke_company")
    private String trackeCompany;
    /**
     * Filled from the JSON key orderProductList; it stays null when the key is absent, which
     * getShowNum counts as zero items.
     */
    @SerializedName("orderProductList")
    private List<Goods> goodsList;
    private Address receiveAddressEntity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Double getTotalMoney() {
        // A null total, from JSON or from a Parcel, is replaced by 0 and stored back in the field,
        // so the display helpers never see null and a later writeToParcel writes 0 instead of
        // null.
        if (totalMoney == null){
            totalMoney = 0d;
        }
        return totalMoney;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getTrackeNumber() {
        return trackeNumber;
    }

    public void setTrackeNumber(String trackeNumber) {
        this.trackeNumber = trackeNumber;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Address getReceiveAddressEntity() {
        return receiveAddressEntity;
    }

    public void setReceiveAddressEntity(Address receiveAddressEntity) {
        this.receiveAddressEntity = receiveAddressEntity;
    }

    public String getTrackeCompany() {
        return trackeCompany;
    }

    public void setTrackeCompany(String trackeCompany) {
        this.trackeCompany = trackeCompany;
    }

    public String getShowNum(){
        // For example, a list of 3 goods gives "共3件商品,合计:".
        int num = goodsList == null ? 0 : goodsList.size();
        return "共" + num + "件商品,合计:";
    }
    
    public String getShowPrice(){
        // Same text as getPriceStr with a yuan sign in front; both format getTotalMoney, so a null
        // total is formatted as 0.
        return "¥" + PriceUtil.getPrieWithZero(getTotalMoney());
    }
    
    public String getPriceStr(){
        return PriceUtil.getPrieWithZero(getTotalMoney());
    }

    public String getStatusName() {
        String statusName;
        // Each STATUS_ code maps to its label; any other string falls to the default and gets the
        // pending-payment label, the same as STATUS_DFK.
        switch (status){
            case Order.STATUS_DFK:
                statusName = "待付款";
                break;
            case Order.STATUS_DFH:
                statusName = "待发货";
                break;
            case Order.STATUS_DSH:
                statusName = "待收货";
                break;
            case Order.STATUS_DPJ:
                statusName = "待评价";
                break;
            case Order.STATUS_CANCEL:
                statusName = "已取消";
                break;
            case Order.STATUS_YPJ:
                statusName = "已评价";
                break;
            default:
                statusName = "待付款";
                break;
        }
        return statusName;
    }

    public String getDateTimeStr(){
        // A missing create_date leaves createDate at 0, and that 0 is what gets formatted.
        return DateUtils.getYmdhm(getCreateDate());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one;
        // adding or moving a field in only one of the two misaligns every later read. totalMoney
        // goes through writeValue so that a null Double survives the round trip.
        dest.writeString(this.id);
        dest.writeString(this.orderNo);
        dest.writeValue(this.totalMoney);
        dest.writeString(this.userId);
        dest.writeString(this.status);
        dest.writeLong(this.createDate);
        dest.writeString(this.trackeNumber);
        dest.writeString(this.trackeCompany);
        dest.writeTypedList(this.goodsList);
        dest.writeParcelable(this.receiveAddressEntity, flags);
    }

    public Order() {
    }

    protected Order(Parcel in) {
        this.id = in.readString();
        this.orderNo = in.readString();
        this.totalMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.userId = in.readString();
        this.status = in.readString();
        this.createDate = in.readLong();
        this.trackeNumber = in.readString();
        this.trackeCompany = in.readString();
        // Goods.CREATOR rebuilds each element that writeTypedList wrote.
        this.goodsList = in.createTypedArrayList(Goods.CREATOR);
        this.receiveAddressEntity = in.readParcelable(Address.class.getClassLoader());
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}

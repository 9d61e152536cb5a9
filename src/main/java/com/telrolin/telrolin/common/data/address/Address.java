/*
 * Holds a delivery address and passes it between screens as a Parcelable. Region codes and names
 * are stored side by side. getShowArea and getShowAddress build display text from the names and
 * the street, and isDefalthAddress turns the isDefault string into a flag. writeToParcel and the
 * Parcel constructor carry the thirteen string fields in one fixed order.
 */
package com.telrolin.telrolin.common.data.address;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 收货地址. province, city and area hold region codes; the *Name fields their names. isDefault is
 * "1" for the default address.
 */
public class Address implements Parcelable {
    private String id;
    private String receiver;
    private String province;
    private String city;
    private String area;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String mobilePhone;
    /**
     * Street part of the address, appended after the region names by getShowAddress.
     */
    private String address;
    private String fixedTelephone;
    private String isDefault;
    private String deliveryTime;

    public Address() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFixedTelephone() {
        return fixedTelephone;
    }

    public void setFixedTelephone(String fixedTelephone) {
        this.fixedTelephone = fixedTelephone;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * The display name is just the receiver, with no other formatting.
     */
    public String getShowName() {
        return receiver;
    }

    /**
     * Province, city and area names joined, skipping those not set.
     */
    public String getShowArea() {
        StringBuilder builder = new StringBuilder();
        // Example: provinceName "P", cityName null and areaName "A" give "PA". Names are joined
        // with no separator, and all empty gives "".
        for (String name : new String[]{provinceName, cityName, areaName}) {
            if (!TextUtils.isEmpty(name)) {
                builder.append(name);
            }
        }
        return builder.toString();
    }

    public String getShowAddress() {
        // A null street adds nothing, so the result is then only the region names; it is never
        // null.
        return getShowArea() + (address == null ? "" : address);
    }

    public boolean isDefalthAddress() {
        // Only the exact string "1" marks the default; null, "0" or any other value gives false.
        return TextUtils.equals("1", isDefault);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must stay in the same order as the reads in Address(Parcel), since a Parcel
        // holds values without field names.
        dest.writeString(id);
        dest.writeString(receiver);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(areaName);
        dest.writeString(mobilePhone);
        dest.writeString(address);
        dest.writeString(fixedTelephone);
        dest.writeString(isDefault);
        dest.writeString(deliveryTime);
    }

    /**
     * Reads the fields in the same order writeToParcel used.
     */
    protected Address(Parcel in) {
        id = in.readString();
        receiver = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        areaName = in.readString();
        mobilePhone = in.readString();
        address = in.readString();
        fixedTelephone = in.readString();
        isDefault = in.readString();
        deliveryTime = in.readString();
    }

    /**
     * Lets Android rebuild Address objects and arrays from a Parcel, for example when one is
     * passed in an Intent or Bundle.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}

/*
 * Address used when submitting to the server. It adds the current user's customerId and token,
 * read from UserManager at construction time. The copy constructor runs the default constructor
 * first to fill these credentials, then copies the address fields from the given Address.
 */
package com.telrolin.telrolin.common.data.address;

import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.utils.UserManager;

/**
 * 提交地址使用的地址数据
 */

public class PostAddress extends Address {
    //用户id
    private String customerId;
    //用户token
    private String token;

    public PostAddress() {
        User user=UserManager.getInstance().getUser();
        // With no logged-in user, customerId and token both stay null.
        if (user != null) {
            // getId() is already a String; the concatenation only turns a null id into "null".
            customerId = "" + user.getId();
            token = user.getToken();
        }
    }

    public PostAddress(Address address) {
        // Fills the user credentials before the address fields are copied in.
        this();
        // A null source leaves only the credentials set; the address fields keep their defaults.
        if (address != null) {
            setReceiver(address.getReceiver());
            setProvince(address.getProvince());
            setCity(address.getCity());
            setArea(address.getArea());
            setMobilePhone(address.getMobilePhone());
            setAddress(address.getAddress());
            setFixedTelephone(address.getFixedTelephone());
            setIsDefault(address.getIsDefault());
            setId(address.getId());
            setDeliveryTime(address.getDeliveryTime());
            setProvinceName(address.getProvinceName());
            setCityName(address.getCityName());
            setAreaName(address.getAreaName());
        }
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void buildParmas() {

    }
}

/*
 * Holds the fields of a create-group request, pre-filled with the current user's id and token, and
 * checks that the required input is present before the request is sent. Callers fill in the rest
 * through the setters and then call isValid. isValid stops at the first missing field and shows a
 * toast for it.
 */
package com.telrolin.telrolin.chat;

import android.text.TextUtils;

import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.utils.UserManager;

/**
 * 创建群组
 */

public class PostGroup {
    private String customerId;
    private String token;
    private String groupname;
    private String groupDesc;
    private String maxusers;
    private String groupImg;
    private String customerIds;
    private String provinceId;
    private String cityId;
    private String areaId;

    public PostGroup() {
        // Without a logged-in user, customerId and token stay null until set by hand. With one,
        // the id is turned into a string by concatenation; for example, 42 becomes "42".
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            customerId = user.getId() + "";
            token = user.getToken();
        }
        customerIds = "13";
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public void setMaxusers(String maxusers) {
        this.maxusers = maxusers;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public void setCustomerIds(String customerIds) {
        this.customerIds = customerIds;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Only the name, description, maximum users and province are required; city, area, image and
     * member ids are not checked, and maxusers is only checked for being non-empty.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(groupname)) {
            ToastUtils.show("请输入群组名称");
            return false;
        }
        if (TextUtils.isEmpty(groupDesc)) {
            ToastUtils.show("请输入群组简介");
            return false;
        }
        if (TextUtils.isEmpty(maxusers)) {
            ToastUtils.show("请输入最大成员数量");
            return false;
        }
        if (TextUtils.isEmpty(provinceId)) {
            ToastUtils.show("请选择地区");
            return false;
        }
        return true;
    }
}

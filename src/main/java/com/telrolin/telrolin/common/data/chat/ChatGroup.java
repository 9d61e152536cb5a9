/*
 * Chat group record filled from server data. It holds the group's id and IM group id, owner,
 * member list, capacity and region, plus display helpers that format the creation date, region,
 * member count and a member list with the owner first. Whether the current user owns or has joined
 * the group is worked out by comparing against the user held by UserManager at call time.
 */
package com.telrolin.telrolin.common.data.chat;

import android.text.TextUtils;

import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.utils.DateUtils;
import com.telrolin.telrolin.common.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组数据
 */

public class ChatGroup {

    private String id;
    /**
     * A second identifier kept beside id; the two are separate fields.
     */
    private String imGroupid;
    private String groupName;
    /**
     * Compared with the logged-in user's id in isAdmin.
     */
    private String ownerMemberId;
    private long createDate;
    private String groupImg;
    /**
     * Kept as a string and shown as-is by showNum, never parsed to a number.
     */
    private String memberNum;
    private String maxusers;
    /**
     * The owner's record; getMembers puts it first in the member list.
     */
    private User ownerCustomer;
    /**
     * The other members; getMembers appends them after the owner.
     */
    private List<User> customerList;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    private String groupDesc;
    private String memberStatus;
    /**
     * The value "1" makes isJoin true; any other value, including null, counts as not joined
     * unless the user is the owner.
     */
    private String isAddGroup;

    public String getId() {
        return id;
    }

    public String getIsAddGroup() {
        return isAddGroup;
    }

    public void setIsAddGroup(String isAddGroup) {
        this.isAddGroup = isAddGroup;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImGroupid() {
        return imGroupid;
    }

    public void setImGroupid(String imGroupid) {
        this.imGroupid = imGroupid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getOwnerMemberId() {
        return ownerMemberId;
    }

    public void setOwnerMemberId(String ownerMemberId) {
        this.ownerMemberId = ownerMemberId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public String showDate() {
        // Formats the createDate value through DateUtils.getYmdhm.
        return DateUtils.getYmdhm(getCreateDate());
    }

    public String getMaxusers() {
        return maxusers;
    }

    public void setMaxusers(String maxusers) {
        this.maxusers = maxusers;
    }

    public User getOwnerCustomer() {
        return ownerCustomer;
    }

    public void setOwnerCustomer(User ownerCustomer) {
        this.ownerCustomer = ownerCustomer;
    }

    public List<User> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<User> customerList) {
        this.customerList = customerList;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String showAddress() {
        // Joins the three names with no separator; a null name appears as the text "null".
        return getProvinceName() + getCityName() + getAreaName();
    }

    public String showNum() {
        // Example: memberNum "12" and maxusers "50" give "12/50".
        return memberNum + "/" + maxusers;
    }

    /**
     * Cache built lazily by getMembers.
     */
    List<User> members;

    // 群主在前,其余成员在后
    public List<User> getMembers() {
        // Built only on the first call; later calls to setOwnerCustomer or setCustomerList do not
        // change the cached list.
        if (members == null) {
            members = new ArrayList<>();
            members.add(getOwnerCustomer());
            // A null member list leaves the owner as the only entry.
            if (getCustomerList() != null) {
                members.addAll(getCustomerList());
            }
        }
        return members;
    }

    public boolean isJoin() {
        // Being the owner counts as joined even when isAddGroup is not "1".
        return TextUtils.equals("1", isAddGroup) || isAdmin();
    }

    public boolean isAdmin() {
        User user = UserManager.getInstance().getUser();
        // False when no user is logged in; otherwise the user id must match ownerMemberId exactly.
        return user != null && TextUtils.equals(user.getId(), ownerMemberId);
    }
}

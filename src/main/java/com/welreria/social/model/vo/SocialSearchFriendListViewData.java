/*
 * Holds one entry in a friend search result list: the user's id, name, avatar, role, type, fan
 * count, whether they are followed, and their car-owner labels. It implements Serializable, so
 * instances can be passed through Java serialization; that requires the label list and every label
 * element held at run time to be serializable too, or writing the object throws
 * NotSerializableException. All members are plain accessors with no checks.
 */
package com.welreria.social.model.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索
 */
public class SocialSearchFriendListViewData implements Serializable {
    private String identityRole;
    /**
     * The follow state is a String, not a boolean, so its values are whatever text the source
     * supplies; it is null until set.
     */
    private String attention;//是否关注
    private String userName;//用户名

    private String userId;//用户ID

    private String userPhoto;//用户头像地址

    private int userType;//用户类型
    /**
     * Fan count as an int, 0 until set.
     */
    private int fans;//粉丝数量
    private List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData;//用户标签

    public String getIdentityRole() {
        return identityRole;
    }

    public void setIdentityRole(String identityRole) {
        this.identityRole = identityRole;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public List<SocialUserCarOwnerLabelsViewData> getUserCarOwnerLabelsViewData() {
        return userCarOwnerLabelsViewData;
    }

    /**
     * The list is kept by reference and may be null.
     */
    public void setUserCarOwnerLabelsViewData(List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData) {
        this.userCarOwnerLabelsViewData = userCarOwnerLabelsViewData;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }
}

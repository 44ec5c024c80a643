/*
 * A plain row holder: each field is stored and returned by its own getter and setter with no
 * checks or derived values, so the code that builds the list decides every value, including which
 * rows are dividers.
 */
package com.welreria.social.model.vo;

import java.util.List;

/**
 * 粉丝/关注列表的一行。type 1 is a new fan, 0 an earlier fan and 2 the divider between them.
 */
public class SocialPersonalSpaceFansOrFollowViewData {
    /**
     * Defaults to 0, so a row created without setType counts as an earlier fan.
     */
    private int type;
    private String userId;
    private String userName;
    private String avatar;
    private int userType;
    /**
     * Kept as a String; no value is checked here, so callers compare text.
     */
    private String followStatus;
    private String identityRole;
    /**
     * Null until set; the getter hands back the stored list itself, so changes made through it
     * reach this row.
     */
    private List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public String getIdentityRole() {
        return identityRole;
    }

    public void setIdentityRole(String identityRole) {
        this.identityRole = identityRole;
    }

    public List<SocialUserCarOwnerLabelsViewData> getUserCarOwnerLabelsViewData() {
        return userCarOwnerLabelsViewData;
    }

    public void setUserCarOwnerLabelsViewData(List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData) {
        this.userCarOwnerLabelsViewData = userCarOwnerLabelsViewData;
    }
}

/*
 * Describes one user who signed up for an activity: id, avatar, name, user type, role and
 * car-owner labels, held as a plain bean with a getter and setter for each field.
 */
package com.welreria.social.model.vo;

import java.util.List;

/**
 * Implements no adapter interface, so unlike the detail-row classes it reports no row type of its
 * own.
 */
public class SocialActivitySignUserViewData {
    private String userId;
    private String photoUrl;
    private String userName;
    /**
     * An int that reads 0 when never set.
     */
    private int userType;
    private String identityRole;
    /**
     * Null until set; the getter hands back the stored reference itself, not a copy.
     */
    private List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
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

/*
 * Holds one user's profile: contact and personal details, location, account kind, follow status,
 * two synopsis texts, labels and a list of account entries. Values are read through getters only
 * and stay null or 0 until filled from outside this class; getters hand back the stored lists
 * themselves.
 */
package com.welreria.social.model.bo;

import java.util.List;

/**
 * 用户资料（自己或他人）。userType "3" and "6" are official accounts.
 */
public class SocialUserInfoResponse {
    private String nickName;
    /**
     * mobilePhone is a plain string; no format is checked here.
     */
    private String mobilePhone;
    private String photoUrl;
    private String sex;
    private String birthday;
    /**
     * age is an int kept apart from birthday; nothing computes one from the other, so they can
     * disagree, and 0 is both the default and a possible value.
     */
    private int age;
    private String constellation;
    private String city;
    /**
     * city and cityId are separate strings; no lookup links them here.
     */
    private String cityId;
    /**
     * userType is a String here while other models in this package use int, so compare it with
     * equals, not ==.
     */
    private String userType;
    private String watchStatus;
    private String identityRole;
    /**
     * officialSynopsis and personalSynopsis are held separately; nothing here picks between them.
     */
    private String officialSynopsis;
    private String personalSynopsis;
    private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;
    /**
     * Entries are of type SocailUserAccountResponse and the list may be null.
     */
    private List<SocailUserAccountResponse> userAccountFavorList;

    public String getNickName() {
        return nickName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getAge() {
        return age;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getUserType() {
        return userType;
    }

    public String getWatchStatus() {
        return watchStatus;
    }

    public String getIdentityRole() {
        return identityRole;
    }

    public String getOfficialSynopsis() {
        return officialSynopsis;
    }

    public String getPersonalSynopsis() {
        return personalSynopsis;
    }

    public List<SocialUserCarOwnerLabelsResponse> getUserCarOwnerLabels() {
        return userCarOwnerLabels;
    }

    public List<SocailUserAccountResponse> getUserAccountFavorList() {
        return userAccountFavorList;
    }
}

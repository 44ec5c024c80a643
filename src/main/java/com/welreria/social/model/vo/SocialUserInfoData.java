/*
 * Carries one user's profile as getters and setters with no logic. Flags, display text and four
 * lists (car-owner labels plus three card groups) sit side by side. No value is derived from
 * another here, so age, birthday and constellation, for example, each stay as set and can
 * disagree.
 */
package com.welreria.social.model.vo;

import java.util.List;

/**
 * 个人空间和编辑资料页的用户资料。self is true for the signed-in user's own space.
 */
public class SocialUserInfoData {
    /**
     * Defaults to false, so a profile never marked otherwise reads as another user's space.
     */
    private boolean self;
    private boolean official;
    private String nickName;
    /**
     * Held as a plain String with no format check.
     */
    private String mobilePhone;
    private String avatar;
    private String sex;
    private String birthday;
    /**
     * age is a separate int, not computed from birthday, which is kept as text; an unset age reads
     * as 0.
     */
    private int age;
    private String constellation;
    private String area;
    private String areaId;
    /**
     * A String here, whereas the list and slide view types keep userType as an int.
     */
    private String userType;
    /**
     * A String, like followStatus in the fan-list row; neither class checks its value.
     */
    private String followState;
    private String identityRole;
    private String officialDescription;
    private String userDescription;
    /**
     * Null until set; getter and setter pass the list by reference, so edits made through either
     * side reach this object.
     */
    private List<SocialUserCarOwnerLabelsViewData> carOwnerLabels;
    /**
     * These three fields keep an m prefix, so their accessors are getmHobbiesData and the like;
     * bean-based mapping takes property names from the accessors, so renaming either changes the
     * name the field maps to.
     */
    private List<SocialCardInfoData> mHobbiesData;
    private List<SocialCardInfoData> mOccupationData;
    private List<SocialCardInfoData> mPreferenceData;

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getFollowState() {
        return followState;
    }

    public void setFollowState(String followState) {
        this.followState = followState;
    }

    public String getIdentityRole() {
        return identityRole;
    }

    public void setIdentityRole(String identityRole) {
        this.identityRole = identityRole;
    }

    public String getOfficialDescription() {
        return officialDescription;
    }

    public void setOfficialDescription(String officialDescription) {
        this.officialDescription = officialDescription;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    public List<SocialUserCarOwnerLabelsViewData> getCarOwnerLabels() {
        return carOwnerLabels;
    }

    public void setCarOwnerLabels(List<SocialUserCarOwnerLabelsViewData> carOwnerLabels) {
        this.carOwnerLabels = carOwnerLabels;
    }

    public List<SocialCardInfoData> getmHobbiesData() {
        return mHobbiesData;
    }

    public void setmHobbiesData(List<SocialCardInfoData> mHobbiesData) {
        this.mHobbiesData = mHobbiesData;
    }

    public List<SocialCardInfoData> getmOccupationData() {
        return mOccupationData;
    }

    public void setmOccupationData(List<SocialCardInfoData> mOccupationData) {
        this.mOccupationData = mOccupationData;
    }

    public List<SocialCardInfoData> getmPreferenceData() {
        return mPreferenceData;
    }

    public void setmPreferenceData(List<SocialCardInfoData> mPreferenceData) {
        this.mPreferenceData = mPreferenceData;
    }
}

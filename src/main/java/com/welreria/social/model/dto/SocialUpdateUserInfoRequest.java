/*
 * Profile edit form: nickname, photo URL, sex, birthday, city name and city id, a
 * self-introduction and favourite ids. Only nickname, birthday and city can be read back from it.
 */
package com.welreria.social.model.dto;

import java.util.List;

public class SocialUpdateUserInfoRequest {
    private String nickName;
    private String photoUrl;
    private String sex;
    private String birthday;
    private String city;
    /**
     * City name and city id are set separately, so a caller changing the city should set both to
     * keep them consistent.
     */
    private String cityId;
    private String personalSynopsis;
    /**
     * Favourite entries are numeric ids; the setter keeps the caller's list reference without
     * copying it.
     */
    private List<Long> favorList;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setPersonalSynopsis(String personalSynopsis) {
        this.personalSynopsis = personalSynopsis;
    }

    public void setFavorList(List<Long> favorList) {
        this.favorList = favorList;
    }
}

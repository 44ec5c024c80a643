/*
 * Holds one blocked user's id, name and photo; with only getters and no constructor, the fields
 * stay at their defaults unless something sets them by reflection.
 */
package com.welreria.social.model.vo;

/**
 * 黑名单中的一个用户。
 */
public class SocialBlacklistData {
    private long userId;
    private String userName;
    private String userPhoto;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }
}

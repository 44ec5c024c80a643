package com.welreria.social.model.vo;

/**
 * Result of a follow or unfollow: the new follow state for watchedUid. extra echoes the
 * request's extra (the list position of the item).
 */
public class SocialFriendAttendData {
    private String watchedUid;
    private String state;
    private Object extra;

    public String getWatchedUid() {
        return watchedUid;
    }

    public void setWatchedUid(String watchedUid) {
        this.watchedUid = watchedUid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}

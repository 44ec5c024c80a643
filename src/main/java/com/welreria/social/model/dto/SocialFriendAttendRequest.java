/*
 * Mutable request holder for a state string, two user id strings and an untyped extra value; the
 * accessors store and return them unchecked, so each field starts null until set.
 */
package com.welreria.social.model.dto;

public class SocialFriendAttendRequest {

    /**
     * Typed as Object, so any payload can be attached and readers must know its runtime type.
     */
    private Object extra;
    private String state;
    private String watchedUid;

    private String watchingUid;

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getWatchedUid() {
        return watchedUid;
    }

    public void setWatchedUid(String watchedUid) {
        this.watchedUid = watchedUid;
    }

    public String getWatchingUid() {
        return watchingUid;
    }

    public void setWatchingUid(String watchingUid) {
        this.watchingUid = watchingUid;
    }
}

/*
 * Holds a record of two user ids, watchingUid and watchedUid, with their names, a status text and
 * a date, as a mutable bean whose accessors only read and write the fields.
 */
package com.welreria.social.model.bo;

public class SocialFollowStatueResponese {

    /**
     * id and watchDate are Objects, so their runtime type is set by the caller; the two uids are
     * longs that read 0 when unset.
     */
    private Object id;
    private long watchingUid;
    private Object watchingName;
    private long watchedUid;
    private Object wathchedName;
    private long updateBy;
    /**
     * status is a String, so checks against it use equals, and it is null when never set.
     */
    private String status;
    private Object watchDate;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public long getWatchingUid() {
        return watchingUid;
    }

    public void setWatchingUid(long watchingUid) {
        this.watchingUid = watchingUid;
    }

    public Object getWatchingName() {
        return watchingName;
    }

    public void setWatchingName(Object watchingName) {
        this.watchingName = watchingName;
    }

    public long getWatchedUid() {
        return watchedUid;
    }

    public void setWatchedUid(long watchedUid) {
        this.watchedUid = watchedUid;
    }

    public Object getWathchedName() {
        return wathchedName;
    }

    public void setWathchedName(Object wathchedName) {
        this.wathchedName = wathchedName;
    }

    public long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(long updateBy) {
        this.updateBy = updateBy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(Object watchDate) {
        this.watchDate = watchDate;
    }
}

/*
 * Plain mutable holder for the two strings usid and usn, with no validation; both start null.
 */
package com.welreria.social.model.dto;

public class SocialUserListRequest {
    private String usid;
    private String usn;

    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getUsn() {
        return usn;
    }

    public void setUsn(String usn) {
        this.usn = usn;
    }
}

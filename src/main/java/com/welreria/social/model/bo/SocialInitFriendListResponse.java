/*
 * Carries one friend-list entry as a mutable bean: text fields identityRole, usn and photoUrl, the
 * numbers id, usid and userType, and a list of SocialUserCarOwnerLabelsResponse objects, each set
 * and read through plain accessors with no checks or defaults.
 */
package com.welreria.social.model.bo;

import java.util.List;

/**
 * <p>Title: SocialInitFriendListResponse</p>
 */
public class SocialInitFriendListResponse {

    private String identityRole;
    private String usn;
    private String photoUrl;
    /**
     * id, usid and userType are primitives, so a value never set reads 0 rather than null.
     */
    private int id;
    private long usid;
    private int userType;
    /**
     * Stored and returned by reference, with no copy; null until set, not an empty list.
     */
    private List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels;

    public String getIdentityRole() {
        return identityRole;
    }

    public void setIdentityRole(String identityRole) {
        this.identityRole = identityRole;
    }

    public void setUsn(String usn){
        this.usn = usn;
    }

    public void setPhotoUrl(String photoUrl){
        this.photoUrl = photoUrl;
    }

    public void setId(int id){
        this.id = id;
    }

    public void setUsid(long usid){
        this.usid = usid;
    }

    public String getUsn(){
        return this.usn;
    }

    public String getPhotoUrl(){
        return this.photoUrl;
    }

    public int getId(){
        return this.id;
    }

    public long getUsid(){
        return this.usid;
    }

    public List<SocialUserCarOwnerLabelsResponse> getUserCarOwnerLabels() {
        return userCarOwnerLabels;
    }

    public void setUserCarOwnerLabels(List<SocialUserCarOwnerLabelsResponse> userCarOwnerLabels) {
        this.userCarOwnerLabels = userCarOwnerLabels;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}

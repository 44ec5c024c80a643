/*
 * One avatar entry, a user image string with a plain getter and setter.
 */
package com.welreria.social.model.bo;

public class BonusUsersResponse {
    private String userImage;

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}

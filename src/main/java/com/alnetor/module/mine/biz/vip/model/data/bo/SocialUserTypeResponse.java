package com.alnetor.module.mine.biz.vip.model.data.bo;

/**
 * The local community user: its type ("3" and "6" are official accounts) and identity role.
 */
public class SocialUserTypeResponse {

    private String userType;
    private String identityRole;

    public String getUserType() {
        return userType;
    }

    public String getIdentityRole() {
        return identityRole;
    }
}

/*
 * Body for the password change; the constructor sets both fields, old password first, and nothing
 * can change them later.
 */
package com.welreria.login.bean.dto;

/**
 * Body of user/1.0/changePasswordV2.
 */
public class ChangePasswordRequest {

    private String old_password;
    private String new_password;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.old_password = oldPassword;
        this.new_password = newPassword;
    }
}

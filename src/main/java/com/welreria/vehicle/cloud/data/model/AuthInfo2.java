package com.welreria.vehicle.cloud.data.model;

/**
 * The user's cloud drive authorisation: whether the drive can be used and whether the user still
 * has to agree to its terms.
 */
public class AuthInfo2 {

    private boolean authAvailable;
    private boolean needAuth;

    public boolean isAuthAvailable() {
        return authAvailable;
    }

    public void setAuthAvailable(boolean authAvailable) {
        this.authAvailable = authAvailable;
    }

    public boolean isNeedAuth() {
        return needAuth;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }
}

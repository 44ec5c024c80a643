/*
 * Carries two independent boolean flags, bindTb and isDulp, each false until its own setter runs;
 * nothing here links one to the other.
 */
package com.welreria.login.bean.bo;

public class MobileDulpCheckResponse {
    private boolean bindTb;

    private boolean isDulp;


    public boolean isIsDulp() {
        return isDulp;
    }

    public void setIsDulp(boolean dulp) {
        isDulp = dulp;
    }

    public boolean isBindTb() {
        return bindTb;
    }

    public void setBindTb(boolean bindTb) {
        this.bindTb = bindTb;
    }
}

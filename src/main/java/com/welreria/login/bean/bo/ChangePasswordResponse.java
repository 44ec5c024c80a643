/*
 * Carries one boolean result flag, false until setIsChanged stores a value.
 */
package com.welreria.login.bean.bo;

public class ChangePasswordResponse {
    private boolean isChanged;

    public boolean isIsChanged() {
        return isChanged;
    }

    public void setIsChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }
}

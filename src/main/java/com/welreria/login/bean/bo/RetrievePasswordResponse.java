/*
 * Carries one boolean result flag, read through getIsChanged and false until setIsChanged stores a
 * value.
 */
package com.welreria.login.bean.bo;

public class RetrievePasswordResponse {
    private boolean isChanged;

    public boolean getIsChanged() {
        return isChanged;
    }

    public void setIsChanged(boolean changed) {
        isChanged = changed;
    }
}

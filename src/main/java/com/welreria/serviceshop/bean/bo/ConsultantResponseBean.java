/*
 * Holds two strings, a dealer name and a user logo path, with plain accessors; both stay null
 * until set, and nothing checks their contents.
 */
package com.welreria.serviceshop.bean.bo;

public class ConsultantResponseBean {

    private String dealerName;
    private String userLogoPath;

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getUserLogoPath() {
        return userLogoPath;
    }

    public void setUserLogoPath(String userLogoPath) {
        this.userLogoPath = userLogoPath;
    }
}

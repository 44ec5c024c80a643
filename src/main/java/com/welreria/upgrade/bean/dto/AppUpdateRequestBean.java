/*
 * Request bean for the version lookup, holding the version to check, a brand code and an app
 * model.
 */
package com.welreria.upgrade.bean.dto;

public class AppUpdateRequestBean {

    private String versionNumber;
    private String brandCode;
    private String appModel;

    /**
     * Only versionNumber comes from the caller: appModel is fixed to the string "1" and brandCode
     * stays null until setBrandCode is called.
     */
    public AppUpdateRequestBean(String versionNumber) {
        this.versionNumber = versionNumber;
        appModel = "1";
    }

    public String getAppModel() {
        return appModel;
    }

    public void setAppModel(String appModel) {
        this.appModel = appModel;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }
}

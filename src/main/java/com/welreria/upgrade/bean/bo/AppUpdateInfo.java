/*
 * Mutable bean of prompt state for one version, with getters and setters only and no logic linking
 * its fields.
 */
package com.welreria.upgrade.bean.bo;

public class AppUpdateInfo {
    private String versionName;
    /**
     * clickTime is a boxed Long, so it reads null until set, unlike the primitive fields below.
     */
    private Long clickTime;
    private String date;
    /**
     * A new instance starts with the dialog flag true and the later-click counter at 0, so a fresh
     * record means the dialog is still shown and has never been dismissed.
     */
    private  boolean isShowUpdateDialog=true;
    private int clickSayNextTimeCount=0;

    public int getClickSayNextTimeCount() {
        return clickSayNextTimeCount;
    }

    public void setClickSayNextTimeCount(int clickSayNextTimeCount) {
        this.clickSayNextTimeCount = clickSayNextTimeCount;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Long getClickTime() {
        return clickTime;
    }

    public void setClickTime(Long clickTime) {
        this.clickTime = clickTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isShowUpdateDialog() {
        return isShowUpdateDialog;
    }

    public void setShowUpdateDialog(boolean showUpdateDialog) {
        isShowUpdateDialog = showUpdateDialog;
    }
}

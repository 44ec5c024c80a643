/*
 * Serializable view model for one app entry in search results. Name, link, icon, code and switch
 * rule are fixed by the constructor; the last-item flag is the only field that can change
 * afterward.
 */
package com.welreria.search.bean.vo;

import java.io.Serializable;

public class SearchAppInfoVo implements Serializable {

    private String appName;

    private String appUrl;

    /**
     * Plain int passed through unchanged; no values are interpreted in this class.
     */
    private int switchRule;

    private String appCode;

    private String iconUrl;

    /**
     * Defaults to false and is not set by the constructor, so list builders must call setLastItem
     * themselves.
     */
    private boolean isLastItem;

    public SearchAppInfoVo(String appName, String appUrl, int switchRule, String appCode, String iconUrl) {
        this.appName = appName;
        this.appUrl = appUrl;
        this.switchRule = switchRule;
        this.appCode  = appCode;
        this.iconUrl = iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public int getSwitchRule() {
        return switchRule;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public boolean isLastItem() {
        return isLastItem;
    }
}

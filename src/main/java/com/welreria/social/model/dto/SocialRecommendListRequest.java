/*
 * Request for recommend list content, keyed by a numeric pid and a tab code, sent with the fields
 * SocialBaseRequest adds.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

public class SocialRecommendListRequest extends SocialBaseRequest {
    /**
     * pid is a long and defaults to 0.
     */
    private long pid;
    private String tabCode;

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getTabCode() {
        return tabCode;
    }

    public void setTabCode(String tabCode) {
        this.tabCode = tabCode;
    }
}

/*
 * Carries a flag for one feedback entry, identified by feedBackId, together with the user ID and
 * source app, all set through setters.
 */
package com.welreria.vehicle.chargemap.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class LikeFeedBackReq extends BaseRequestBean {
    private int feedBackId;//意见反馈id
    /**
     * A primitive int that reads 0 until set, so an unset flag and an explicit 0 look the same.
     */
    private int likeFlag;
    private String sourceApp;
    private String userId;

    public int getFeedBackId() {
        return feedBackId;
    }

    public int getLikeFlag() {
        return likeFlag;
    }

    public String getSourceApp() {
        return sourceApp;
    }

    public String getUserId() {
        return userId;
    }

    public void setFeedBackId(int feedBackId) {
        this.feedBackId = feedBackId;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

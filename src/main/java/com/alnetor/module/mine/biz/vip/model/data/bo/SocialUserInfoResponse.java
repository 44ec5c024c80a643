package com.alnetor.module.mine.biz.vip.model.data.bo;

/**
 * Community counters of a user shown on the mine tab.
 */
public class SocialUserInfoResponse {

    private int praiseCount;
    private int articleCount;
    private int watchCount;
    private int fansCount;

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public int getFansCount() {
        return fansCount;
    }
}

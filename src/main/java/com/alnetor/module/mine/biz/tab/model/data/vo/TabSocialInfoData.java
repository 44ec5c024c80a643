/*
 * Holds the social counters for the mine tab: posts, likes, like history, follows and fans. They
 * are plain ints with getters and setters and no validation.
 */
package com.alnetor.module.mine.biz.tab.model.data.vo;

/**
 * 我的tab —— 社交数据信息
 */
public class TabSocialInfoData {

    /**
     * Each counter defaults to 0 when not set. Because no setter rejects negative values, a
     * counter can hold one.
     */
    private int postNum; // 发表
    private int praiseNum; // 点赞
    private int praiseHistoryNum; // 点赞历史
    private int followsNum; // 关注
    private int fansNum; // 粉丝数

    public int getPostNum() {
        return postNum;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getPraiseHistoryNum() {
        return praiseHistoryNum;
    }

    public void setPraiseHistoryNum(int praiseHistoryNum) {
        this.praiseHistoryNum = praiseHistoryNum;
    }

    public int getFollowsNum() {
        return followsNum;
    }

    public void setFollowsNum(int followsNum) {
        this.followsNum = followsNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }
}

/*
 * Carries a user's post, fan, follow and like counts, plus whether a notification red dot shows.
 * The counts are boxed Long values, so each stays null until set, and callers must check for null
 * before unboxing them; the red-dot flag defaults to false.
 */
package com.welreria.social.model.vo;

/**
 * 我的帖子/粉丝/关注数据对象
 */
public class SocialPostsAndFansData {
    private Long postNum;//我发布数量

    private Long fansNum;//粉丝数量

    private Long followsNum;//关注数量

    private Long praiseNum;//点赞数量

    private boolean isRedPoint; //是否显示通知红点

    public Long getPostNum() {
        return postNum;
    }

    public void setPostNum(Long postNum) {
        this.postNum = postNum;
    }

    public Long getFansNum() {
        return fansNum;
    }

    public void setFansNum(Long fansNum) {
        this.fansNum = fansNum;
    }

    public Long getFollowsNum() {
        return followsNum;
    }

    public void setFollowsNum(Long followsNum) {
        this.followsNum = followsNum;
    }

    public Long getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(Long praiseNum) {
        this.praiseNum = praiseNum;
    }

    /**
     * The field is named isRedPoint, but the accessors drop the "is" prefix on the setter,
     * following the boolean bean style of isX/setX.
     */
    public boolean isRedPoint() {
        return isRedPoint;
    }

    public void setRedPoint(boolean redPoint) {
        isRedPoint = redPoint;
    }
}

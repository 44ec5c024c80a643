/*
 * Mutable holder for the display data of one recommended widget: counts, int flags, creator
 * fields, a release value, a link and a list of topic labels, each with a plain getter and setter.
 * Numeric fields default to 0 and object fields to null until set. The nested TopicLabelListBean
 * describes one label entry, and the outer object keeps whatever list of those entries is passed
 * to setTopicLabelList.
 */
package com.welreria.social.model.dto;

import java.util.List;

public class RwSocialRecommendWidgetShowRequest {

    private String activityStatus;
    /**
     * browseNumber and commentNumber are ints, so an unset count reads as 0.
     */
    private int browseNumber;
    private String businessId;
    private int businessType;
    private int buttonOfComment;
    private int commentNumber;
    private String createBy;
    /**
     * isHot, isNew and isRecommend are int flags rather than booleans; the class does not limit
     * them to 0 or 1.
     */
    private int isHot;
    private int isNew;
    private int isRecommend;
    private String picture;
    /**
     * releaseDate is a primitive long, so an unset value reads as 0.
     */
    private long releaseDate;
    /**
     * createrName is separate from createBy, and setting one leaves the other unchanged.
     */
    private String createrName;
    private String topicBattleUrl;
    /**
     * topicLabelList is null until set, and the getter returns that null rather than an empty
     * list.
     */
    private List<TopicLabelListBean> topicLabelList;

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getTopicBattleUrl() {
        return topicBattleUrl;
    }

    public void setTopicBattleUrl(String topicBattleUrl) {
        this.topicBattleUrl = topicBattleUrl;
    }

    public int getButtonOfComment() {
        return buttonOfComment;
    }

    public void setButtonOfComment(int buttonOfComment) {
        this.buttonOfComment = buttonOfComment;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getBrowseNumber() {
        return browseNumber;
    }

    public void setBrowseNumber(int browseNumber) {
        this.browseNumber = browseNumber;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }


    public long getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(long releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getCreaterName() {
        return createrName;
    }

    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }

    public List<TopicLabelListBean> getTopicLabelList() {
        return topicLabelList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getTopicLabelList.
     */
    public void setTopicLabelList(List<TopicLabelListBean> topicLabelList) {
        this.topicLabelList = topicLabelList;
    }

    /**
     * One topic label entry: an int articleId, plus the label text and its id as Strings. Because
     * the id is a String, ids longer than an int or long can hold pass through without numeric
     * overflow.
     */
    public static class TopicLabelListBean {
        /**
         * articleId : 67
         * topicLabel : 春游难忘第一次
         * topiclabelId : 1558746198202195970
         */
        private int articleId;
        private String topicLabel;
        private String topiclabelId;

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public String getTopicLabel() {
            return topicLabel;
        }

        public void setTopicLabel(String topicLabel) {
            this.topicLabel = topicLabel;
        }

        public String getTopiclabelId() {
            return topiclabelId;
        }

        public void setTopiclabelId(String topiclabelId) {
            this.topiclabelId = topiclabelId;
        }
    }
}

/*
 * Read-only topic detail: four String fields with getters and no setters, so they stay null until
 * filled from outside this class; publishTime is kept as text, not parsed.
 */
package com.welreria.social.model.vo;

/**
 * 话题详情。
 */
public class SocialPublishTopicDetailData {
    private String title;
    private String imgUrl;
    private String introTopic;
    private String publishTime;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroTopic() {
        return introTopic;
    }

    public String getPublishTime() {
        return publishTime;
    }
}

/*
 * Paged request for the users signed up to one activity, named by a string id, alongside the
 * fields SocialBaseRequest adds.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

public class SocialActivitySignUserRequest extends SocialBaseRequest {
    private String activityId;
    /**
     * page and limit are plain ints and stay 0 until their setters run; nothing here checks their
     * range.
     */
    private int page;
    private int limit;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}

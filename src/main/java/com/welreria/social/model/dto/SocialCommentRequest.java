/*
 * Holds the query for one page of comments on an item: the item's id and type, the cursor and page
 * size that are sent, and a local page counter. Callers step the counter with appendPage after
 * each load and call resetPage to start again from the first page.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

/**
 * 评论列表请求。Paging is by lastCommentId; page only tells the screen whether it loads the first
 * page.
 */
public class SocialCommentRequest extends SocialBaseRequest {
    private String businessId;
    private String businessType;
    /**
     * The cursor and the counter are independent: resetPage does not clear lastCommentId, so a
     * caller starting over must clear or replace it as well.
     */
    private String lastCommentId;
    private int limit;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getLastCommentId() {
        return lastCommentId;
    }

    public void setLastCommentId(String lastCommentId) {
        this.lastCommentId = lastCommentId;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Pages count from 1; resetPage returns here.
     */
    private int page = 1;

    public int getPage() {
        return page;
    }

    public void resetPage() {
        page = 1;
    }

    public void appendPage() {
        // No upper bound is checked: after resetPage and two appendPage calls, getPage returns 3.
        page++;
    }
}

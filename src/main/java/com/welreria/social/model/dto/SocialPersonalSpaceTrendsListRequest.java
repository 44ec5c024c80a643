/*
 * Query for one user's posts in their personal space: a publish date, a page size and a numeric
 * type, plus a vote flag.
 */
package com.welreria.social.model.dto;

public class SocialPersonalSpaceTrendsListRequest {
    private String userId;
    private String publishDate;
    private int pageSize;
    private int type;
    /**
     * requestVote is the only field that can be read back; it defaults to false.
     */
    private boolean requestVote;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isRequestVote() {
        return requestVote;
    }

    public void setRequestVote(boolean requestVote) {
        this.requestVote = requestVote;
    }
}

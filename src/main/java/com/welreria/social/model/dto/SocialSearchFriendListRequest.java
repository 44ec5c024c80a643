/*
 * Search within one user's friend list: the user id, the search text in content, and paging.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

public class SocialSearchFriendListRequest extends SocialBaseRequest {
    /**
     * userid names whose friends are searched.
     */
    private String userid;
    private String content;
    /**
     * As in the friend-list request, page is an int and limit a string; unset, they are 0 and
     * null.
     */
    private int page;
    private String limit;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}

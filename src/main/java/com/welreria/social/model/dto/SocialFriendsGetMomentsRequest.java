/*
 * Paged request for the friends' moments feed; page can be read back, limit can only be set.
 */
package com.welreria.social.model.dto;

public class SocialFriendsGetMomentsRequest {
    private int page;
    private int limit;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}

/*
 * Carries a block id plus page and limit, all strings written through setters; no getter exists
 * and unset fields stay null.
 */
package com.welreria.social.model.dto;

public class RwSocialFriendsQueryArticleRequest {
    private String blockId;
    private String page;
    private String limit;

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}

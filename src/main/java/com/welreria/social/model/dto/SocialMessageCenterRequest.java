/*
 * Adds a page number, a page size and a message id to the fields SocialBaseRequest adds.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

/**
 * Paging and message id for the community message lists (comments, @mentions, likes).
 */
public class SocialMessageCenterRequest extends SocialBaseRequest {
    private int page;
    private int limit;
    /**
     * msgId has only a setter; it stays null unless a caller sets it.
     */
    private String msgId;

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

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}

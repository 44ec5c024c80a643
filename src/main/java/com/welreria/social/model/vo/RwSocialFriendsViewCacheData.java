package com.welreria.social.model.vo;

import java.io.Serializable;

/**
 * When the user last viewed one forum post; kept in the disk cache.
 */
public class RwSocialFriendsViewCacheData implements Serializable {
    private long forumId;
    private long viewTime;

    public long getForumId() {
        return forumId;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    public long getViewTime() {
        return viewTime;
    }

    public void setViewTime(long viewTime) {
        this.viewTime = viewTime;
    }

    private static final long serialVersionUID = 1L;
}

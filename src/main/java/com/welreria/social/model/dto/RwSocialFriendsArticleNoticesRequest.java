/*
 * Holds a block id that can only be written through its setter; no getter exists in this class.
 */
package com.welreria.social.model.dto;

public class RwSocialFriendsArticleNoticesRequest {
    private String blockId;

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }
}

/*
 * Request naming, by a string id fixed at construction, the article to delete.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

public class SocialFriendArticleDeleteRequest extends SocialBaseRequest {
    private String id;

    public SocialFriendArticleDeleteRequest(String id) {
        this.id = id;
    }
}

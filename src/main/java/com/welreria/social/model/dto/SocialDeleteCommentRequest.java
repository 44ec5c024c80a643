/*
 * Request naming a comment by string id for deletion; the id can only be set.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

public class SocialDeleteCommentRequest extends SocialBaseRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}

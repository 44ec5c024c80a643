/*
 * Request for one news item's details, named by a string id, with the fields SocialBaseRequest
 * adds.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

public class SocialNewsDetailsRequest extends SocialBaseRequest {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

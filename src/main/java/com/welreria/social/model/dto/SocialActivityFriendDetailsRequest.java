/*
 * Request body naming one activity by its numeric id and a business type, sent together with the
 * fields SocialBaseRequest adds.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

public class SocialActivityFriendDetailsRequest extends SocialBaseRequest {
    /**
     * The id stays 0 until setId is called.
     */
    private int id;
    private String businessType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}

/*
 * Request to praise one item, named by a string business id and a numeric business type, with
 * SocialBaseRequest's fields.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

public class SocialFriendPraiseRequest extends SocialBaseRequest {
    private String businessId;
    /**
     * The type is an int here.
     */
    private int businessType;

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}

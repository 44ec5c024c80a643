/*
 * Request reporting a share for one business type, with the fields SocialBaseRequest adds.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

public class SocialShareTaskTouchRequest extends SocialBaseRequest {
    private String businessType;

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}

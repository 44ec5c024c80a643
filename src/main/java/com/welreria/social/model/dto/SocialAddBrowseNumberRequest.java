/*
 * Request that counts one view of an item, named by its string id and business type, sent with the
 * fields SocialBaseRequest adds.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

public class SocialAddBrowseNumberRequest extends SocialBaseRequest {
    /**
     * Both fields stay null until set.
     */
    private String id;
    private String businessType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}

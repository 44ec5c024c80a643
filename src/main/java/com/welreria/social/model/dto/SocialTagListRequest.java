/*
 * Paging request keyed by a label id, built either with the superclass's default page or with an
 * explicit page index handed to the paging superclass.
 */
package com.welreria.social.model.dto;

import android.text.TextUtils;

import com.alnetor.social.platform.data.request.SocialPagingRequest;

public class SocialTagListRequest extends SocialPagingRequest {
    private String labelId;

    public SocialTagListRequest(String labelId) {
        this.labelId = labelId;
    }

    public SocialTagListRequest(String labelId, int requestPageIndex) {
        super(requestPageIndex);
        this.labelId = labelId;
    }

    /**
     * TextUtils.isEmpty treats both a null and a zero-length label id as invalid.
     */
    public boolean isInvalid() {
        return TextUtils.isEmpty(labelId);
    }

    public String getId() {
        return labelId;
    }
}

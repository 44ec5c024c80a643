/*
 * Holds the query for one tag's news list (a business type and a label id) together with the page
 * counter that the presenter moves as it reloads and appends; pages start at 1 and the page size
 * is fixed at 20.
 */
package com.welreria.social.model.dto;

import android.text.TextUtils;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

public class SocialInformationTagRequest extends SocialBaseRequest {

    private int businessType;
    private String labelId;
    private int page = 1;
    private final int limit = 20;

    public SocialInformationTagRequest(int businessType, String labelId) {
        this.businessType = businessType;
        this.labelId = labelId;
        // Every request is created with the same fixed brand code.
        setBrandCode("4");
    }

    /**
     * A business type of -1, or a null or empty label id, makes the request unusable, and the
     * activity then finishes.
     */
    public boolean isInvalid() {
        return businessType == -1 || TextUtils.isEmpty(labelId);
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getLabelId() {
        return labelId;
    }

    public int getPage() {
        return page;
    }

    public void resetPage() {
        page = 1;
    }

    public void appendPage() {
        page++;
    }

    /**
     * Steps back one page, never before the first: a failed page is asked for again next time.
     */
    public void previousPage() {
        if (page > 1) {
            page--;
        }
    }

    public int getLimit() {
        return limit;
    }
}

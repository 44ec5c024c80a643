/*
 * Request for the activity list around a position, with paging, on top of the fields
 * SocialBaseRequest adds.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

public class SocialActivityListRequest extends SocialBaseRequest {
    /**
     * Coordinates and paging are held as strings, so callers format the numbers themselves; any
     * field left unset stays null.
     */
    private String latitude;
    private String longitude;
    private String page;
    private String limit;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}

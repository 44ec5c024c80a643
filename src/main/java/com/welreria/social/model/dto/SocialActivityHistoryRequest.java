/*
 * Paged query for past activities in one city: a city message, a page number and a page size, all
 * set only through setters.
 */
package com.welreria.social.model.dto;

public class SocialActivityHistoryRequest {
    private String cityMessage;
    private int pageNo;
    private int limit;

    public void setCityMessage(String cityMessage) {
        this.cityMessage = cityMessage;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}

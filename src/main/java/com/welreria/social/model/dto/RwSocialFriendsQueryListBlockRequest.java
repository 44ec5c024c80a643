/*
 * Carries page and limit as strings set through setters only; either stays null if its setter is
 * never called.
 */
package com.welreria.social.model.dto;

public class RwSocialFriendsQueryListBlockRequest {
    private String page;
    private String limit;

    public void setPage(String page) {
        this.page = page;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}

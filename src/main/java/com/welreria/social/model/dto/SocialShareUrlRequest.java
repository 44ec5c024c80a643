package com.welreria.social.model.dto;

/**
 * Sent as JSON in the share link.
 */
public class SocialShareUrlRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}

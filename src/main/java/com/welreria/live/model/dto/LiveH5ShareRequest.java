package com.welreria.live.model.dto;

/**
 * Sent as JSON in the live-room share link.
 */
public class LiveH5ShareRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}

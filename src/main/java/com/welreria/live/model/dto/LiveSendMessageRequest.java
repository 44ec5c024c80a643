package com.welreria.live.model.dto;

/**
 * A chat message the viewer sends to the live room.
 */
public class LiveSendMessageRequest {
    private String id;
    private String showName;
    private String text;

    public void setId(String id) {
        this.id = id;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setText(String text) {
        this.text = text;
    }
}

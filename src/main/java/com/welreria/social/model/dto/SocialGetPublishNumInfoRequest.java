/*
 * Request that carries only the id of the user whose publish counts are wanted.
 */
package com.welreria.social.model.dto;

/**
 * userId is sent Base64-encoded.
 */
public class SocialGetPublishNumInfoRequest {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

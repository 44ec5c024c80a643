/*
 * Request body for one room's info, naming the brand and the broadcast by string ids.
 */
package com.welreria.live.model.dto;

public class LiveRoomInfoRequest {
    private String brandId;
    private String liveBroadcastId;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setLiveBroadcastId(String liveBroadcastId) {
        this.liveBroadcastId = liveBroadcastId;
    }
}

package com.welreria.live.model.bo;

import java.util.List;

/**
 * The live rooms of the brand (getRList).
 */
public class LiveRoomListResponse {

    private List<LiveRoomInfoResponse> rows;

    public List<LiveRoomInfoResponse> getRows() {
        return rows;
    }
}

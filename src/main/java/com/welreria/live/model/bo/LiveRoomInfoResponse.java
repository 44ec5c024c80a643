/*
 * Read-only holder of a CMS reply's room fields, with getters only. LiveRepository copies each
 * field into a LiveRoomViewData.
 */
package com.welreria.live.model.bo;

/**
 * One live room as the live CMS sends it (getRInfoById, and each row of getRList).
 */
public class LiveRoomInfoResponse {

    /**
     * When absent from the reply, this and the other int fields stay at zero, and the string
     * fields stay null.
     */
    private int id;
    private int brandId;
    private int liveRoomId;
    private String liveRoomName;
    private String liveRoomAddress;
    private String liveRoomPicUrl;
    /**
     * LiveRepository treats state 2 as live now when it picks a room from a list.
     */
    private int liveState;
    private String shareTitle;
    private String shareDesc;
    private String sharePic;

    public int getId() {
        return id;
    }

    public int getBrandId() {
        return brandId;
    }

    public int getLiveRoomId() {
        return liveRoomId;
    }

    public String getLiveRoomName() {
        return liveRoomName;
    }

    public String getLiveRoomAddress() {
        return liveRoomAddress;
    }

    public String getLiveRoomPicUrl() {
        return liveRoomPicUrl;
    }

    public int getLiveState() {
        return liveState;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getSharePic() {
        return sharePic;
    }
}

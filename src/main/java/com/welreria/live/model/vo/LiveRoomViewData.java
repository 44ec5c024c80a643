/*
 * Screen-side copy of one live room, filled by LiveRepository through its setters and carried
 * between screens as a Parcelable. writeToParcel and the Parcel constructor handle the ten fields
 * in one fixed order, ints with writeInt and strings with writeString. CREATOR is how Android
 * rebuilds the object. Getters and setters are plain field access with no checks.
 */
package com.welreria.live.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One live room as the screens show it. liveState is 2 while the room is live and 3 once the live
 * has ended; other values mean it has not started. Passed to the play and details pages as a
 * Parcelable.
 */
public class LiveRoomViewData implements Parcelable {

    private int id;
    private int brandId;
    private int liveRoomId;
    private String liveRoomName;
    private String liveRoomAddress;
    private String liveRoomPicUrl;
    private int liveState;
    private String shareTitle;
    private String shareDesc;
    private String sharePic;

    public LiveRoomViewData() {
    }

    /**
     * Each read must match writeToParcel field for field. A new field has to go at the same
     * position in both, or every later field reads shifted data.
     */
    protected LiveRoomViewData(Parcel in) {
        id = in.readInt();
        brandId = in.readInt();
        liveRoomId = in.readInt();
        // readString gives back null when null was written, so missing strings survive the trip
        // unchanged.
        liveRoomName = in.readString();
        liveRoomAddress = in.readString();
        liveRoomPicUrl = in.readString();
        liveState = in.readInt();
        shareTitle = in.readString();
        shareDesc = in.readString();
        sharePic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeInt(id);
        dest.writeInt(brandId);
        dest.writeInt(liveRoomId);
        dest.writeString(liveRoomName);
        dest.writeString(liveRoomAddress);
        dest.writeString(liveRoomPicUrl);
        dest.writeInt(liveState);
        dest.writeString(shareTitle);
        dest.writeString(shareDesc);
        dest.writeString(sharePic);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild the object, so renaming or
     * removing it breaks unparcelling.
     */
    public static final Creator<LiveRoomViewData> CREATOR = new Creator<LiveRoomViewData>() {
        @Override
        public LiveRoomViewData createFromParcel(Parcel in) {
            return new LiveRoomViewData(in);
        }

        @Override
        public LiveRoomViewData[] newArray(int size) {
            // Returns an array of nulls of the given size, as the Parcelable contract asks.
            return new LiveRoomViewData[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(int liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getLiveRoomName() {
        return liveRoomName;
    }

    public void setLiveRoomName(String liveRoomName) {
        this.liveRoomName = liveRoomName;
    }

    public String getLiveRoomAddress() {
        return liveRoomAddress;
    }

    public void setLiveRoomAddress(String liveRoomAddress) {
        this.liveRoomAddress = liveRoomAddress;
    }

    public String getLiveRoomPicUrl() {
        return liveRoomPicUrl;
    }

    public void setLiveRoomPicUrl(String liveRoomPicUrl) {
        this.liveRoomPicUrl = liveRoomPicUrl;
    }

    public int getLiveState() {
        return liveState;
    }

    /**
     * No range check: any int from the server is stored as given.
     */
    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }
}

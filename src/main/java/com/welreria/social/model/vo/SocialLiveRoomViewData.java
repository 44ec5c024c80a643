/*
 * Describes one live room in a social list and can be passed between Android components as a
 * Parcelable. writeToParcel, readFromParcel and the Parcel constructor must handle the same ten
 * fields in the same order with matching int and string calls, or values shift into the wrong
 * fields. sharedLink is not among the parcelled fields, so it comes back null after a round trip
 * through CREATOR.
 */
package com.welreria.social.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialLiveRoomViewData implements Parcelable, ISocialSocialData {

    private String sharedLink;

    @Override
    public String getSharedLink() {
        return sharedLink;
    }

    @Override
    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    /**
     * Android finds this static field by name to rebuild instances; createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<SocialLiveRoomViewData> CREATOR = new Creator<SocialLiveRoomViewData>() {
        @Override
        public SocialLiveRoomViewData createFromParcel(Parcel in) {
            return new SocialLiveRoomViewData(in);
        }

        @Override
        public SocialLiveRoomViewData[] newArray(int size) {
            return new SocialLiveRoomViewData[size];
        }
    };

    /**
     * 直播id
     */
    private int liveRoomId;

    /**
     * 直播地址
     */
    private String liveRoomAddress;

    /**
     * 直播状态
     */
    private int liveState;

    /**
     * Start and end times stay as strings; nothing here parses or compares them.
     */
    private String liveStartTime;

    private String liveEndTime;

    /**
     * 品牌ID
     */
    private int brandId;

    private String liveRoomName;

    private String liveRoomDesc;

    /**
     * 直播间热度
     */
    private int liveRoomHot;
    /**
     * 直播图片地址
     */
    private String liveRoomPicUrl;

    public int getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(int liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getLiveRoomAddress() {
        return liveRoomAddress;
    }

    public void setLiveRoomAddress(String liveRoomAddress) {
        this.liveRoomAddress = liveRoomAddress;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getLiveRoomName() {
        return liveRoomName;
    }

    public void setLiveRoomName(String liveRoomName) {
        this.liveRoomName = liveRoomName;
    }

    public String getLiveRoomDesc() {
        return liveRoomDesc;
    }

    public void setLiveRoomDesc(String liveRoomDesc) {
        this.liveRoomDesc = liveRoomDesc;
    }

    public int getLiveRoomHot() {
        return liveRoomHot;
    }

    public void setLiveRoomHot(int liveRoomHot) {
        this.liveRoomHot = liveRoomHot;
    }

    public String getLiveRoomPicUrl() {
        return liveRoomPicUrl;
    }

    public void setLiveRoomPicUrl(String liveRoomPicUrl) {
        this.liveRoomPicUrl = liveRoomPicUrl;
    }




    /**
     * 0 declares that none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes liveRoomId, address, state, start time, end time, brandId, name, description, heat
     * and picture URL in that order; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.liveRoomId);
        dest.writeString(this.liveRoomAddress);
        dest.writeInt(this.liveState);
        dest.writeString(this.liveStartTime);
        dest.writeString(this.liveEndTime);
        dest.writeInt(this.brandId);
        dest.writeString(this.liveRoomName);
        dest.writeString(this.liveRoomDesc);
        dest.writeInt(this.liveRoomHot);
        dest.writeString(this.liveRoomPicUrl);
    }

    /**
     * Overwrites the ten parcelled fields of an existing instance in the same order as
     * writeToParcel; sharedLink keeps its current value.
     */
    public void readFromParcel(Parcel source) {
        this.liveRoomId = source.readInt();
        this.liveRoomAddress = source.readString();
        this.liveState = source.readInt();
        this.liveStartTime = source.readString();
        this.liveEndTime = source.readString();
        this.brandId = source.readInt();
        this.liveRoomName = source.readString();
        this.liveRoomDesc = source.readString();
        this.liveRoomHot = source.readInt();
        this.liveRoomPicUrl = source.readString();
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg one, so this explicit empty
     * constructor lets callers build an instance and fill it with setters.
     */
    public SocialLiveRoomViewData() {
    }

    /**
     * Performs the same reads as readFromParcel, in the same order; used by CREATOR, and
     * sharedLink stays null.
     */
    protected SocialLiveRoomViewData(Parcel in) {
        this.liveRoomId = in.readInt();
        this.liveRoomAddress = in.readString();
        this.liveState = in.readInt();
        this.liveStartTime = in.readString();
        this.liveEndTime = in.readString();
        this.brandId = in.readInt();
        this.liveRoomName = in.readString();
        this.liveRoomDesc = in.readString();
        this.liveRoomHot = in.readInt();
        this.liveRoomPicUrl = in.readString();
    }
}

/*
 * Carries one recommended activity item, adding schedule, place, state and sign-in fields to its
 * parent component data. It turns itself into an Android Parcel and back. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, mixing this class's own fields
 * with values reached through inherited accessors.
 */
package com.welreria.social.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class RwSocialRecommendActivityItemData  extends RwSocialRecommendBaseComponentData implements Parcelable {
    //活动状态，1:报名截止，2:活动开始， 3:活动结束，4:即将开始,5:即约
    public static final int STATUS_ACTIVITY_SIGN_CLOSED = 1;
    public static final int STATUS_ACTIVITY_OPEN = 2;
    public static final int STATUS_ACTIVITY_CLOSED = 3;
    public static final int STATUS_ACTIVITY_OPENING_SOON = 4;
    /**
     * These constants cover values 1 to 5; nothing in this class checks activityState against
     * them.
     */
    public static final int STATUS_ACTIVITY_RESERVED = 5;

    // 预约开始时间
    private String postStartTime;
    // 预约结束时间
    private String postEndTime;
    // 地点
    private String location;
    // 活动状态
    private String activityStatus;
    // 活动状态
    private int activityState;
    // 报名状态
    private int signInState;

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getPostStartTime() {
        return postStartTime;
    }

    public void setPostStartTime(String postStartTime) {
        this.postStartTime = postStartTime;
    }

    public String getPostEndTime() {
        return postEndTime;
    }

    public void setPostEndTime(String postEndTime) {
        this.postEndTime = postEndTime;
    }

    public int getSignInState() {
        return signInState;
    }

    public void setSignInState(int signInState) {
        this.signInState = signInState;
    }

    /**
     * Fixed at 5 for every instance, independent of activityState or any other field.
     */
    @Override
    public int getComponentType(){
        return 5;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getActivityState() {
        return activityState;
    }

    public void setActivityState(int activityState) {
        this.activityState = activityState;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<RwSocialRecommendActivityItemData> CREATOR = new Creator<RwSocialRecommendActivityItemData>() {
        @Override
        public RwSocialRecommendActivityItemData createFromParcel(Parcel in) {
            return new RwSocialRecommendActivityItemData(in);
        }

        @Override
        public RwSocialRecommendActivityItemData[] newArray(int size) {
            return new RwSocialRecommendActivityItemData[size];
        }
    };

    /**
     * 0 declares that the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten strings and then five ints; the Parcel constructor reads them back in exactly
     * this order. Adding, removing or reordering a value here needs the same change there, or
     * later values are read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getImg());
        dest.writeString(getTitle());
        dest.writeString(postStartTime);
        dest.writeString(postEndTime);
        dest.writeString(location);
        dest.writeString(getAvatar());
        dest.writeString(getName());
        dest.writeString(activityStatus);
        dest.writeString(getUserId());
        dest.writeInt(activityState);
        dest.writeInt(signInState);
        dest.writeInt(getBrowserNum());
        dest.writeInt(getItemState());
        dest.writeInt(getUiStyle());
    }

    /**
     * Empty constructor for building an item through setters; all fields start as null or 0.
     */
    public RwSocialRecommendActivityItemData() {

    }

    /**
     * Reads values in the order writeToParcel wrote them. The strings come first: id, img, title,
     * the two post times, location, avatar, name, activityStatus and userId. Then come the ints:
     * activityState, signInState, browser count, item state and UI style.
     */
    protected RwSocialRecommendActivityItemData(Parcel in) {
        setId(in.readString());
        setImg(in.readString());
        setTitle(in.readString());
        postStartTime = in.readString();
        postEndTime = in.readString();
        location = in.readString();
        setAvatar(in.readString());
        setName(in.readString());
        activityStatus = in.readString();
        setUserId(in.readString());
        activityState = in.readInt();
        signInState = in.readInt();
        setBrowserNum(in.readInt());
        setItemState(in.readInt());
        setUiStyle(in.readInt());
    }

}

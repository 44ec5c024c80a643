/*
 * Holds a topic card (label id and title, post time, comment count as a string, and a user id) and
 * round-trips it through an Android Parcel via writeToParcel, the protected constructor and
 * CREATOR. getUserId and setUserId are overridden to use this class's own userId field. Any call
 * through those accessors, including calls typed against the base class, therefore reads and
 * writes the field declared here. writeToParcel and the constructor also touch that field
 * directly.
 */
package com.welreria.social.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 话题卡片数据
 */
public class RwSocialRecommendTopicItemData extends RwSocialRecommendBaseComponentData implements Parcelable {
    //话题名称
    private String LabelTitle;
    //话题ID
    private String labelId;
    //评论数
    private String commentNum;
    //发帖时间
    private String postTime;
    /**
     * user id
     */
    private String userId;



    /**
     * Gets user id.
     *
     * @return the user id
     */
    @Override
    public String getUserId() {
        return userId;
    }

    /**
     * Sets user id.
     *
     * @param userId the user id
     */
    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getLabelTitle() {
        return LabelTitle;
    }

    public void setLabelTitle(String labelTitle) {
        LabelTitle = labelTitle;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    @Override
    public int getComponentType() {
        return 3;
    }

    /**
     * Order is id, img, title, labelId, title label, postTime, commentNum, browserNum, avatar,
     * name, itemState, uiStyle, userId. The constructor must read exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getId());
        dest.writeString(this.getImg());
        dest.writeString(this.getTitle());
        dest.writeString(this.labelId);
        dest.writeString(this.LabelTitle);
        // postTime and commentNum are Strings, so they pass through unchanged, null included, with
        // no number parsing.
        dest.writeString(this.postTime);
        dest.writeString(this.commentNum);
        // browserNum is the one int among the strings; it must be read with readInt at this same
        // slot, or every later value would be read from the wrong bytes.
        dest.writeInt(this.getBrowserNum());
        dest.writeString(this.getAvatar());
        dest.writeString(this.getName());
        dest.writeInt(this.getItemState());
        dest.writeInt(this.getUiStyle());
        dest.writeString(this.userId);
    }

    public RwSocialRecommendTopicItemData() {
    }

    protected RwSocialRecommendTopicItemData(Parcel in) {
        this.setId(in.readString());
        this.setImg(in.readString());
        this.setTitle(in.readString());
        this.labelId = in.readString();
        this.LabelTitle = in.readString();
        this.postTime = in.readString();
        this.commentNum = in.readString();
        this.setBrowserNum(in.readInt());
        this.setAvatar(in.readString());
        this.setName(in.readString());
        this.setItemState(in.readInt());
        this.setUiStyle(in.readInt());
        // Assigned directly rather than through setUserId; both reach the same field because the
        // accessors are overridden.
        this.userId = in.readString();
    }

    public static final Parcelable.Creator<RwSocialRecommendTopicItemData> CREATOR = new Parcelable.Creator<RwSocialRecommendTopicItemData>() {
        @Override
        public RwSocialRecommendTopicItemData createFromParcel(Parcel source) {
            return new RwSocialRecommendTopicItemData(source);
        }

        @Override
        public RwSocialRecommendTopicItemData[] newArray(int size) {
            return new RwSocialRecommendTopicItemData[size];
        }
    };
}

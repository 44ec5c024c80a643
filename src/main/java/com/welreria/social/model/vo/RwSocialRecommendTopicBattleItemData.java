/*
 * Holds a multi-user PK card tied to one topic label and round-trips it through an Android Parcel.
 * writeToParcel emits thirteen values: id, img, title, labelId, labelTitle, avatar, name,
 * topicBattleUrl, the comment flag, browserNum, itemState, uiStyle, then userId. The protected
 * constructor reads the same thirteen values in the same order. CREATOR hands that constructor to
 * the platform.
 */
package com.welreria.social.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 多人PK卡组数据
 */
public class RwSocialRecommendTopicBattleItemData extends RwSocialRecommendBaseComponentData implements Parcelable {
    //是否禁用评论
    private boolean isDisableComment;
    private String topicBattleUrl;
    //话题名称
    private String labelTitle;
    //话题ID
    private String labelId;

    public String getLabelTitle() {
        return labelTitle;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public boolean isDisableComment() {
        return isDisableComment;
    }

    public void setDisableComment(boolean disableComment) {
        isDisableComment = disableComment;
    }

    public String getTopicBattleUrl() {
        return topicBattleUrl;
    }

    public void setTopicBattleUrl(String topicBattleUrl) {
        this.topicBattleUrl = topicBattleUrl;
    }

    @Override
    public int getComponentType() {
        return 4;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getId());
        dest.writeString(this.getImg());
        dest.writeString(this.getTitle());
        dest.writeString(this.labelId);
        dest.writeString(this.labelTitle);
        dest.writeString(this.getAvatar());
        dest.writeString(this.getName());
        dest.writeString(this.topicBattleUrl);
        // The flag is stored inverted as an int: true writes 0 and false writes 1. The constructor
        // undoes this with readInt() == 0, so true goes 0 to true and false goes 1 to false.
        // Changing either side alone flips every restored flag.
        dest.writeInt(this.isDisableComment ? 0 : 1);
        dest.writeInt(this.getBrowserNum());
        dest.writeInt(this.getItemState());
        dest.writeInt(this.getUiStyle());
        dest.writeString(this.getUserId());
    }

    public RwSocialRecommendTopicBattleItemData() {
    }

    protected RwSocialRecommendTopicBattleItemData(Parcel in) {
        this.setId(in.readString());
        this.setImg(in.readString());
        this.setTitle(in.readString());
        this.labelId = in.readString();
        this.labelTitle = in.readString();
        this.setAvatar(in.readString());
        this.setName(in.readString());
        this.topicBattleUrl = in.readString();
        this.isDisableComment = in.readInt() == 0;
        this.setBrowserNum(in.readInt());
        this.setItemState(in.readInt());
        this.setUiStyle(in.readInt());
        // userId comes last because it was written last, after uiStyle; moving it among the
        // earlier strings means changing both methods together.
        this.setUserId(in.readString());
    }

    public static final Parcelable.Creator<RwSocialRecommendTopicBattleItemData> CREATOR = new Parcelable.Creator<RwSocialRecommendTopicBattleItemData>() {
        @Override
        public RwSocialRecommendTopicBattleItemData createFromParcel(Parcel source) {
            return new RwSocialRecommendTopicBattleItemData(source);
        }

        @Override
        public RwSocialRecommendTopicBattleItemData[] newArray(int size) {
            return new RwSocialRecommendTopicBattleItemData[size];
        }
    };
}

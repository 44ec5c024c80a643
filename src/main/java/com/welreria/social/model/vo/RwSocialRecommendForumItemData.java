/*
 * Holds a forum recommendation card: the inherited card fields plus two parallel string lists of
 * label ids and label titles. It flattens these into an Android Parcel in a fixed order.
 * writeToParcel and the Parcel constructor must walk the same sequence (id, img, title, labelIds,
 * label titles, avatar, name, userId, itemState, uiStyle), because Parcel values carry no names.
 * CREATOR is how the platform rebuilds an instance from that stream.
 */
package com.welreria.social.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description: 论坛卡片数据
 */
public class RwSocialRecommendForumItemData extends RwSocialRecommendBaseComponentData implements Parcelable {

    private List<String> LabelTitles;


    private List<String> labelIds;


    public List<String> getLabelTitles() {
        return LabelTitles;
    }

    public void setLabelTitles(List<String> labelTitles) {
        LabelTitles = labelTitles;
    }

    public List<String> getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(List<String> labelIds) {
        this.labelIds = labelIds;
    }

    @Override
    public int getComponentType() {
        // Returns component type 0, the same number the placeholder card returns.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getId());
        dest.writeString(this.getImg());
            dest.writeString(this.getTitle());
        // writeStringList writes a null list as a marker that createStringArrayList reads back as
        // null, so an unset list comes back as null rather than empty.
        dest.writeStringList(this.labelIds);
        dest.writeStringList(this.LabelTitles);
        dest.writeString(this.getAvatar());
        dest.writeString(this.getName());
        dest.writeString(this.getUserId());
        dest.writeInt(this.getItemState());
        dest.writeInt(this.getUiStyle());
    }

    public  RwSocialRecommendForumItemData() {
    }

    protected RwSocialRecommendForumItemData(Parcel in) {
            this.setId(in.readString());
            this.setImg(in.readString());
                this.setTitle(in.readString());
            // the lists are still null here, so they are created from the parcel
            this.labelIds = in.createStringArrayList();
            this.LabelTitles = in.createStringArrayList();
            this.setAvatar(in.readString());
            this.setName(in.readString());
            this.setUserId(in.readString());
            this.setItemState(in.readInt());
            this.setUiStyle(in.readInt());
    }

    public static final Parcelable.Creator<RwSocialRecommendForumItemData> CREATOR = new Parcelable.Creator<RwSocialRecommendForumItemData>() {
        @Override
        public RwSocialRecommendForumItemData createFromParcel(Parcel source) {
            return new RwSocialRecommendForumItemData(source);
        }

        @Override
        public RwSocialRecommendForumItemData[] newArray(int size) {
            return new RwSocialRecommendForumItemData[size];
        }
    };
}

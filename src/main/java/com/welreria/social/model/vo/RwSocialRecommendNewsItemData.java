/*
 * Holds a news card with its content type and moves it through an Android Parcel. writeToParcel
 * emits id, img, title, avatar, name, userId, contentType, itemState and uiStyle. The protected
 * constructor reads them back in that exact order, mostly through the inherited setters. CREATOR
 * wires that constructor into the platform.
 */
package com.welreria.social.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 资讯信息卡组数据
 */
public class RwSocialRecommendNewsItemData extends RwSocialRecommendBaseComponentData implements Parcelable {
    /**
     * 内容类型
     */
    private int contentType;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public int getComponentType() {
        return 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getId());
        dest.writeString(this.getImg());
        dest.writeString(this.getTitle());
        dest.writeString(this.getAvatar());
        dest.writeString(this.getName());
        dest.writeString(this.getUserId());
        // contentType sits between userId and itemState; moving this write without moving the
        // matching read in the constructor to the same slot would shift every later int.
        dest.writeInt(this.contentType);
        dest.writeInt(this.getItemState());
        dest.writeInt(this.getUiStyle());
    }

    public RwSocialRecommendNewsItemData() {
    }

    protected RwSocialRecommendNewsItemData(Parcel in) {
        this.setId(in.readString());
        this.setImg(in.readString());
        this.setTitle(in.readString());
        this.setAvatar(in.readString());
        this.setName(in.readString());
        this.setUserId(in.readString());
        this.contentType = in.readInt();
        this.setItemState(in.readInt());
        this.setUiStyle(in.readInt());
    }

    public static final Creator<RwSocialRecommendNewsItemData> CREATOR = new Creator<RwSocialRecommendNewsItemData>() {
        @Override
        public RwSocialRecommendNewsItemData createFromParcel(Parcel source) {
            return new RwSocialRecommendNewsItemData(source);
        }

        @Override
        public RwSocialRecommendNewsItemData[] newArray(int size) {
            return new RwSocialRecommendNewsItemData[size];
        }
    };
}

/*
 * Marks an empty slot in the recommendation list by a placeholder type string, and carries only
 * that string through an Android Parcel. writeToParcel writes placeHolderType alone and the
 * protected constructor reads it alone. Inherited card fields such as id or title are therefore
 * neither written nor restored. CREATOR exposes the constructor to the platform.
 */
package com.welreria.social.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 占位卡片
 */
public class RwSocialRecommendPlaceHolderItemData extends RwSocialRecommendBaseComponentData implements Parcelable {
    private String placeHolderType;

    public void setPlaceHolderType(String placeHolderType) {
        this.placeHolderType = placeHolderType;
    }

    public String getPlaceHolderType() {
        return placeHolderType;
    }

    @Override
    public int getComponentType() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.placeHolderType);
    }

    public RwSocialRecommendPlaceHolderItemData() {
    }

    protected RwSocialRecommendPlaceHolderItemData(Parcel in) {
        this.placeHolderType = in.readString();
    }

    public static final Parcelable.Creator<RwSocialRecommendPlaceHolderItemData> CREATOR = new Parcelable.Creator<RwSocialRecommendPlaceHolderItemData>() {
        @Override
        public RwSocialRecommendPlaceHolderItemData createFromParcel(Parcel source) {
            return new RwSocialRecommendPlaceHolderItemData(source);
        }

        @Override
        public RwSocialRecommendPlaceHolderItemData[] newArray(int size) {
            return new RwSocialRecommendPlaceHolderItemData[size];
        }
    };
}

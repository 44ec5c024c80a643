/*
 * Carries a topic id and name between Android components as a Parcelable. writeToParcel writes
 * topicId then topicName, and the Parcel constructor reads them back in that same order, so a new
 * field must be added at the same place in both sequences. A freshly built instance starts with a
 * fixed default topicName until setTopicName replaces it, while unparcelling overwrites it with
 * whatever was written, null included.
 */
package com.welreria.social.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialTopicViewData implements Parcelable {

    private String topicId;
    private String topicName = "# 测试热门话题";

    public SocialTopicViewData() {
    }

    protected SocialTopicViewData(Parcel in) {
        topicId = in.readString();
        topicName = in.readString();
    }

    public static final Creator<SocialTopicViewData> CREATOR = new Creator<SocialTopicViewData>() {
        @Override
        public SocialTopicViewData createFromParcel(Parcel in) {
            return new SocialTopicViewData(in);
        }

        @Override
        public SocialTopicViewData[] newArray(int size) {
            return new SocialTopicViewData[size];
        }
    };

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicId);
        dest.writeString(topicName);
    }
}

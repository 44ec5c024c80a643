/*
 * Holds three cover image strings for a song and moves them through a Parcel.
 */
package com.valberio.connectkit.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Cover implements Parcelable {

    public String Small;
    public String Middle;
    public String Large;

    public Cover() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order Small, Middle, Large must match the reads in the Parcel constructor, because a
        // Parcel is read back strictly in the order it was written.
        dest.writeString(this.Small);
        dest.writeString(this.Middle);
        dest.writeString(this.Large);
    }

    protected Cover(Parcel in) {
        this.Small = in.readString();
        this.Middle = in.readString();
        this.Large = in.readString();
    }

    /**
     * Used by the Android framework to rebuild covers and cover arrays from a Parcel.
     */
    public static final Parcelable.Creator<Cover> CREATOR = new Parcelable.Creator<Cover>() {
        @Override
        public Cover createFromParcel(Parcel source) {
            return new Cover(source);
        }

        @Override
        public Cover[] newArray(int size) {
            return new Cover[size];
        }
    };
}

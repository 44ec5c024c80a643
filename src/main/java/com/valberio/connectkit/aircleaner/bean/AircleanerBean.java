/*
 * Carries air-cleaner data as two integers, used and value, plus values and range arrays, so it
 * can pass between Android components as a Parcelable.
 */
package com.valberio.connectkit.aircleaner.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AircleanerBean implements Parcelable {
    public int used;
    public int value;

    public int[] values;
    public int[] range;

    public AircleanerBean() {
    }

    @Override
    public String toString() {
        return "AircleanerBean{" +
                "used=" + used +
                ", value=" + value +
                ", values=" + values +
                ", range=" + range +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; a null array
        // written by writeIntArray is restored as null by createIntArray.
        dest.writeInt(this.used);
        dest.writeInt(this.value);
        dest.writeIntArray(this.values);
        dest.writeIntArray(this.range);
    }

    protected AircleanerBean(Parcel in) {
        this.used = in.readInt();
        this.value = in.readInt();
        this.values = in.createIntArray();
        this.range = in.createIntArray();
    }

    /**
     * Parcelable requires this object, which the framework uses to rebuild single beans and arrays
     * of them from a Parcel.
     */
    public static final Creator<AircleanerBean> CREATOR = new Creator<AircleanerBean>() {
        @Override
        public AircleanerBean createFromParcel(Parcel source) {
            return new AircleanerBean(source);
        }

        @Override
        public AircleanerBean[] newArray(int size) {
            return new AircleanerBean[size];
        }
    };
}

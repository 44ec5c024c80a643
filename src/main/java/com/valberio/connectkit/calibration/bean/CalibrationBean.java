/*
 * Holds one named calibration setting whose value is either a Boolean or an Integer, chosen by
 * valuetype, and moves it across Android parcels.
 */
package com.valberio.connectkit.calibration.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CalibrationBean implements Parcelable {
    public String name;
    // 属性值数据类型，1：bool，2：int
    public int valuetype;

    public Object value;

    public CalibrationBean() {
    }

    @Override
    public String toString() {
        return "CalibrationBean{" +
                "name='" + name + '\'' +
                ", valuetype=" + valuetype +
                ", value=" + value +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.valuetype);
        // Any valuetype other than 1 is written as an int, so value must then hold an Integer; a
        // Boolean or null would throw on the cast.
        if (valuetype == 1) {
            dest.writeByte((((boolean) value) ? (byte) 1 : (byte) 0));
        } else {
            dest.writeInt(((int) value));
        }
    }

    protected CalibrationBean(Parcel in) {
        this.name = in.readString();
        this.valuetype = in.readInt();
        if (this.valuetype == 1) {
            // Reads the byte back as a boolean: 0 gives false, and any other byte gives true.
            this.value = in.readByte() == 0 ? false : true;
        } else if (this.valuetype == 2) {
            this.value = in.readInt();
        }
    }

    public static final Parcelable.Creator<CalibrationBean> CREATOR = new Parcelable.Creator<CalibrationBean>() {
        @Override
        public CalibrationBean createFromParcel(Parcel source) {
            return new CalibrationBean(source);
        }

        @Override
        public CalibrationBean[] newArray(int size) {
            return new CalibrationBean[size];
        }
    };
}

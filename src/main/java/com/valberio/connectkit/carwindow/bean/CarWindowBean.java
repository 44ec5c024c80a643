/*
 * Carries one window's seat, value and status between processes as a Parcelable. writeToParcel
 * writes int, float, int and the Parcel constructor reads them back in that same order, because a
 * Parcel has no field names and is read strictly in the order it was written.
 */
package com.valberio.connectkit.carwindow.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车窗对象
 *  seat        车窗
 *  value       车窗值
 *  status      车窗状态
 */
public class CarWindowBean implements Parcelable {
    public int seat;
    public float value;
    public int status;

    public CarWindowBean() {
    }

    protected CarWindowBean(Parcel in) {
        this.seat = in.readInt();
        this.value = in.readFloat();
        this.status = in.readInt();
    }

    /**
     * Used by the Android framework to rebuild instances and arrays when unparceling;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<CarWindowBean> CREATOR = new Creator<CarWindowBean>() {
        @Override
        public CarWindowBean createFromParcel(Parcel in) {
            return new CarWindowBean(in);
        }

        @Override
        public CarWindowBean[] newArray(int size) {
            return new CarWindowBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(seat);
        dest.writeFloat(value);
        dest.writeInt(status);
    }
}

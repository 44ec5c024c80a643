/*
 * Carries a vehicle's plate number, model and VIN between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the three strings in one fixed order, and CREATOR
 * is what the framework calls to rebuild instances and arrays.
 */
package com.welreria.appointrepair.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CarInfo implements Parcelable {

    public String carNum;
    public String model;
    public String vin;

    public CarInfo(String carNum, String model, String vin) {
        this.carNum = carNum;
        this.model = model;
        this.vin = vin;
    }

    public  CarInfo() {

    }

    /**
     * Reads in exactly the order writeToParcel wrote: carNum, model, vin. Reordering either side
     * silently swaps the values between fields.
     */
    protected CarInfo(Parcel in) {
        carNum = in.readString();
        model = in.readString();
        vin = in.readString();
    }

    public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel in) {
            return new CarInfo(in);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carNum);
        dest.writeString(model);
        dest.writeString(vin);
    }
}

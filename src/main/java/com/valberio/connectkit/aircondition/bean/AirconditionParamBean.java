/*
 * Carries one air-conditioner parameter as a pair, an int selecting which parameter and a float
 * holding its state, so it can be passed between Android components as a Parcelable.
 */
package com.valberio.connectkit.aircondition.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述 空调参数状态
 * position：参数类型
 * value：参数状态
 */
public class AirconditionParamBean implements Parcelable {


    public int position;
    public float value;
    public AirconditionParamBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeFloat(this.value);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, int then float; changing the
     * order on only one side would swap position and value.
     */
    protected AirconditionParamBean(Parcel in) {
        this.position = in.readInt();
        this.value = in.readFloat();
    }

    public static final Parcelable.Creator<AirconditionParamBean> CREATOR = new Parcelable.Creator<AirconditionParamBean>() {
        @Override
        public AirconditionParamBean createFromParcel(Parcel source) {
            return new AirconditionParamBean(source);
        }

        @Override
        public AirconditionParamBean[] newArray(int size) {
            return new AirconditionParamBean[size];
        }
    };
}

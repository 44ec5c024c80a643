/*
 * Holds one bound car's plate number, VIN and series name, readable only through getters. The
 * parcel constructor and writeToParcel must handle the three strings in the same order (licenseNo,
 * vin, seriesName), or values land in the wrong fields after unparcelling.
 */
package com.welreria.appointmaintain.bean.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bound car of the user (strong or weak binding). Parcelable so the car list can be handed to
 * the switch-car page.
 */
public class BindDtosViewData implements Parcelable {

    private String licenseNo;
    private String vin;
    private String seriesName;

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them, so a new field has to
     * go at the same position in both methods.
     */
    protected BindDtosViewData(Parcel in) {
        licenseNo = in.readString();
        vin = in.readString();
        seriesName = in.readString();
    }

    public static final Creator<BindDtosViewData> CREATOR = new Creator<BindDtosViewData>() {
        @Override
        public BindDtosViewData createFromParcel(Parcel in) {
            return new BindDtosViewData(in);
        }

        @Override
        public BindDtosViewData[] newArray(int size) {
            return new BindDtosViewData[size];
        }
    };

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getVin() {
        return vin;
    }

    public String getSeriesName() {
        return seriesName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(licenseNo);
        dest.writeString(vin);
        dest.writeString(seriesName);
    }
}

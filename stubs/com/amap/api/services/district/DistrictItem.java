// Stand-in for the AMap SDK (not served): search: a district (country, province, city or district).
package com.amap.api.services.district;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistrictItem implements Parcelable {

    private final String name;
    private final String level;
    private final String adcode;
    private final String citycode;
    private final LatLonPoint center;
    private final List<DistrictItem> subDistrict = new ArrayList<>();

    DistrictItem(String name, String level, String adcode, String citycode, LatLonPoint center) {
        this.name = name;
        this.level = level;
        this.adcode = adcode;
        this.citycode = citycode;
        this.center = center;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getCitycode() {
        return citycode;
    }

    public LatLonPoint getCenter() {
        return center;
    }

    public List<DistrictItem> getSubDistrict() {
        return subDistrict;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(level);
        dest.writeString(adcode);
        dest.writeString(citycode);
        dest.writeParcelable(center, flags);
        dest.writeTypedList(subDistrict);
    }

    public static final Creator<DistrictItem> CREATOR = new Creator<DistrictItem>() {
        @Override
        public DistrictItem createFromParcel(Parcel in) {
            DistrictItem item = new DistrictItem(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readParcelable(LatLonPoint.class.getClassLoader()));
            in.readTypedList(item.subDistrict, CREATOR);
            return item;
        }

        @Override
        public DistrictItem[] newArray(int size) {
            return new DistrictItem[size];
        }
    };
}

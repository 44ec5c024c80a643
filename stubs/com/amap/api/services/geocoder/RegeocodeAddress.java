// Stand-in for the AMap SDK (not served): search: a found address; the parts of the device's fix (the location stand-in's) where the point is at the fix, else empty.
package com.amap.api.services.geocoder;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {

    private final StreetNumber streetNumber = new StreetNumber();
    private final List<PoiItem> pois = new ArrayList<>();
    private final AMapLocation fix;

    /** {@code fix}: the located place whose address this is, or null when none was found. */
    RegeocodeAddress(AMapLocation fix) {
        this.fix = fix != null ? fix : new AMapLocation("");
    }

    public String getFormatAddress() {
        return fix.getAddress();
    }

    public String getProvince() {
        return fix.getProvince();
    }

    public String getCity() {
        return fix.getCity();
    }

    public String getCityCode() {
        return fix.getCityCode();
    }

    public String getDistrict() {
        return fix.getDistrict();
    }

    public String getAdCode() {
        return fix.getAdCode();
    }

    public String getTownship() {
        return "";
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}

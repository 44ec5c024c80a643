// Stand-in for the AMap SDK (not served): search: a district search answer.
package com.amap.api.services.district;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class DistrictResult {

    private final ArrayList<DistrictItem> district;
    private final AMapException exception;

    DistrictResult(ArrayList<DistrictItem> district, AMapException exception) {
        this.district = district;
        this.exception = exception;
    }

    public ArrayList<DistrictItem> getDistrict() {
        return district;
    }

    public AMapException getAMapException() {
        return exception;
    }
}

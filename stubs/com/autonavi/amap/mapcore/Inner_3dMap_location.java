// Stand-in for the AMap SDK (not served): map: the own-position fix the map's location layer reports, with its city.
package com.autonavi.amap.mapcore;

import android.location.Location;

public class Inner_3dMap_location extends Location {

    private String city = "";

    public Inner_3dMap_location(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }
}

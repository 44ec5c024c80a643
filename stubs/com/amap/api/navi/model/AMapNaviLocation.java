// Stand-in for the AMap SDK (not served): navigation: a position during navigation (never delivered here).
package com.amap.api.navi.model;

public class AMapNaviLocation {

    private NaviLatLng coord;

    public NaviLatLng getCoord() {
        return coord;
    }
}

// Stand-in for the AMap SDK (not served): navigation: a route calculation outcome (never delivered here).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {

    private int errorCode;
    private int calcRouteType;

    public int getErrorCode() {
        return errorCode;
    }

    public int getCalcRouteType() {
        return calcRouteType;
    }
}

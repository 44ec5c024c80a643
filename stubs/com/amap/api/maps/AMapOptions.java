// Stand-in for the AMap SDK (not served): map option constants.
package com.amap.api.maps;

public final class AMapOptions {

    public static final int LOGO_POSITION_BOTTOM_RIGHT = 2;

    private AMapOptions() {
    }
}

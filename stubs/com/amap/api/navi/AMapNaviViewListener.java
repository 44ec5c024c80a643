// Stand-in for the AMap SDK (not served): navigation: navigation view events.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();

    void onMapTypeChanged(int type);

    void onNaviViewShowMode(int mode);
}

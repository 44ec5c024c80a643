package com.welreria.vehicle.module.location.navi;

/**
 * The POI route page.
 */
public interface PoiNaviView {

    /**
     * The car cloud's reply to sending the POI to the car.
     */
    void onSendResult(String data);

    void onSendFailed(int code, String fail);
}

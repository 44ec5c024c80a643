package com.welreria.vehicle.library.widget.webview.bean;

/**
 * Arguments of an H5 page's navigation request: the destination and its coordinates.
 */
public class AmapLocationRequestBean {

    private String latitude;

    private String longitude;

    private String destination;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDestination() {
        return destination;
    }
}

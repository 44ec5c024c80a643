/*
 * Collects a new saved address to send: a name, a detail line, coordinates as strings, a city and
 * a brand code. Each setter only stores its value without checks, and any field never set stays
 * null.
 */
package com.welreria.pickupcar.bean.dto;

/**
 * The address sent under jsonParams of AddHistoryAddressRequestBean.
 */
public class AddHistoryAddressParams {

    private String addressName;
    private String addressDetail;
    /**
     * These coordinates are strings, the same form in which HistoryAddressResponseBean returns
     * saved addresses.
     */
    private String addressLat;
    private String addressLng;
    private String city;
    private String brandCode;

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddressLat(String addressLat) {
        this.addressLat = addressLat;
    }

    public void setAddressLng(String addressLng) {
        this.addressLng = addressLng;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }
}

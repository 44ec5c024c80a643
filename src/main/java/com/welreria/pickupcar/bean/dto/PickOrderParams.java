/*
 * Gathers the values of one leg: start and end as latitude and longitude strings, a booking time,
 * a brand code and a coupon code. Each setter only stores its value without checks, and any field
 * never set stays null.
 */
package com.welreria.pickupcar.bean.dto;

/**
 * One leg (take or send) of a price request.
 */
public class PickOrderParams {

    private String startLat;
    private String startLng;
    private String endLat;
    private String endLng;
    /**
     * bookingTime is a plain string, so its format is up to the caller.
     */
    private String bookingTime;
    private String brandCode;
    private String couponCode;

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}

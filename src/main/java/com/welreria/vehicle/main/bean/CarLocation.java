package com.welreria.vehicle.main.bean;

/**
 * Where the car is: its coordinates (GPS, turned into map coordinates once shown), address and
 * how long ago it reported.
 */
public class CarLocation {

    public double latitude;

    public double longitude;

    public final String address;

    public final String updateTime;

    public CarLocation(double latitude, double longitude, String address, String updateTime) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.updateTime = updateTime;
    }
}

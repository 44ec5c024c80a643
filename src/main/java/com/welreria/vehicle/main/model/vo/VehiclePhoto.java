package com.welreria.vehicle.main.model.vo;

/**
 * A photo the car took for anti-theft: its direction (overview, front, back, left, right), the
 * direction's name to show and the photo's address.
 */
public class VehiclePhoto {

    private String direction;
    private String name;
    private String url;

    public String getDirection() {
        return direction;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public VehiclePhoto(String direction, String name, String url) {
        this.direction = direction;
        this.name = name;
        this.url = url;
    }
}

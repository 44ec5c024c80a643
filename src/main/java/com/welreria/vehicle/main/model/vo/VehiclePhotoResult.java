package com.welreria.vehicle.main.model.vo;

import java.util.List;

/**
 * The photos of the car's last anti-theft shooting and when they were taken.
 */
public class VehiclePhotoResult {

    public final List<VehiclePhoto> photos;

    /** Epoch milliseconds. */
    public final long shootTime;

    public VehiclePhotoResult(List<VehiclePhoto> photos, long shootTime) {
        this.photos = photos;
        this.shootTime = shootTime;
    }
}

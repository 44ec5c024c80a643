/*
 * Immutable value holder for one snapshot of a vehicle's battery, fuel and mileage figures, filled
 * once by the constructor and read through public final fields;
 * CarService.QueryBasicStateInfoCallback delivers it on success.
 */
package com.rm.lib.res.r.bean.vo;

public final class VehicleBasicStateInfo {
    public final long lastUpdateTime;
    public final int batteryRange;
    public final int batteryProgress;
    public final int fuelRange;
    public final int fuelProgress;
    public final int odometer;

    public VehicleBasicStateInfo(long lastUpdateTime, int batteryRange, int batteryProgress,
                                 int fuelRange, int fuelProgress, int odometer) {
        this.lastUpdateTime = lastUpdateTime;
        this.batteryRange = batteryRange;
        this.batteryProgress = batteryProgress;
        this.fuelRange = fuelRange;
        this.fuelProgress = fuelProgress;
        this.odometer = odometer;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order for logging, without adding units or scaling to
        // the raw integers.
        return "VehicleBasicStateInfo{" +
                "lastUpdateTime=" + lastUpdateTime +
                ", batteryRange=" + batteryRange +
                ", batteryProgress=" + batteryProgress +
                ", fuelRange=" + fuelRange +
                ", fuelProgress=" + fuelProgress +
                ", odometer=" + odometer +
                '}';
    }
}

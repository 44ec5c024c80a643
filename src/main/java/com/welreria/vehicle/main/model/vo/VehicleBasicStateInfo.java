/*
 * Immutable snapshot of basic vehicle state: an update timestamp, battery and fuel range and
 * progress values, and an odometer reading. All are public final fields set once by the
 * constructor, with no checks.
 */
package com.welreria.vehicle.main.model.vo;

import com.welreria.vehicle.base.IKeepBean;

/**
 * 车辆基础状态信息
 */
public final class VehicleBasicStateInfo implements IKeepBean {

    public final long lastUpdateTime;

    public final int batteryRange;

    public final int batteryProgress;

    public final int fuelRange;

    public final int fuelProgress;

    public final int odometer;

    public VehicleBasicStateInfo(long lastUpdateTime, int batteryRange, int batteryProgress, int fuelRange, int fuelProgress, int odometer) {
        this.lastUpdateTime = lastUpdateTime;
        this.batteryRange = batteryRange;
        this.batteryProgress = batteryProgress;
        this.fuelRange = fuelRange;
        this.fuelProgress = fuelProgress;
        this.odometer = odometer;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order as a single line, for logging.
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

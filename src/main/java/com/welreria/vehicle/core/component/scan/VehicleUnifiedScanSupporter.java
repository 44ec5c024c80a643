package com.welreria.vehicle.core.component.scan;

/**
 * 一码通(扫一扫): the host app's unified scan page, used instead of the vehicle scan page when
 * registered.
 */
public interface VehicleUnifiedScanSupporter {

    void showUnifiedScanPage();
}

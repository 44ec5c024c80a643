/*
 * Satisfies VehicleLogCollector with empty methods, so every collected log line and every flush
 * request is dropped.
 */
package com.welreria.carcontrol.component;

import com.welreria.vehicle.core.component.log.VehicleLogCollector;

public final class VehicleLogCollectorImpl implements VehicleLogCollector {

    @Override
    public void collect(int logLevel, String tag, String logString) {

    }

    @Override
    public void flushLog() {

    }
}

package com.welreria.vehicle.core.http;

/**
 * A VehicleObserver for callers that only need the value; errors are logged.
 */
public abstract class SimpleVehicleObserver<T> extends VehicleObserver<T> {
}

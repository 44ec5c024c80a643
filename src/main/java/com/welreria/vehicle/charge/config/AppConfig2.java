package com.welreria.vehicle.charge.config;

/**
 * How the charging pages run in this app.
 */
public final class AppConfig2 {

    /**
     * The product that asks for charging data ("source" of the vehicle app).
     */
    public static final String APP_VEHICLE_SOURCE_PRODUCT = "RAPP";

    /**
     * 1 when the app may send a station to the car.
     */
    public static int appMode = 1;

    /**
     * 1 when a station page starts charging with the scanner; otherwise with the pile-number input.
     */
    public static int scanMode = 1;

    private AppConfig2() {
    }
}

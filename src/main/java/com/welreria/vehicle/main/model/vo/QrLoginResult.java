package com.welreria.vehicle.main.model.vo;

/**
 * Outcome of logging in on the car's screen with a scanned code.
 */
public class QrLoginResult {

    public final boolean success;

    public QrLoginResult(boolean success) {
        this.success = success;
    }
}

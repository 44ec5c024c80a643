package com.welreria.vehicle.common.reservation;

/**
 * Texts of the reservation countdown messages: CONTENT_FORMAT takes the function and the
 * countdown, e.g. "空调将在明天 08:00开启".
 */
public final class ReservationTexts {

    public static final String CONTENT_FORMAT = "%s将在%s开启";
    public static final String AIR_CONDITIONER = "空调";
    public static final String AIR_CONDITIONER_FAN = "空调通风";
    public static final String FRONT_SEAT_VENTING = "前排座椅通风";
    public static final String BACK_SEAT_VENTING = "后排座椅通风";

    private ReservationTexts() {
    }
}

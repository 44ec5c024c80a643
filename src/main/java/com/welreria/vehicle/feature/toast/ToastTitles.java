/*
 * Holds the fixed toast titles for an added or a modified reservation; it cannot be instantiated.
 */
package com.welreria.vehicle.feature.toast;

/**
 * Titles of the reservation toasts.
 */
public final class ToastTitles {

    public static final String RESERVATION_ADDED = "预约成功";
    public static final String RESERVATION_MODIFIED = "修改成功";

    private ToastTitles() {
    }
}

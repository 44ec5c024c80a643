package com.welreria.vehicle.manualkit.config;

/**
 * State of the owner's manual screens shared with its list rows.
 */
public final class ManualSettings {

    /** True while the manual list is in edit (delete) mode. */
    public static boolean editing;

    private ManualSettings() {
    }
}

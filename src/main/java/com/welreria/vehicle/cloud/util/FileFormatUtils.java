/*
 * Divides by 1000 until the value drops below 1000 or the unit reaches TB, then prints bytes as a
 * whole number and larger units with two decimals.
 */
package com.welreria.vehicle.cloud.util;

import java.util.Locale;

/**
 * Sizes as shown on the cloud drive (decimal units), e.g. 1500000 gives "1.50MB".
 */
public final class FileFormatUtils {

    public static final FileFormatUtils INSTANCE = new FileFormatUtils();

    static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileFormatUtils() {
    }

    public static String formatSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        double value = size;
        int unit = 0;
        while (value >= 1000 && unit < UNITS.length - 1) {
            value /= 1000;
            unit++;
        }
        if (unit == 0) {
            return size + UNITS[0];
        }
        // The default locale decides the decimal separator, so in some locales a comma is printed.
        return String.format(Locale.getDefault(), "%.2f%s", value, UNITS[unit]);
    }
}

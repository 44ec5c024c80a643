/*
 * Formats a double with one decimal (format) or two (format2) through java.util.Formatter; for
 * example, 3.14159 gives "3.1" and "3.14".
 */
package com.welreria.pickupcar.util;

import java.util.Formatter;

public class NumFormat {

    public static String format(double d) {
        Formatter formatter = new Formatter();
        return formatter.format("%.1f", d).toString();
    }

    public static String format2(double d) {
        Formatter formatter = new Formatter();
        return formatter.format("%.2f", d).toString();
    }

}

/*
 * Converts strings to int, long, double, float and boolean, returning a caller-supplied default
 * instead of throwing. Each plain parser returns the default for null or empty text and for text
 * the JDK parser rejects. Each ...Then variant parses the same way, then passes the parsed value
 * through a ParseTransfer. It returns the default if the text is empty, if the transfer is null,
 * or if parsing or the transfer throws any Exception.
 */
package com.welreria.vehicle.core.utils;

import android.text.TextUtils;

/**
 * String类型到其它类型的转换工具类
 *
 */
public final class ParseUtils {

    /**
     * The private constructor leaves the static methods as the only way to use the class.
     */
    private ParseUtils() {}

    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        try {
            // parseInt("42", 0) gives 42. "4.2", " 42" and "99999999999" each throw
            // NumberFormatException, so each gives 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException exception) {
            return defaultValue;
        }
    }

    public static <T> T parseIntThen(String value, T defaultValue, ParseTransfer<Integer, T> parseTransfer) {
        if (TextUtils.isEmpty(value) || parseTransfer == null) {
            return defaultValue;
        }
        try {
            // Catching Exception rather than only NumberFormatException also turns a runtime
            // failure inside apply into the default.
            return parseTransfer.apply(Integer.parseInt(value));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Long.parseLong accepts a leading sign but no decimal point or surrounding spaces, so
            // "12.0" falls back to the default.
            return Long.parseLong(value);
        } catch (NumberFormatException exception) {
            return defaultValue;
        }
    }

    public static <T> T parseLongThen(String value, T defaultValue, ParseTransfer<Long, T> parseTransfer) {
        if (TextUtils.isEmpty(value) || parseTransfer == null) {
            return defaultValue;
        }
        try {
            return parseTransfer.apply(Long.parseLong(value));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String value, double defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Double.parseDouble trims whitespace and accepts forms such as "1e3" and "NaN", so
            // those parse instead of falling back.
            return Double.parseDouble(value);
        } catch (NumberFormatException exception) {
            return defaultValue;
        }
    }

    public static <T> T parseDoubleThen(String value, T defaultValue, ParseTransfer<Double, T> parseTransfer) {
        if (TextUtils.isEmpty(value) || parseTransfer == null) {
            return defaultValue;
        }
        try {
            return parseTransfer.apply(Double.parseDouble(value));
        } catch (Exception exception) {
            return defaultValue;
        }
    }

    public static float parseFloat(String value, float defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException exception) {
            return defaultValue;
        }
    }

    public static <T> T parseFloatThen(String value, T defaultValue, ParseTransfer<Float, T> parseTransfer) {
        if (TextUtils.isEmpty(value) || parseTransfer == null) {
            return defaultValue;
        }
        try {
            return parseTransfer.apply(Float.parseFloat(value));
        } catch (Exception exception) {
            return defaultValue;
        }
    }

    public static boolean parseBoolean(String value, boolean defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Boolean.parseBoolean yields true only for "true" in any letter case and false for
            // every other non-empty string, so "yes" gives false rather than the default.
            return Boolean.parseBoolean(value);
        } catch (NumberFormatException exception) {
            return defaultValue;
        }
    }

    public static <T> T parseBooleanThen(String value, T defaultValue, ParseTransfer<Boolean, T> parseTransfer) {
        if (TextUtils.isEmpty(value) || parseTransfer == null) {
            return defaultValue;
        }
        try {
            return parseTransfer.apply(Boolean.parseBoolean(value));
        } catch (Exception exception) {
            return defaultValue;
        }
    }

    /**
     * 转换器
     * @param <T>
     * @param <R>
     */
    @FunctionalInterface
    public interface ParseTransfer<T, R> {

        /**
         * Maps the parsed value to the result; whatever apply returns, including null, goes
         * straight back to the caller.
         */
        R apply(T data);
    }
}

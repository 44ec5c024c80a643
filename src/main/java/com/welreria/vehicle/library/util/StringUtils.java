package com.welreria.vehicle.library.util;

import java.util.regex.Pattern;

/**
 * Text checks of the vehicle forms.
 */
public final class StringUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /** Chinese characters and Latin letters only. */
    private static final Pattern CHINESE_AND_LETTER = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z]+$");

    private StringUtils() {
    }

    public static boolean isNull(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isPhoneNum(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isChineseAndLetter(String text) {
        return text != null && CHINESE_AND_LETTER.matcher(text).matches();
    }
}

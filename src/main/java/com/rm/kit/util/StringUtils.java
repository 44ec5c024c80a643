package com.rm.kit.util;

import java.util.regex.Pattern;

/**
 * Checks and filters for text typed into forms.
 */
public class StringUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * 8 to 16 characters with at least one letter and one digit; other printable ASCII symbols
     * are allowed.
     */
    private static final Pattern REGISTER_PASSWORD =
            Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[\\x21-\\x7E]{8,16}$");

    /**
     * Characters not allowed in a person's name: anything but Chinese characters, Latin letters
     * and the middle dot of transcribed names.
     */
    private static final Pattern NOT_NAME = Pattern.compile("[^\\u4e00-\\u9fa5a-zA-Z·]");

    private static final Pattern NOT_DIGIT = Pattern.compile("[^0-9]");

    /**
     * True for null, empty or blank text.
     */
    public static boolean isNull(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * True for null or empty text.
     */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isPhoneNum(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * The rule for a new password.
     */
    public static boolean checkRgPassword(String password) {
        return password != null && REGISTER_PASSWORD.matcher(password).matches();
    }

    /**
     * The text without characters a name cannot have, e.g. "张 三1" gives "张三".
     */
    public static String nameFilter(String text) {
        return text == null ? "" : NOT_NAME.matcher(text).replaceAll("");
    }

    /**
     * The digits of the text, e.g. "138-1234 5678" gives "13812345678".
     */
    public static String phoneFilter(String text) {
        return text == null ? "" : NOT_DIGIT.matcher(text).replaceAll("");
    }

    /**
     * Whether the text holds an emoji or another symbol outside the basic multilingual plane.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        return Character.isSupplementaryCodePoint(codePoint)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)   // misc symbols, dingbats
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)   // arrows, stars
                || codePoint == 0x200D || codePoint == 0xFE0F;     // joiner, emoji presentation
    }
}

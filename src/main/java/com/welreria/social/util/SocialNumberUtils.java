/*
 * Formats counts for display and parses integers without throwing. Values of 10000 or more are
 * shown in units of ten thousand with one decimal, and small or non-positive values are shown
 * plainly.
 */
package com.welreria.social.util;

import java.text.DecimalFormat;

public class SocialNumberUtils {


    public static String formatNum(int num) {
        if (num <= 0) {
            return "0";
        }
        if (num < 10000) {
            return num + "";
        } else {
            // The count is rounded to the nearest thousand and then divided by 10; for example,
            // 12345 becomes 12 and then 1.2, giving "1.2w", and 10000 gives "1.0w".
            num = (num + 500) / 1000;
            return new DecimalFormat("#.0").format((double) num / 10) + "w";
        }
    }


    public static String formatNum(int num, String unit) {
        if (num <= 0) {
            return "0";
        }
        if (num < 10000) {
            // Unlike formatNum(int), the unit is appended to small values as well; zero and
            // negative values still return a bare "0".
            return num + unit;
        } else {
            num = (num + 500) / 1000;
            return new DecimalFormat("#.0").format((double) num / 10) + unit;
        }
    }

    public static String formatReplayNum(int num) {
        if (num < 1) {
            // Counts below 1 show the fixed word "喝彩" instead of "0".
            return "喝彩";
        }
        return formatNum(num);
    }
    public static String formatReplayNum(long num) {
        if (num < 1) {
            return "喝彩";
        }
        return formatNum(num);
    }

    public static String formatNum(long num) {
        if (num <= 0) {
            return "0";
        }
        if (num < 10000) {
            return num + "";
        } else {
            num = (num + 500) / 1000;
            return new DecimalFormat("#.0").format((double) num / 10) + "w";
        }
    }

    public static String formatNum(long num, long number, String unit) {
        if (num < number) {
            return num + "";
        } else {
            // This variant skips the thousand rounding and divides directly by number; for
            // example, 15000 with number 10000 gives "1.5" plus the unit.
            return new DecimalFormat("#.0").format((double) num / number) + unit;
        }
    }

    /**
     * 解析数字，失败时返回0
     *
     * @param content 传入的字符串
     * @return 整型
     */

    public static int parseInt(String content) {
        int result = 0;
        try {
            // Any exception, including one from a null or non-numeric string, leaves the result at
            // 0.
            result = Integer.parseInt(content);
        } catch (Exception e) {

        }
        return result;
    }
}

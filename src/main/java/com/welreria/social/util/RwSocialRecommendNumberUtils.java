/*
 * Formats counts with a unit suffix once they reach a threshold, and parses integers with 0 as the
 * fallback.
 */
package com.welreria.social.util;

import java.text.DecimalFormat;

/**
 * 数字转换工具类
 */
public class RwSocialRecommendNumberUtils {

    public static String formatNum(int num){
        String formatNum = "";
        if (num < 10000) {
            formatNum = num +"";
        } else {
            // The "#.0" pattern keeps one decimal with half-even rounding, so 12345 gives 1.2345,
            // shown as "1.2w", and 10000 gives "1.0w".
            DecimalFormat df = new DecimalFormat("#.0");
            formatNum = df.format((double)num/10000) + "w";
        }
        return formatNum;
    }

    public static String formatNum(int num, int unitFlag, String unitStr){
        String formatNum = "";
        if (num < unitFlag) {
            formatNum = num +"";
        } else {
            // Negative numbers fall below any positive unitFlag and print as they are.
            DecimalFormat df = new DecimalFormat("#.0");
            formatNum = df.format((double)num/unitFlag) + unitStr;
        }
        return formatNum;
    }

    public static int parseInt(String str){
        int num = 0;
        try {
            num = Integer.parseInt(str);
        }catch (Exception e){
            num = 0;
        }
        return num;
    }
}

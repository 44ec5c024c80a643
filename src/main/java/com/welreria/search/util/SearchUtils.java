/*
 * Maps activity status codes to display labels and shortens large counts into 万 (ten-thousand)
 * units.
 */
package com.welreria.search.util;

import java.text.DecimalFormat;

public class SearchUtils {

    public static String getActivityStatus(String statusCode){
        String status = "";
        // Codes other than "1" to "5" give ""; switching on a null string throws
        // NullPointerException.
        switch (statusCode) {
            case "1":
                status = "报名结束";
                break;
            case "2":
                status = "活动开启";
                break;
            case "3":
                status = "活动结束";
                break;
            case "4":
                status = "即将开启";
                break;
            case "5":
                status = "火热预约";
                break;
        }
        return status;
    }

    /*
     * 格式化传过来的数字
     */
    public static String formatNum(int number) {
        String result;
        if (number <= 0) {
            result = "0";
        } else if (number < 10000) {
            result = number + "";
        } else {
            // Rounds to the nearest thousand and shows one decimal of 万. For example, 12345 gives
            // (12845/1000) = 12, then 1.2, so "1.2万"; 10000 gives "1.0万".
            result = new DecimalFormat("#.0").format(((number + 500) / 1000) / 10.00) + "万";
        }
        return result;
    }
}

/*
 * Turns a distance in meters, given as text, into a short label. Above 1 km it shows kilometres
 * with at most one decimal; otherwise it shows meters rounded up to the next hundred, or a fixed
 * text under 100 m. Empty, non-numeric or negative input gives "".
 */
package com.welreria.social.util;

import android.text.TextUtils;

/**
 * 功能：  距离计算工具类
 */
public class SocialDistanceUtils {

    public static String formatActivityDistance(String distance) {
        if(TextUtils.isEmpty(distance)){
            return "";
        }
        float distanceFloat = 0;
        try {
            distanceFloat = Float.parseFloat(distance);
        }catch (NumberFormatException exception) {
            return "";
        }
        if(distanceFloat < 0){
            return "";
        }
        float kilometre = distanceFloat / 1000;
        // Examples: "18000" gives "18km" and "18100" gives "18.1km". Exactly "1000" is not above 1
        // km and gives "1000m".
        if (kilometre > 1) {
            // >1公里，显示至1位小数点 规则：距离＞1km：显示格式(小数点后0位不显示)：例如18.1km或18km
            if(kilometre - Math.floor(kilometre) > 0){
                return String.format("%.1fkm", kilometre);
            }else{
                return String.format("%dkm", (int) Math.ceil(kilometre));
            }
        } else {
            // ≤1公里 显示规则≥100m:(小数点后0位不显示)：例如200m，最小刻度100米；＜100m，显示为小于100m
            int meters = (int) Math.ceil(kilometre * 1000);
            // Rounds up to the next hundred, so 250 gives "300m", while 99 gives 小于100m.
            if (meters >= 100) {
                int remainder = meters % 100;
                if (remainder > 0) {
                    meters = meters/100 * 100 + 100;
                }
                return String.format("%dm", meters);
            }else{
                return "小于100m";
            }
        }
    }

}

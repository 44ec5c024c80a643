/*
 * Throttles clicks across all callers through one shared static timestamp: check returns false and
 * records the time when more than 1000 ms have passed since the last accepted click, and returns
 * true otherwise.
 */
package com.welreria.social.util;

import java.util.Calendar;

/**
 * 防连点工具类
 */
public class SocialOnClickUtils {

    private static long lastClickTime;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    public static boolean check(){
        boolean result = true;
        long currentClickTime = Calendar.getInstance().getTimeInMillis();
        if ((currentClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            result = false;
            lastClickTime = currentClickTime;

        }
        return result;
    }
}

package com.welreria.messagecenter.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息时间格式化
 */
public class DateUtilsPlus {

    /**
     * Millis to "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    public static String dateToStrLong(long timeMillis) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(timeMillis));
    }
}

/*
 * Parses date strings into milliseconds and checks whether a timestamp lies after a period.
 */
package com.welreria.social.util;

import java.text.SimpleDateFormat;

public class RwSocialFriendsDateUtil {

    /**
     * Any failure, including a null string or a pattern mismatch, yields 0 rather than an
     * exception.
     */
    public static Long parseDate(String format, String date) {
        long timestamp = 0;
        try {
            SimpleDateFormat sf = new SimpleDateFormat(format);
            timestamp = sf.parse(date).getTime();
        } catch (Exception e) {

        }
        return timestamp;
    }

    /**
     * 判断时间戳是否晚于开始时间和结束时间，
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param date      时间戳
     * @return
     */
    public static boolean compareDate(String startTime, String endTime, long date) {
        long startTimeTimestamp = parseDate("yyyy-MM-dd HH:mm:ss", startTime);
        long endTimeTimestamp = parseDate("yyyy-MM-dd HH:mm:ss", endTime);
        // Uses whichever bound is later; an unparseable bound counts as 0, so it never beats a
        // valid one.
        long max = Math.max(startTimeTimestamp, endTimeTimestamp);
        // The test is strict, so a date equal to the later bound returns false.
        if (date > max) {
            return true;
        }
        return false;
    }


}

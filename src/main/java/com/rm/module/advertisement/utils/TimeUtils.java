/*
 * Formats durations as clock strings and checks whether the current time falls inside a date range
 * given as text.
 */
package com.rm.module.advertisement.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * 将毫秒总数转成 时 分 秒
     * 如：00:00:00
     */
    public static String formatTime(long time) {
        // Works in whole seconds: 3725000 ms becomes 3725 s, so 62 minutes makes hour 1, minute 2
        // and second 5, giving "01:02:05"; 59000 ms gives "00:00:59". Hours of 10 or more are
        // printed unpadded.
        time /= 1000;
        long minute = time / 60;
        long hour = minute / 60;
        long second = time % 60;
        minute %= 60;
        if (hour > 0) {
            return String.format("%s:%s:%s", hour <= 9 ? "0" + hour : hour, minute <= 9 ? "0" + minute : minute, second <= 9 ? "0" + second : second);
        }
        return String.format("00:%s:%s", minute <= 9 ? "0" + minute : minute, second <= 9 ? "0" + second : second);
    }

    /**
     * 检查时间是否有效
     */
    public static boolean isEffectiveDate(String beginDate, String endDate) {
        Date now = null, beginTime = null, endTime = null;
        try {
            // Both bounds must use the "yyyy-MM-dd HH:mm:ss" pattern, and any parse failure
            // returns false. Formatting and then re-parsing now drops its milliseconds, so the
            // equality test below can match a bound to the second.
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dfs.format(new Date()));
            beginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(beginDate);
            endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Making equality count as inside keeps both ends of the range inclusive, which the strict
        // after/before test alone would not.
        if (now.getTime() == beginTime.getTime() || now.getTime() == endTime.getTime()) {
            return true;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(now);
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);
        return date.after(begin) && date.before(end);
    }
}

/*
 * Formats a millisecond timestamp as a Chinese year-month-day string with the weekday name and
 * hour:minute. SimpleDateFormat and Calendar both use the device's default time zone, so the date
 * and the weekday agree.
 */
package com.rm.module.feedback.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class FeedbackTimeUtils {

    /**
     * 将毫秒值转化为 年月日 星期 时:分 格式
     *
     * @param time 毫秒值
     * @return 年月日  星期  时间格式
     */
    public static String dateToStrLong(long time) {
        // "*" is not a pattern letter, so it is output literally and marks where the weekday is
        // spliced in between the date and the time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d  *  HH:mm");
        Date date = new Date(time);
        String dataStr = formatter.format(date);
        String dateStr = "";
        // The timestamp is passed as text and parsed back with Long.parseLong inside
        // getWeekDayName.
        String week = getWeekDayName(time + "");
        try {
            String[] strings = dataStr.split("\\*");
            String[] strDate = strings[0].split("-");//只要年月日
            // strings[0] ends with two spaces, hence the trim on the day; strings[1] keeps its two
            // leading spaces, so the result reads like "…年…月…日  星期三  14:07".
            dateStr = strDate[0] + "年" + strDate[1] + "月" + strDate[2].trim() + "日" + "  " + week + strings[1];

        } catch (Exception e) {
            // On any failure dateStr is still "", so callers get an empty string rather than an
            // exception.
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 获取一个星期中的每一天
     */
    public static String getWeekDayName(String time) {
        String weekDay = "";
        Calendar calendar = Calendar.getInstance();
        // Long.parseLong throws NumberFormatException for text that is not a whole number.
        calendar.setTimeInMillis(Long.parseLong(time));
        // DAY_OF_WEEK is always 1 to 7, so one of the seven cases matches; without a match the
        // result would stay "".
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                weekDay += ("星期天");
                break;
            case Calendar.MONDAY:
                weekDay += ("星期一");
                break;
            case Calendar.TUESDAY:
                weekDay += ("星期二");
                break;
            case Calendar.WEDNESDAY:
                weekDay += ("星期三");
                break;
            case Calendar.THURSDAY:
                weekDay += ("星期四");
                break;
            case Calendar.FRIDAY:
                weekDay += ("星期五");
                break;
            case Calendar.SATURDAY:
                weekDay += ("星期六");
                break;
        }

        return weekDay;
    }
}

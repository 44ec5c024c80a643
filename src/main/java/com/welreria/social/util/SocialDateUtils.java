/*
 * Formats epoch-millisecond times and date strings into display text in the default time zone, and
 * computes an age or a constellation from a birth date. Most formatters go through parseDate,
 * which builds a Calendar from the millis and passes its Date to formatDate. formatDate stores a
 * new SimpleDateFormat in the shared static mSimpleDateFormat before formatting. Range formatters
 * format both ends at day resolution first and choose a shorter output when those strings match.
 * In most string-parsing methods, a parse failure yields an empty string or zero instead of an
 * exception.
 */
package com.welreria.social.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 功能：时间日期工具类
 */
public class SocialDateUtils {
    /**
     * Cutoff day for each month: in month m, days below dayArr[m-1] map to constellationArr[m-1],
     * and later days map to constellationArr[m].
     */
    private static final int[] dayArr = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * Holds thirteen entries so that month 12 past its cutoff can read index 12; the first and
     * last names are the same.
     */
    private static final String[] constellationArr = new String[]{"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /**
     * Shared output formatters for parseYerDateTime and parseYerTime.
     */
    public static SimpleDateFormat formatMonthDayUint = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
    public static SimpleDateFormat formatYerUint = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    //yyyy-MM-dd
    public static String FORMAT_YEAR_MOTH_DAY2 = "yyyy-MM-dd";
    /**
     * Overwritten by every formatDate(Date, String) call, so it holds the last pattern used.
     */
    public static SimpleDateFormat mSimpleDateFormat;
    private static String FORMAT_YEAR_MOTH_DAY = "yyyy.MM.dd";
    private static String FORMAT_MOTH_DAY = "MM.dd";
    private static String FORMAT_HOUR_MINUTE = "HH:mm";
    private static String FORMAT_MOTH_DAY_HOUR_MINUTE = "MM.dd HH:mm";


    public static String parseDate(long timeMillis, String dateFormat) {
        Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);
        Date date = calendar.getTime();
        return formatDate(date, dateFormat);
    }

    public static String formatDate(Date date, String dateFormat) {
        mSimpleDateFormat = new SimpleDateFormat(dateFormat);
        return mSimpleDateFormat.format(date);
    }


    /**
     * Returns "MM.dd" alone when both times fall on the same month and day, and "MM.dd-MM.dd"
     * otherwise. The year is not part of the comparison.
     */
    public static String formatActivitySingStartAndEndDate(long startTime, long endTime) {
        String startDate = parseDate(startTime, FORMAT_MOTH_DAY);
        String endDate = parseDate(endTime, FORMAT_MOTH_DAY);
        if(TextUtils.equals(startDate, endDate)) {
            return startDate;
        }else{
            return startDate + "-" + endDate;
        }
    }


    /**
     * Negative inputs give "". On the same calendar day the result is "yyyy.MM.dd HH:mm-HH:mm";
     * otherwise the end carries its own date, giving "yyyy.MM.dd HH:mm-yyyy.MM.dd HH:mm".
     */
    public static String formatActivityStartAndEndTime(long startTime, long endTime) {
        if (startTime < 0 || endTime < 0) {
            return "";
        }
        String startDate = parseDate(startTime, FORMAT_YEAR_MOTH_DAY);
        String endDate = parseDate(endTime, FORMAT_YEAR_MOTH_DAY);
        String startClock = parseDate(startTime, FORMAT_HOUR_MINUTE);
        String endClock = parseDate(endTime, FORMAT_HOUR_MINUTE);
        StringBuilder stringBuilder = new StringBuilder();
        if (TextUtils.equals(startDate, endDate)) {
            stringBuilder.append(startDate).append(" ").append(startClock).append("-").append(endClock);
        }else{
            stringBuilder.append(startDate).append(" ").append(startClock).append("-").append(endDate).append(" ").append(endClock);
        }
        return stringBuilder.toString();
    }

    public static String formatActivityDetailsDate(long startTime, long endTime) {
        String startDate = parseDate(startTime, FORMAT_MOTH_DAY);
        String endDate = parseDate(endTime, FORMAT_MOTH_DAY);
        String startText;
        String endText;
        // Compared at month and day only. On a match the end shows just its clock time, as "MM.dd
        // HH:mm - HH:mm".
        if (TextUtils.equals(startDate, endDate)) {
            startText = parseDate(startTime, FORMAT_MOTH_DAY_HOUR_MINUTE);
            endText = parseDate(endTime, FORMAT_HOUR_MINUTE);
        } else {
            startText = parseDate(startTime, FORMAT_MOTH_DAY_HOUR_MINUTE);
            endText = parseDate(endTime, FORMAT_MOTH_DAY_HOUR_MINUTE);
        }
        return startText + " - " + endText;
    }

    //详情 整合
    public static String formatActivityDetailsDateNew(long startTime, long endTime) {
        // The start is shown with its year and the end with only month and day, joined by an em
        // dash.
        String start = parseDate(startTime, FORMAT_YEAR_MOTH_DAY);
        String endTimeFormat = parseDate(endTime, FORMAT_MOTH_DAY);
        return start + "—"+ endTimeFormat;

    }


    /**
     * 判断是否是当前年份
     */
    private static boolean isCurrentYear(long time) {
        String timeParseStr = parseDate(time, "yyyy");
        String currentTimeStr = parseDate(System.currentTimeMillis(), "yyyy");
        return TextUtils.equals(currentTimeStr, timeParseStr);
    }

    //日期格式化
    public static String formatDate(String date) {
        // Null or empty input gives "" before any parsing.
        if (TextUtils.isEmpty(date)) return "";
        try {
            // Input is either all digits, taken as epoch millis, or text in "yyyy-MM-dd HH:mm:ss".
            // A future time gives negative elapsed seconds and so falls into the first branch.
            long ts = stringToLong(date, "yyyy-MM-dd HH:mm:ss");
            long time = (System.currentTimeMillis() - ts) / 1000;
            String ftime = "";
            // Worked values for the elapsed-second buckets: 59 gives 刚刚. 3600 gives 60 minutes
            // after rounding up, so "60分钟前". 3601 gives 61 minutes; ceil(61/60) = 2 hours, which
            // is below 24, and 61/60 = 1, so "1小时前". 86400 gives 1440 minutes and 24 hours, which
            // fails the < 24 test; ceil(24/24) = 1 day, which is at most 3, so "1天前". Beyond three
            // rounded-up days the date itself is shown.
            if (time < 60) {
                ftime = "刚刚";
            } else if (Math.ceil(time / (double) 60) <= 60) {//1分到60分
                ftime = time / 60 + "分钟前";
            } else if (Math.ceil(Math.ceil(time / (double) 60) / (double) 60) < 24) {
                ftime = ((int) Math.ceil(time / (double) 60)) / 60 + "小时前";
            } else if (Math.ceil(Math.ceil(Math.ceil(time / (double) 60) / (double) 60) / (double) 24) <= 3) {
                ftime = ((int) Math.ceil(Math.ceil(time / (double) 60) / (double) 60)) / 24 + "天前";
            } else {
                ftime = longToString(ts, "yyyy-MM-dd");
            }
            return ftime;
        } catch (ParseException e) {
            return "";
        }
    }

    public static long stringToLong(String strTime, String formatType)
            throws ParseException {
        // Any all-digit string is converted directly with Long.valueOf, and formatType is ignored.
        if (strTime.matches("\\d*")) {
            return Long.valueOf(strTime);
        }
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = formatter.parse(strTime);
        long currentTime = date.getTime();
        return currentTime;
    }

    public static String longToString(long currentTime, String formatType) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = new Date();
        date.setTime(currentTime);
        return formatter.format(date);
    }


    /**
     * 根据时间计算年龄
     *
     * @param format 传进来时间格式
     */
    public static int getAgeByBirth(String time, String format) {
        Date date = TimeUtils.string2Date(time, format);
        // TimeUtils.string2Date yields null when the text does not fit format; that case is
        // reported as age 0.
        if (date == null) {
            return 0;
        } else {
            try {
                // An IllegalArgumentException for a birthday after now is not caught here and
                // reaches the caller.
                return getAgeByBirth(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 根据生日计算年龄
     */
    public static int getAgeByBirth(Date birthDay) throws ParseException {
        Calendar cal = Calendar.getInstance();

        // Throws when birthDay is later than the current instant.
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Takes the year difference, then subtracts one if this year's birthday is still ahead.
        // For example, birth month index 5 and day 15 with today at month index 5 and day 10, and
        // a year difference of 24, gives 23; on day 15 it stays 24.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {//当前月比生日月份小，说明还没过生日，所以减一个周期
                age--;
            }
        }
        return age;
    }

    /**
     * 根据生日获取星座
     */
    public static String getConstellation(int month, int day) {
        // month must be 1 to 12; other values index outside dayArr. For example, month 1, day 25:
        // 25 is not below dayArr[0] (20), so the result is constellationArr[1]; day 19 gives
        // constellationArr[0].
        return day < dayArr[month - 1] ? constellationArr[month - 1] : constellationArr[month];
    }

    /**
     * 除去年份的时间
     */
    public static String parseYerDateTime(String dateStr, String format) {
        Date date = null;
        try {
            // Parses with the caller's pattern and re-emits the value as "MM月dd日 HH:mm", dropping
            // the year; a parse failure gives "".
            date = new SimpleDateFormat(format).parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return formatMonthDayUint.format(date);
    }

    //时间转换
    public static String parseYerTime(String dateStr, String format) {
        Date date = null;
        try {
            // Same parsing as parseYerDateTime, but the output is "yyyy-MM-dd".
            date = new SimpleDateFormat(format).parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return formatYerUint.format(date);
    }


    /**
     * 将本地日期字符串 转换为时间戳
     */
    public static long getTimestamp(String dateStr) {
        // Reads the string as local time and returns 0 when it cannot be parsed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timestamp = 0L;
        try {
            timestamp = simpleDateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 判断是否活动当天或者活动第二天
     */
    public static String formatActivitySingStartTodayOrTomorrow(long startTime) {
        String str = null;
        String start = parseDate(startTime, FORMAT_YEAR_MOTH_DAY);
        String currentDay = parseDate(System.currentTimeMillis(), FORMAT_YEAR_MOTH_DAY);
        // Tomorrow is taken as now plus 24 hours, reduced to a calendar day.
        String nextDay = parseDate(System.currentTimeMillis() + 24 * 3600000l, FORMAT_YEAR_MOTH_DAY);

        if (TextUtils.equals(start, currentDay)) {
            str = "今天";
        } else if (TextUtils.equals(start, nextDay)) {
            str = "明天";
        }

        // Returns null when startTime is neither today nor tomorrow, so callers must handle null.
        return str;
    }


}

/*
 * Turns date strings or epoch-millisecond timestamps into display text, either relative labels
 * such as 刚刚 and N分钟前 or fixed date patterns, and compares dates via Calendar. The relative
 * formatters share one path: stringToLong turns the input into milliseconds, the gap to
 * System.currentTimeMillis is taken in whole seconds, and thresholds choose minutes, hours, days
 * or a month-day date. A ParseException is swallowed and gives an empty string. Each call builds
 * its own SimpleDateFormat with the default locale and time zone.
 */
package com.welreria.search.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtils {

    /**
     * Gives only the month and day of the parsed time, with no relative wording.
     */
    public static String formatDate(String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }
        String formatStr = "";
        try {
            // Text that is neither all digits nor in this pattern throws ParseException, so the
            // method returns "".
            long tempZ = stringToLong(createTime, "yyyy-MM-dd HH:mm:ss");//转化为时间戳时间
            long nowTime = System.currentTimeMillis();//当前系统时间戳
            formatStr = longToString(tempZ, "MM-dd");
        } catch (ParseException ex) {
        }
        return formatStr;
    }


    /**
     * A gap under 60 seconds, or a future time with its negative gap, gives 刚刚.
     */
    public static String formatDate2(String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }
        String formatStr = "";
        try {
            long tempZ = stringToLong(createTime, "yyyy-MM-dd HH:mm:ss");//转化为时间戳时间
            long nowTime = System.currentTimeMillis();//当前系统时间戳

            long offset = (nowTime - tempZ) / 1000;//时间差（秒）

            if (offset < 60) {//小于1分钟前
                formatStr = "刚刚";
            } else {
                // Thresholds use rounded-up units while labels use floor division. For example, 90
                // s gives minute = ceil(1.5) = 2, which is within 60, and the label is 90/60 = 1,
                // so "1分钟前". For 3601 s, minute = 61 and hour = ceil(61/60) = 2, and the label is
                // 61/60 = 1, so "1小时前".
                int minute = (int) Math.ceil(offset / 60.0);
                if (minute <= 60) {//小于1小时前
                    formatStr = offset / 60 + "分钟前";
                } else {
                    int hour = (int) Math.ceil((double) minute / 60);
                    if (hour < 24) {//小于1天前
                        formatStr = minute / 60 + "小时前";
                    } else {
                        // Covers hours 24 to 72, since ceil(hour/24) must stay at 3 or below;
                        // anything older falls back to MM-dd.
                        int day = (int) Math.ceil((double) hour / 24);
                        if (day <= 3) {//小于等于3天前
                            formatStr = hour / 24 + "天前";
                        } else {
                            formatStr = longToString(tempZ, "MM-dd");
                        }
                    }
                }
            }
        } catch (ParseException ex) {
        }
        return formatStr;
    }

    /**
     * 列表时间格式
     */
    public static String formatDateNewsList(String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }
        String formatStr = "";
        try {
            long tempZ = stringToLong(createTime, "yyyy-MM-dd HH:mm:ss");//转化为时间戳时间
            long nowTime = System.currentTimeMillis();//当前系统时间戳

            long offset = (nowTime - tempZ) / 1000;//时间差

            // Exactly 60 seconds still counts as 刚刚 here, while formatDate2 uses < 60.
            if (offset <= 60) {//小于等于1分钟前
                formatStr = "刚刚";
            } else {
                long minute = offset / 60;
                if (minute <= 60) {//小于等于1小时前
                    formatStr = minute + "分钟前";
                } else {
                    long hour = minute / 60;
                    if (hour < 24) {//小于1天前
                        formatStr = hour + "小时前";
                    } else {
                        long day = hour / 24;
                        if (day <= 3) {//小于等于3天前
                            formatStr = day + "天前";
                        } else {
                            formatStr = longToString(tempZ, "MM-dd");
                        }
                    }
                }
            }
        } catch (ParseException ex) {
        }
        return formatStr;
    }

    /**
     * 列表时间格式（时间戳）
     */
    public static String formatDateNewsList(long createTime) {
        String formatStr = "";
        try {
            long tempZ = createTime;
            long nowTime = System.currentTimeMillis();//当前系统时间戳

            long offset = (nowTime - tempZ) / 1000;//时间差

            if (offset <= 60) {//小于等于1分钟前
                formatStr = "刚刚";
            } else {
                long minute = offset / 60;
                if (minute <= 60) {//小于等于1小时前
                    formatStr = minute + "分钟前";
                } else {
                    long hour = minute / 60;
                    if (hour < 24) {//小于1天前
                        formatStr = hour + "小时前";
                    } else {
                        long day = hour / 24;
                        if (day <= 3) {//小于等于3天前
                            formatStr = day + "天前";
                        } else {
                            formatStr = longToString(tempZ, "MM-dd");
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return formatStr;
    }

    /**
     * 将字符串转为时间戳
     *
     * @param dateString
     * @param formatType "yyyy-MM-dd HH:mm:ss"
     * @throws ParseException
     */
    public static long stringToLong(String dateString, String formatType) throws ParseException {
        // An all-digit string is taken as epoch milliseconds and skips the pattern.
        if (dateString.matches("\\d*")) {
            return Long.valueOf(dateString);
        }
        // Parses in the default time zone.
        SimpleDateFormat sf = new SimpleDateFormat(formatType);
        Date date = sf.parse(dateString);
        return date.getTime();
    }

    public static String longToString(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");//设置日期格式
        Date date = new Date();
        date.setTime(time);
        return sdf.format(date);
    }

    public static String longToString2(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");//设置日期格式
        Date date = new Date();
        date.setTime(time);
        return sdf.format(date);
    }

    public static String longToStringTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");//设置日期格式
        Date date = new Date();
        date.setTime(time);
        return sdf.format(date);
    }

    /**
     * Used by the relative formatters for their MM-dd fallback.
     */
    public static String longToString(long time, String formatType) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);//设置日期格式
        Date date = new Date();
        date.setTime(time);
        return sdf.format(date);
    }

    /**
     * 取得当前时间
     */
    public static String present() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Calendar date = Calendar.getInstance();
        return df.format(date.getTime());
    }

    /**
     * 日期比较
     *
     * @param d
     * @param s
     * @param e
     * @return
     */
    public static boolean isBetweenDate(Date d, Date s, Date e) {
        // Both endpoints are inclusive through exact millisecond equality; otherwise d must be
        // strictly after s and strictly before e. If s is later than e, only the equality cases
        // return true.
        boolean b = false;
        if (d.getTime() == s.getTime() || d.getTime() == e.getTime()) {
            b = true;
        } else {
            Calendar date = Calendar.getInstance();
            date.setTime(d);

            Calendar begin = Calendar.getInstance();
            begin.setTime(s);

            Calendar end = Calendar.getInstance();
            end.setTime(e);

            if (date.after(begin) && date.before(end)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * 日期晚于
     *
     * @param d
     * @param s
     * @return
     */
    public static boolean isSDate(Date d, Date s) {
        boolean b = false;

        Calendar date = Calendar.getInstance();
        date.setTime(d);

        Calendar begin = Calendar.getInstance();
        begin.setTime(s);

        // Strictly later: equal instants return false.
        if (date.after(begin)) {
            b = true;
        }

        return b;
    }

    /**
     * 日期晚于结束日期
     *
     * @param d
     * @param e
     * @return
     */
    public static boolean isEDate(Date d, Date e) {
        boolean b = false;

        Calendar date = Calendar.getInstance();
        date.setTime(d);

        Calendar end = Calendar.getInstance();
        end.setTime(e);

        // Equal instants return false.
        if (date.after(end)) {
            b = true;
        }

        return b;
    }

    /**
     * Both timestamps are read in the default time zone; one Calendar is reused for both years.
     */
    public static boolean sameYear(long date, long nowDate) {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(date));
        int year = now.get(Calendar.YEAR);

        now.setTime(new Date(nowDate));
        if (year == now.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }
}

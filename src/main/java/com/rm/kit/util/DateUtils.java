/*
 * Formats, parses and describes dates and times with `SimpleDateFormat` and `Calendar`. All of it
 * uses the device's default time zone. The shared static formatters feed the `format*` and
 * `parse*` helpers, and `friendlyTime` builds on `parseDateTime(String)`. The other methods work
 * on their own: duration text, range checks, days in the month, weekday names, age and timestamps.
 */
package com.rm.kit.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Shared formatters use the default locale and default time zone, so the same instant gives
     * different text on devices set to different zones.
     */
    public static SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static SimpleDateFormat formatDay = new SimpleDateFormat("d", Locale.getDefault());
    public static SimpleDateFormat formatMonthDay = new SimpleDateFormat("M-d", Locale.getDefault());
    public static SimpleDateFormat formatMonthDay2 = new SimpleDateFormat("MM-dd", Locale.getDefault());
    public static SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat formatHourMinutes = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Splits the duration into whole seconds, minutes and hours and drops any leftover
     * milliseconds. Example: 3,725,000 ms gives 3725 s, 62 min and 1 h; after the modulo that is 2
     * min and 5 s, giving "01:02:05".
     */
    public static String formatTime(long millisecond) {
        long second = millisecond / 1000;
        long minute = second / 60;
        long hour = minute / 60;
        String time = "";
        if (hour > 0) {
            minute %= 60;
            second %= 60;
            // Only values below 10 get a leading zero, so hours are never cut short: 100 hours
            // prints as "100:" followed by minutes and seconds.
            if (hour <= 9)
                time += "0" + hour + ":";
            else
                time += hour + ":";
            if (minute <= 9)
                time += "0" + minute + ":";
            else
                time += minute + ":";
            if (second <= 9)
                time += "0" + second;
            else
                time += second;
        } else {
            // Under an hour the hour field is always "00". Minutes are already below 60 here.
            // Example: 125,000 ms gives "00:02:05".
            second %= 60;
            time = "00:";
            if (minute <= 9)
                time += "0" + minute + ":";
            else
                time += minute + ":";
            if (second <= 9)
                time += "0" + second;
            else
                time += second;
        }
        return time;
    }


    /**
     * <p>
     * 判断时间是否在时间段内
     * </p>
     */
    public static boolean isEffectiveDate(String startTime, String endTime) {
        Date nowTime = null, beginTime = null, endTime2 = null;

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting now to second precision and parsing it back drops the milliseconds.
            // Without that, the equality checks below could almost never match bounds given in
            // whole seconds.
            nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateFormat.format(new Date()));
            beginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime);
            endTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime);
        } catch (ParseException ex) {
            ex.printStackTrace();
            // A bound that does not fit "yyyy-MM-dd HH:mm:ss" makes the result false.
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Both bounds count as inside the range. The `Calendar` test below is strict, so this
        // equality check is what makes them inclusive.
        if (nowTime.getTime() == beginTime.getTime()
                || nowTime.getTime() == endTime2.getTime()) {
            return true;
        }
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime2);
        // Strictly after the start and strictly before the end. A start later than the end
        // therefore always gives false.
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    public static String formatDate(Date date) {
        return formatDate.format(date);
    }

    public static String formatDateTime(Date date) {
        return formatDateTime.format(date);
    }

    public static String formatHourMinutes(Date date) {
        return formatHourMinutes.format(date);
    }

    /**
     * Takes epoch milliseconds and returns the "yyyy-MM-dd" text in the local zone, despite the
     * name. `parseDateTime(long)` does the same with the full date-time pattern.
     */
    public static String parseDate(long timeInMillis) {
        Calendar timer = Calendar.getInstance();
        timer.setTimeInMillis(timeInMillis);

        return formatDate(timer.getTime());
    }

    public static String parseDateTime(long timeInMillis) {
        Calendar timer = Calendar.getInstance();
        timer.setTimeInMillis(timeInMillis);

        return formatDateTime(timer.getTime());
    }

    /**
     * Returns null when the text does not match; the error is only printed. `friendlyTime` relies
     * on this null to return "Unknown".
     */
    public static Date parseDate(String date) {
        Date ret = null;
        try {
            ret = formatDate.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static Date parseDateTime(String date) {
        Date ret = null;
        try {
            ret = formatDateTime.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Gives relative Chinese text for a "yyyy-MM-dd HH:mm:ss" stamp. On today's local date it
     * counts elapsed whole hours, or minutes when under an hour. On other dates it counts local
     * calendar days, and after 10 days it shows the plain date.
     */
    public static String friendlyTime(String currTime) {
        String text = "";
        Date currDate = parseDateTime(currTime);
        if (currDate == null) {
            return "Unknown";
        }
        Calendar timer = Calendar.getInstance();
        if (formatDate.format(timer.getTime()).equals(formatDate.format(currDate))) {//今天
            // 1hour ago
            int hourPoor = (int) ((timer.getTimeInMillis() - currDate.getTime()) / (1000 * 3600));

            // Under one hour the minute count is raised to at least 1. Example: 30 seconds ago
            // gives "1分钟前", and 90 seconds ago also gives "1分钟前".
            if (hourPoor == 0) {
                int minutePoor = (int) Math.max((timer.getTimeInMillis() - currDate.getTime()) / (1000 * 60), 1);
                text = minutePoor + "分钟前";
            } else {
                text = hourPoor + "小时前";
            }
        } else {
            // Adding the local zone offset before dividing by 86,400,000 numbers days on local
            // boundaries. Example: now on day 19,000 and the stamp on day 18,998 gives 2, shown as
            // "前天".
            long dayPoor = ((currDate.getTime() + timer.getTimeZone().getOffset(currDate.getTime())) / (1000 * 60 * 60 * 24)) - ((timer.getTimeInMillis() + timer.getTimeZone().getOffset(timer.getTimeInMillis())) / (1000 * 60 * 60 * 24));
            // After negating, a past day is positive: yesterday gives 1.
            dayPoor = -dayPoor;
            // A value of 0 here means a different local date that falls on the same day number.
            // With local boundaries this is not expected.
            if (dayPoor == 0) {
                int hourPoor = (int) ((timer.getTimeInMillis() - currDate.getTime()) / (1000 * 3600));
                if (hourPoor == 0) {
                    int minutePoor = (int) Math.max((timer.getTimeInMillis() - currDate.getTime()) / (1000 * 60), 1);
                    text = minutePoor + "分钟前";
                } else {
                    text = hourPoor + "小时前";
                }
            } else {
                // 1 and 2 get their own words, 3 to 10 give "N天前", and above 10 the date is shown.
                // A stamp on a later local date leaves `dayPoor` negative, so none of these match
                // and the empty string is returned.
                if (dayPoor == 1) {
                    text = "昨天";
                } else if (dayPoor == 2) {
                    text = "前天";
                } else if (dayPoor > 2 && dayPoor <= 10) {
                    text = dayPoor + "天前";
                } else if (dayPoor > 10) {
                    text = formatDate.format(currDate);
                }
            }
        }

        return text;
    }

    /**
     * Works like the one-argument version, with two differences. Stamps under a minute old show
     * "刚刚". Off today's date it counts elapsed 24-hour blocks, not calendar days, and `day` sets
     * how many days are shown before switching to "MM-dd".
     */
    public static String friendlyTime(String currTime, int day) {//day 以显示天的范围
        String text = "";
        Date currDate = parseDateTime(currTime);
        if (currDate == null) {
            return "Unknown";
        }
        Calendar timer = Calendar.getInstance();
        if (formatDate.format(timer.getTime()).equals(formatDate.format(currDate))) {//今天
            // 1hour ago
            int hourPoor = (int) ((timer.getTimeInMillis() - currDate.getTime()) / (1000 * 3600));

            if (hourPoor == 0) {
                // The `int` cast cannot overflow here, because the difference is under one hour. A
                // stamp later than now also has an hour count of 0 and lands in "刚刚".
                if (((int) (timer.getTimeInMillis() - currDate.getTime())) < 1000 * 60) {
                    text = "刚刚";
                } else {
                    int minutePoor = (int) Math.max((timer.getTimeInMillis() - currDate.getTime()) / (1000 * 60), 1);
                    text = minutePoor + "分钟前";
                }

            } else {
                text = hourPoor + "小时前";
            }
        } else {
            int hourPoor = (int) ((timer.getTimeInMillis() - currDate.getTime()) / (1000 * 3600));
            // Example with day = 7: 50 hours ago gives dayPoor 2, shown as "2天前". 200 hours ago
            // gives dayPoor 8, which is above 7, so "MM-dd" is shown. A stamp from yesterday
            // evening only 2 hours back still gives "2小时前".
            int dayPoor = hourPoor / 24;
            if (hourPoor < 24) {
                if (hourPoor == 0) {
                    if (((int) (timer.getTimeInMillis() - currDate.getTime())) < 1000 * 60) {
                        text = "刚刚";
                    } else {
                        int minutePoor = (int) Math.max((timer.getTimeInMillis() - currDate.getTime()) / (1000 * 60), 1);
                        text = minutePoor + "分钟前";
                    }
                } else {
                    text = hourPoor + "小时前";
                }
            } else if (dayPoor >= 1 && dayPoor <= day) {
                text = dayPoor + "天前";
            } else if (dayPoor > day) {
                text = formatMonthDay2.format(currDate);
            }
        }

        return text;
    }

    /**
     * Returns the number of days in the current month. Moving to day 1 and then rolling the day
     * back by one wraps around to the month's last day without changing the month. In a 29-day
     * month this returns 29.
     */
    public static int getCurrentMonthDay() {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        return a.get(Calendar.DATE);
    }

    /**
     * `DAY_OF_WEEK` runs from 1 (Sunday) to 7 (Saturday), and exactly one branch matches.
     */
    public static String getWeek(Date date) {
        String temp = "";
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if (c.get(Calendar.DAY_OF_WEEK) == 1)
            temp += "周日";
        if (c.get(Calendar.DAY_OF_WEEK) == 2)
            temp += "周一";
        if (c.get(Calendar.DAY_OF_WEEK) == 3)
            temp += "周二";
        if (c.get(Calendar.DAY_OF_WEEK) == 4)
            temp += "周三";

        if (c.get(Calendar.DAY_OF_WEEK) == 5)
            temp += "周四";
        if (c.get(Calendar.DAY_OF_WEEK) == 6)
            temp += "周五";
        if (c.get(Calendar.DAY_OF_WEEK) == 7)
            temp += "周六";
        return temp;
    }


    /**
     * Builds a new formatter with the caller's pattern on each call, using the default locale and
     * zone.
     */
    public static String formatDate(String format, long time) {
        SimpleDateFormat formatDate = new SimpleDateFormat(format);
        return formatDate.format(new Date(time));
    }

    /**
     * Builds local midnight of today in `targetCld`, then reuses `todayCld` to hold the given
     * time. Returns true only if the time is strictly before that midnight, so any moment today or
     * later gives false.
     */
    public static boolean isBeforeToday(long time) {
        boolean back = false;
        Date date = new Date(time);
        Calendar todayCld = Calendar.getInstance();
        Calendar targetCld = Calendar.getInstance();
        targetCld.set(Calendar.YEAR, todayCld.get(Calendar.YEAR));
        targetCld.set(Calendar.MONTH, todayCld.get(Calendar.MONTH));
        targetCld.set(Calendar.DAY_OF_MONTH, todayCld.get(Calendar.DAY_OF_MONTH));
        targetCld.set(Calendar.HOUR_OF_DAY, 0);
        targetCld.set(Calendar.MINUTE, 0);
        targetCld.set(Calendar.SECOND, 0);
        targetCld.set(Calendar.MILLISECOND, 0);

        todayCld.setTime(date);
        //todayCld设置为传递进来的时间
        boolean isBeforeToday = todayCld.before(targetCld);
        //与今天零点零分零秒比较
        if (isBeforeToday) {
            back = true;
        } else {
            back = false;
        }
        return back;

    }

    /**
     * Starts from the year difference and subtracts one if this year's birthday (month, then day)
     * has not been reached. Months are zero-based on both sides, so they compare directly.
     * Example: a difference of 24, same month, today 14 and birth day 15, gives 23.
     */
    public static int getAge(Date birthday) {
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayNow = cal.get(Calendar.DATE);

        cal.setTime(birthday);
        int birthyear = cal.get(Calendar.YEAR);
        int birthmonth = cal.get(Calendar.MONTH);
        int birthday1 = cal.get(Calendar.DATE);

        //年龄
        int age = yearNow - birthyear;
        if (monthNow <= birthmonth) {
            if (monthNow == birthmonth) {
                if (dayNow < birthday1) {
                    age--;
                }
            } else {
                age--;
            }
        }
        // An age of 0 is reported as 1. A birthday in the future can still give a negative result.
        if (age == 0) {
            age = 1;
        }
        return age;
    }

    /**
     * Parses "yyyy-MM-dd" as local midnight and returns epoch milliseconds, or 0 if parsing fails.
     */
    public static long getTimestamp(String dateStrings) {
        long timestamps = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(dateStrings);
            timestamps = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timestamps;
    }
    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的字符串解析为时间戳，失败时返回 0
     */
    public static long getTimestampFormat(String strings) {
        // Null or empty input returns 0 before any parsing is tried.
        if (TextUtils.isEmpty(strings)) {
            return 0;
        }
        long timestamps = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formatter.parse(strings);
            timestamps = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timestamps;
    }
}

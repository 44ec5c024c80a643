/*
 * Turns timestamps into relative display text or formatted dates, and compares dates. The
 * formatDate variants get milliseconds from stringToLong, which parses a "yyyy-MM-dd HH:mm:ss"
 * string or reads a digit-only string as a number. They measure elapsed seconds against the
 * current clock and pick a bucket: just now, minutes, hours, days, or a formatted date through
 * longToString(long, String) once the gap passes about three days. Every formatter is a new
 * SimpleDateFormat built per call with the default time zone and locale. The comparison helpers
 * take Date or millisecond values and keep no state.
 */
package com.welreria.social.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RwSocialFriendsDateFormatUtils {

    /**
     * 格式化日期
     * @param time
     * @return
     */
    public static String formatDate(String time){
        // Null or empty input returns empty text. A string that fails to parse also returns empty
        // text, because the ParseException is caught below.
        if (TextUtils.isEmpty(time)){
            return "";
        }
        String value = "";
        try{
            long timestamp = stringToLong(time, "yyyy-MM-dd HH:mm:ss");
            //今天
            long now = System.currentTimeMillis();
            //差多少秒
            long sst = (now-timestamp)/1000;
            // A negative gap, from a time in the future, also lands here and reads as just now.
            if (sst<60){
                value = "刚刚";
            }else{
                // Minutes are rounded up to pick the bucket but rounded down for display: sst 90
                // gives minutes 2, which is within 60, so the text is "1分钟前".
                int minutes = (int)Math.ceil(sst/60.0);
                if (minutes<=60){
                    value = sst/60+"分钟前";
                }else{
                    // Example: sst 3601 gives minutes 61 and hours 2, and the text is "1小时前" from
                    // 61/60.
                    int hours = (int)Math.ceil(minutes/60.0);
                    if (hours<24){
                        value = minutes/60+"小时前";
                    }else if ((int)Math.ceil(hours/24.0)<=3){
                        value = hours/24+"天前";
                    }else{
                        //  如果时间间隔大于3天 则直接转化时间
                        value = longToString(timestamp,"yyyy-MM-dd");
                    }
                }
            }
        }catch (ParseException e){
        }
        return value;
    }

    /**
     * 格式化日期     06-27
     * @param time
     * @return
     */
    public static String formatDate2(String time){
        // Uses the same buckets as formatDate; only the fallback beyond 72 hours uses the shorter
        // month-day pattern.
        if (TextUtils.isEmpty(time)){
            return "";
        }
        String value = "";
        try{
            long timestamp = stringToLong(time, "yyyy-MM-dd HH:mm:ss");
            //今天
            long now = System.currentTimeMillis();
            //差多少秒
            long sst = (now-timestamp)/1000;
            if (sst<60){
                value = "刚刚";
            }else{
                int minutes = (int)Math.ceil(sst/60.0);
                if (minutes<=60){
                    value = sst/60+"分钟前";
                }else{
                    int hours = (int)Math.ceil(minutes/60.0);
                    if (hours<24){
                        value = minutes/60+"小时前";
                    }else if ((int)Math.ceil(hours/24.0)<=3){
                        value = hours/24+"天前";
                    }else{
                        //  如果时间间隔大于3天 则直接转化时间
                        value = longToString(timestamp,"MM-dd");
                    }
                }
            }
        }catch (ParseException e){
        }
        return value;
    }

    /**
     * 格式化日期 （帖子信息列表用）
     * @param time
     * @return
     */
    public static String formatDateNewsList(String time){
        // Unlike formatDate, every step rounds down, and the same count both picks the bucket and
        // is displayed.
        if (TextUtils.isEmpty(time)){
            return "";
        }
        String value = "";
        try{
            long timestamp = stringToLong(time, "yyyy-MM-dd HH:mm:ss");
            //今天
            long now = System.currentTimeMillis();
            //差多少秒
            long sst = (now-timestamp)/1000;
            // Gaps up to and including 60 seconds read as just now. Example: sst 7200 gives
            // minutes 120 and hours 2, so the text is "2小时前".
            if (sst<=60){
                value = "刚刚";
            }else{
                long minutes = sst/60;
                if (minutes<=60){
                    value = minutes+"分钟前";
                }else{
                    long hours = minutes/60;
                    if (hours<24){
                        value = hours+"小时前";
                    }else if (hours/24<=3){
                        value = hours/24+"天前";
                    }else{
                        //  如果时间间隔大于3天 则直接转化时间
                        value = longToString(timestamp,"MM-dd");
                    }
                }
            }
        }catch (ParseException e){
        }
        return value;
    }

    /**
     * 格式化日期 （帖子信息列表用）
     * @param timestamp
     * @return
     */
    public static String formatDateNewsList(long timestamp){
        // Uses the same buckets as the String overload but takes the millisecond value directly;
        // any exception yields empty text.
        String value = "";
        try{
            //今天
            long now = System.currentTimeMillis();
            //差多少秒
            long sst = (now-timestamp)/1000;
            if (sst<=60){
                value = "刚刚";
            }else{
                long minutes = sst/60;
                if (minutes<=60){
                    value = minutes+"分钟前";
                }else{
                    long hours = minutes/60;
                    if (hours<24){
                        value = hours+"小时前";
                    }else if (hours/24<=3){
                        value = hours/24+"天前";
                    }else{
                        //  如果时间间隔大于3天 则直接转化时间
                        value = longToString(timestamp,"MM-dd");
                    }
                }
            }
        }catch (Exception e){
        }
        return value;
    }

    /**
     * String转换long
     * @param str String字符串
     * @param format 时间格式
     * @return long时间戳
     * @throws ParseException
     */
    public static long stringToLong(String str, String format) throws ParseException {
        // A digit-only string is returned as its number, and callers compare it with
        // System.currentTimeMillis, so it must be epoch milliseconds; any other string is parsed
        // with the given pattern.
        if(str.matches("\\d*")){
            return Long.valueOf(str);
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.parse(str).getTime();
    }
    /**
     * Formats with the full date-and-time pattern in the default time zone.
     */
    public static String longToString(long timestamp) {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date date=new Date ();
        date.setTime(timestamp); return sdf.format(date);
    }
    public static String longToString2(long timestamp) {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");
        Date date=new Date ();
        date.setTime(timestamp); return sdf.format(date);
    }
    public static String longToStringTime(long timestamp) {
        SimpleDateFormat sdf=new SimpleDateFormat("MM月dd日");
        Date date=new Date ();
        date.setTime(timestamp); return sdf.format(date);
    }
    public static String longToString(long timestamp,String format) {
        SimpleDateFormat sdf=new SimpleDateFormat(format);
        Date date=new Date ();
        date.setTime(timestamp); return sdf.format(date);
    }

    /**
     * Returns the current time in the same pattern as longToString(long).
     */
    public static String present() {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return sdf.format(Calendar.getInstance().getTime());
    }


    /**
     * True when sourceTime equals either bound exactly or lies strictly between them. The bounds
     * are not reordered, so if current is later than end, only an exact match returns true.
     */
    public static boolean isBetweenDate(Date sourceTime, Date current, Date end) {
        if (sourceTime.getTime()==current.getTime()||sourceTime.getTime()==end.getTime()) {
            return true;
        } else {
            //设置当前时间
            Calendar date = Calendar.getInstance();
            date.setTime(sourceTime);
            //设置开始时间
            Calendar begin = Calendar.getInstance();
            begin.setTime(current);
            //设置结束时间
            Calendar over = Calendar.getInstance();
            over.setTime(end);
            //处于开始时间之后，和结束时间之前的判断
            return date.after(begin) && date.before(over);
        }
    }

    /**
     * True only when sourceTime is strictly later than compareDay; equal times return false.
     */
    public static boolean isSDate(Date sourceTime, Date compareDay) {
        Calendar today = Calendar.getInstance();
        //设置当前时间
        today.setTime(sourceTime);
        //设置开始时间
        Calendar begin = Calendar.getInstance();
        begin.setTime(compareDay);
        if (today.after(begin)) {
            return true;
        }
        return false;
    }
    /**
     * Performs the same test as isSDate: true only when sourceTime is strictly later than
     * compareDay.
     */
    public static boolean isEDate(Date sourceTime, Date compareDay) {
        //设置当前时间
        Calendar date = Calendar.getInstance();
        date.setTime(sourceTime);
        Calendar begin = Calendar.getInstance();
        begin.setTime(compareDay);
        if (date.after(begin)) {
            return true;
        }
        return false;
    }

    /**
     * Compares calendar years in the default time zone, so two values close to a year boundary can
     * compare differently in another zone.
     */
    public static boolean sameYear(long old,long news){
        Calendar instance=Calendar.getInstance();
        instance.setTime(new Date(old));
        int oke =instance.get(Calendar.YEAR);
        instance.setTime(new Date(news));
        int oke1 =instance.get(Calendar.YEAR);
        return oke==oke1;
    }


}

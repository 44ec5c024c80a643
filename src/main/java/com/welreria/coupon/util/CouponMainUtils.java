/*
 * Collects static helpers for the coupon screens: brand and user lookups through router services,
 * tab title selection by coupon type, and formatting of dates and countdowns. The lookups query
 * the router on every call and hold no state. getTitles decides how many tabs CouponListView shows
 * and returns null for the ENJOY type, which uses the untabbed layout.
 */
package com.welreria.coupon.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.coupon.constant.CouponConstant;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CouponMainUtils {

    /**
     * 判断当前是否为R品牌
     */
    public static boolean isRBrand() {
        // True only when the switcher service exists and its brand code equals "4". The service is
        // looked up twice.
        return RouterManager.getInstance().getService(SwitcherService.class) != null
                && "4".equals(RouterManager.getInstance().getService(SwitcherService.class).getBrandCode());
    }

    /**
     * 获取当前的品牌
     **/
    public static String getCurrentBrande() {
        SwitcherService service = RouterManager.getInstance().getService(SwitcherService.class);
        // Falls back to "1" when the service is missing or its code is null or empty.
        return service != null && !TextUtils.isEmpty(service.getBrandCode()) ? service.getBrandCode() : "1";
    }

    /**
     * 获取用户的id
     **/
    public static String getUserId() {
        // Requires the login service to be registered, since the lookup result is called without a
        // null check; the same holds for getUserToken.
        return RouterManager.getInstance().getService(ILoginService.class).getUserId();
    }

    public static String getUserToken(){
        return RouterManager.getInstance().getService(ILoginService.class).getUserToken();
    }

    /**
     * 获取顶部的标题列表
     **/
    public static List<String> getTitles(String s) {
        // A null type picks the two-title list, ENJOY returns null, and any other code, such as
        // DEALER, picks the four-title list.
        if (s == null) {
            return Arrays.asList(CouponConstant.TWO_TITLES);
        } else if ("ENJOY".equals(s)) {
            return null;
        } else {
            return Arrays.asList(CouponConstant.FOUR_TITLES);
        }
    }

    /**
     * 时间戳转成yyyy.MM.dd 形式
     */
    public static String timestampToDate(long mss) {
        String date = "";
        try {
            // A new formatter is built per call with the default locale and time zone, so one
            // timestamp can fall on different days on different devices. Any exception leaves the
            // result as "".
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            date = format.format(new Date(mss));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * 根据传递过来的毫秒数自动转化成  天时分秒
     */
    public static SpannableString getCountTimeByLong(long finishTime) {
        // Milliseconds are cut to whole seconds and then peeled into days, hours, minutes and
        // seconds. Example: 90061000 ms is 90061 s, which gives 1 day; the remaining 3661 s gives
        // 1 hour, then 61 s gives 1 minute, leaving 1 second.
        int totalTime = (int) (finishTime / 1000);//秒
        int  second,days;
        int  hours =0,minute=0 ;
        if (86400 <= totalTime) {
            days = totalTime / 86400;//天
            totalTime -= days*86400;//日
        }else {
            days=0;
        }
        if (3600 <= totalTime) {
            hours = totalTime / 3600;//小时
            totalTime -= hours*3600;
        }
        if (60 <= totalTime) {
            minute = totalTime / 60;//分钟
            totalTime -= minute*60;
        }
        if (0 <= totalTime) {
            second = totalTime;//秒
        }else {
            second=0;
        }
        // Days are not padded, but hours, minutes and seconds always get two digits. The example
        // above gives "1 天  01  :  01  :  01".
        StringBuilder sb = new StringBuilder();
        sb.append(days+" 天"+"  ");
        if (hours < 10) {//时
            sb.append("0").append(hours).append("  :  ");
        }else {
            sb.append(hours).append("  :  ");
        }
        if (minute < 10) {//分
            sb.append("0").append(minute).append("  :  ");
        }else {
            sb.append(minute).append("  :  ");
        }
        if (second < 10) {//秒
            sb.append("0").append(second);
        }else {
            sb.append(second);
        }
        SpannableString spannableString =new SpannableString(sb.toString());
        int startIndex;
        int endIndex;
        int lenths=String.valueOf(days).length()+2;

         startIndex = 0;
         endIndex = lenths-2;
        // lenths is the day digit count plus two, so endIndex equals the digit count. In the
        // example only the day "1" at index 0 is coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#624C23")), 0, endIndex,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BackgroundColorSpan(Color.parseColor("#08A8D0")), startIndex, endIndex,   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        startIndex = lenths;
        endIndex = lenths;
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),   startIndex, endIndex,   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        startIndex = lenths+2;
        endIndex = startIndex+2;
        // With one-digit days the hour digits sit at indexes 5 and 6, so this span covers 5 up to
        // 7.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#624C23")),   startIndex, endIndex,   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BackgroundColorSpan(Color.parseColor("#08A8D0")),   startIndex, endIndex,   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Adding 7 steps past two digits and the five-character "  :  " separator, reaching the
        // minutes at index 12 in the example.
        startIndex = startIndex+1+6;
        endIndex = startIndex+2;
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#624C23")),   startIndex, endIndex,   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BackgroundColorSpan(Color.parseColor("#08A8D0")),   startIndex, endIndex,   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same step reaches the seconds at index 19. The spans stay aligned because every
        // field after the day is exactly two characters wide.
        startIndex = startIndex+1+6;
        endIndex = startIndex+2;
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#624C23")),   startIndex, endIndex,   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BackgroundColorSpan(Color.parseColor("#08A8D0")),   startIndex, endIndex,   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spannableString;
    }

}

/*
 * Stateless helpers for the maintenance screens: routing to the shared browser page, number and
 * date formatting, totalling part prices, converting between lists and strings, checking phone
 * numbers and AES encryption. Each method works only on its arguments and on services it looks up,
 * so the methods can be called in any order. Several of them catch failures and return a fallback
 * such as 0, "", null or the date pattern.
 */
package com.welreria.appointmaintain.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.vo.PartsViewData;

import io.reactivex.functions.Function;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

    public static boolean nonEmptyList(List list) {
        if (list != null && list.size() > 0)
            return true;
        return false;
    }

    /**
     * 跳转网页页面
     * @param url               网页地址
     * @param show_navigationbar 导航栏显示/隐藏
     * @param h5Title           页面标题
     */
    public static void goWebViewPage(String url, boolean show_navigationbar, String...h5Title) {
        // Only the first vararg is used as the title. With no title, the use-H5-title key gets the
        // same "true"/"false" text as the navigation bar flag; otherwise the title goes under
        // keyDSTitle. If no provider is registered, nothing happens.
        BrowserRouteProvider provider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (null != provider) {
            String keyWebUrl = provider.getBrowserExtra().keyDSUrl();;
            String keyWebNavigationBar = provider.getBrowserExtra().keyDSNavigationBar();
            String keyWebTitle = provider.getBrowserExtra().keyDSUseH5Title();
            String keyWebH5Title = provider.getBrowserExtra().keyDSTitle();
            String title = h5Title.length > 0 ? h5Title[0] : "";
            final String path = provider.getBrowserPagePath();
            final Bundle data = new Bundle();
            data.putString(keyWebNavigationBar, String.valueOf(show_navigationbar));
            if (TextUtils.isEmpty(title)) {
                data.putString(keyWebTitle, String.valueOf(show_navigationbar));
            } else {
                data.putString(keyWebH5Title, title);
            }
            data.putString(keyWebUrl, url);
            RouterManager.getInstance().navigation(path, data);
        }
    }

    /**
     * Builds the same browser bundle with both flags set to "false" and no title, but passes
     * activity and requestCode to navigationForResult instead of plain navigation.
     */
    public static void goEvalutePage(Activity activity, String url, int requestCode) {
        BrowserRouteProvider provider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (null != provider) {
            String keyWebUrl = provider.getBrowserExtra().keyDSUrl();;
            String keyWebNavigationBar = provider.getBrowserExtra().keyDSNavigationBar();
            String keyWebTitle = provider.getBrowserExtra().keyDSUseH5Title();
            final String path = provider.getBrowserPagePath();
            final Bundle data = new Bundle();
            data.putString(keyWebNavigationBar, String.valueOf(false));
            data.putString(keyWebTitle, String.valueOf(false));
            data.putString(keyWebUrl, url);
            RouterManager.getInstance().navigationForResult(activity, path, requestCode, data);
        }
    }

    /**
     * Formatter with no arguments uses the default locale, so the decimal separator follows the
     * device. For example, 3.14159 gives "3.1" here and "3.14" from formatTwoDecimal.
     */
    public static String formatOneDecimal(double value) {
        Formatter formatter = new Formatter();
        formatter.format("%.1f", value);

        return formatter.toString();
    }

    public static String formatTwoDecimal(double value) {
        Formatter formatter = new Formatter();
        formatter.format("%.2f", value);

        return formatter.toString();
    }

    /**
     * With two or more entries, only non-null entries whose isChecked is set are added; a single
     * entry is added whatever its flag. Example: [100 x 2 checked, 50 x 1 unchecked] gives 200,
     * and a lone unchecked 30 x 3 gives 90. A null list gives 0.
     */
    public static double countPice(List<PartsViewData> partListData) {
        double amount = 0;
        if (partListData != null) {
            for (int i = 0; i < partListData.size(); i++) {
                PartsViewData modelEntry = partListData.get(i);

                if (partListData.size() > 1) {
                    if (modelEntry != null && modelEntry.isChecked) {
                        amount = amount + modelEntry.getSaleMaxPrice() * modelEntry.getCount();
                    }
                } else {
                    amount = amount + modelEntry.getSaleMaxPrice() * modelEntry.getCount();
                }
            }
        }
        return amount;
    }

    /**
     * Returns 1 when endTime is earlier, 2 when the times are equal and 3 when endTime is later; 0
     * means a value failed to parse as HH:mm. For example, "09:00" then "10:30" gives 3.
     */
    public static int getTimeCompareSize(String startTime, String endTime) {
        int i = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date date1 = sdf.parse(startTime);
            Date date2 = sdf.parse(endTime);
            if (date2.getTime() < date1.getTime()) {
                i = 1;
            } else if (date2.getTime() == date1.getTime()) {
                i = 2;
            } else if (date2.getTime() > date1.getTime()) {
                i = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public static String filterCityName(Context context, String cityName) {
        if (context.getString(R.string.maintain_municipality).contains(cityName)) {
            return String.format(context.getString(R.string.maintain_municipality_suffix), cityName);
        } else {
            return cityName;
        }
    }

    /**
     * Appends sp after each mapped element, then drops the last character to remove the trailing
     * separator. With "," the list "a","b" gives "a,b". An element whose mapping throws is
     * skipped.
     */
    public static <T> String listToStr(List<T> list, Function<T, String> func, String sp) {
        if (list == null || list.size() <= 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                try {
                    sb.append(func.apply(list.get(i))).append(sp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return sb.length() == 0 ? "" : sb.toString().substring(0, sb.toString().length() - 1);
        }
    }

    /**
     * Arrays.asList returns a fixed-size list that rejects add and remove. split drops trailing
     * empty parts, so "a,," gives ["a"].
     */
    public static List<String> strToList(String str) {
        List<String> list = new ArrayList<>();

        if (!TextUtils.isEmpty(str)) {
            String[] array = str.split(",");
            list = Arrays.asList(array);
        }

        return list;
    }

    /**
     * Formats epoch milliseconds in the default time zone; if formatting throws, the pattern text
     * itself is returned.
     */
    @SuppressLint("SimpleDateFormat")
    public static String dateToStrLong(long time) {
        String pattern = "yyyy.MM.dd";
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            return format.format(new Date(time));
        } catch (Exception e) {
            return pattern;
        }
    }

    /**
     * The length check runs first, so any string not exactly 11 characters long is rejected before
     * the pattern is compiled.
     */
    public static boolean isPhone(String phone) {
        if (phone.length() != 11) {
            return false;
        } else {
            Pattern p = Pattern.compile("^[1]([3-9])[0-9]{9}$");
            Matcher m = p.matcher(phone);
            return m.matches();
        }
    }

    /**
     * 对称AES加密
     */
    public static String encryptAESEcb(String value, String hexKey) {
        // The key is the UTF-8 bytes of hexKey taken as they are, so AES needs the string to come
        // to 16, 24 or 32 bytes. Android's DEFAULT Base64 flags wrap long output and end it with a
        // newline. Any exception returns null.
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            byte[] raw = hexKey.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }
}

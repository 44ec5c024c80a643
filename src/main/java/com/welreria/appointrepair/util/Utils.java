package com.welreria.appointrepair.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;

import io.reactivex.functions.Function;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9][0-9]{9}$");

    /**
     * True only for a non-null list with at least one element.
     */
    public static <T> boolean nonEmptyList(List<T> list) {
        return list != null && list.size() > 0;
    }

    /**
     * 进入 H5 页面
     *
     * @param url           网页地址
     * @param navigationBar 是否显示导航栏 ("true"/"false")
     * @param titles        页面标题，只取第一个；为空时使用H5自己的标题
     */
    public static void goWebViewPage(String url, String navigationBar, String... titles) {
        BrowserRouteProvider provider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (provider == null) {
            return;
        }
        String title = titles.length > 0 ? titles[0] : "";
        Bundle args = new Bundle();
        args.putString(provider.getBrowserExtra().keyDSNavigationBar(), navigationBar);
        if (TextUtils.isEmpty(title)) {
            args.putString(provider.getBrowserExtra().keyDSUseH5Title(), "true");
        } else {
            args.putString(provider.getBrowserExtra().keyDSTitle(), title);
        }
        args.putString(provider.getBrowserExtra().keyDSUrl(), url);
        RouterManager.getInstance().navigation(provider.getBrowserPagePath(), args);
    }

    /**
     * Joins the values the getter takes from each element with the separator; "" for an empty list.
     */
    public static <T> String listToStr(List<T> list, Function<T, String> getter, String separator) {
        if (!nonEmptyList(list)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (T item : list) {
            try {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(getter.apply(item));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Splits a comma separated string; an empty string gives an empty list. The list can be changed.
     */
    public static List<String> strToList(String str) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            list.addAll(Arrays.asList(str.split(",")));
        }
        return list;
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 对称AES加密 (ECB, PKCS#5/7 padding), Base64 encoded; null when the key is not a valid AES key.
     */
    public static String encryptAESEcb(String value, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets the margins of a view whose parent lays it out with margins; other views are left alone.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * The MIME type of a media url from its file extension, e.g. "video/mp4"; "" when unknown.
     */
    public static String getMiediaType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (!TextUtils.isEmpty(extension)) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(url);
        }
        return type == null ? "" : type;
    }
}

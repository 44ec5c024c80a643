/*
 * Adds appKey, os, osVersion, timestamp, sign and bbsVersion headers to requests under the social
 * host; os, osVersion and timestamp keep any value already present. The sign is the MD5 of the
 * path without its query, the app key, the timestamp and a fixed key, joined by '#'.
 */
package com.rm.module.initialize.net.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.module.initialize.util.MD5Util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SocialUrlSignInterceptor implements Interceptor {
    private static final String SOCIAL_APP_KEY = "rw-app";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        String url = request.url().toString();
        if (TextUtils.isEmpty(url)) {
            return chain.proceed(requestBuilder.build());
        }
        if (!url.startsWith(BaseUrlConfig.getSocialHost())) {
            return chain.proceed(requestBuilder.build());
        }
        url = url.replace(BaseUrlConfig.getSocialHost(), "");
        String path = substringBefore(url, "?");

        requestBuilder.addHeader("appKey", SOCIAL_APP_KEY);
        if (TextUtils.isEmpty(request.header("os"))) {
            requestBuilder.addHeader("os", "android");
        }
        if (TextUtils.isEmpty(request.header("osVersion"))) {
            requestBuilder.addHeader("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        }
        String timestamp = request.header("timestamp");
        if (TextUtils.isEmpty(timestamp)) {
            timestamp = String.valueOf(System.currentTimeMillis());
            requestBuilder.addHeader("timestamp", timestamp);
        }
        String signSource = path + "#" + SOCIAL_APP_KEY + "#" + timestamp + "#" + "YOUR_SOCIAL_SIGN_KEY";
        String sign = MD5Util.getInstance().getMD5String(signSource);
        requestBuilder.addHeader("sign", sign);
        requestBuilder.addHeader("bbsVersion", AppUtils.getAppVersionCode() + "");
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Returns the text before the first separator. A null or empty string, a null separator, or a
     * separator that is not found returns the input unchanged; an empty separator returns "".
     */
    public static String substringBefore(String str, String separator) {
        if (TextUtils.isEmpty(str) || separator == null) {
            return str;
        }
        if (separator.isEmpty()) {
            return "";
        }
        int pos = str.indexOf(separator);
        if (pos < 0) {
            return str;
        }
        return str.substring(0, pos);
    }
}

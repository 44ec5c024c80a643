/*
 * Signs only requests whose encoded path equals the one listed getToken path, on any host. It
 * drops existing app-type and sign headers, keeps or adds a timestamp, and signs with app type
 * "brandr", the path, an empty data string and HttpSignUtils.PRIVATEKEYOSS.
 */
package com.rm.module.initialize.net.interceptor;

import android.text.TextUtils;

import com.rm.module.initialize.util.HttpSignUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SsoTokenSignInterceptor implements Interceptor {
    /**
     * 需要秘钥生成签名的接口
     */
    private static List<String> signUrls = new ArrayList<>();

    static {
        signUrls.add("/app-mp/saic-support/1.2/getToken");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        // encodedPath leaves out the host and the query, so the match ignores both.
        String url = request.url().encodedPath();
        if (!signUrls.contains(url)) {
            return chain.proceed(requestBuilder.build());
        }
        // addHeader appends, so earlier values are removed first to leave a single app-type and a
        // single sign.
        if (!TextUtils.isEmpty(request.header("app-type"))) {
            requestBuilder.removeHeader("app-type");
        }
        if (!TextUtils.isEmpty(request.header("sign"))) {
            requestBuilder.removeHeader("sign");
        }

        String timestamp = request.header("timestamp");
        if (TextUtils.isEmpty(timestamp)) {
            timestamp = String.valueOf(System.currentTimeMillis());
            requestBuilder.addHeader("timestamp", timestamp);
        }
        String data = "";
        requestBuilder.addHeader("app-type", "brandr");
        String sign = HttpSignUtils.sign("brandr", url, timestamp, data, HttpSignUtils.PRIVATEKEYOSS);
        requestBuilder.addHeader("sign", sign);
        return chain.proceed(requestBuilder.build());
    }
}

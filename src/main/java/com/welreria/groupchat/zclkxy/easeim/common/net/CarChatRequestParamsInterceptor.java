/*
 * Adds user and signing headers to each outgoing OkHttp request before passing it down the chain.
 * A non-empty user token from shared preferences is sent as a "token" header. If there is none,
 * the routed group-chat service is asked to log in, unless the request targets that service's
 * user-info path. A signature is then built as the lowercase MD5 hex of the path without "/api",
 * the app key, the current millisecond timestamp and the sign key, joined by "#". It is sent along
 * with that timestamp and the fixed client descriptors.
 */
package com.welreria.groupchat.zclkxy.easeim.common.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;
import com.welreria.groupchat.zclkxy.easeim.common.utils.PreferenceManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在请求时，请求参数拦截器 拦截 到 请求
 */
public class CarChatRequestParamsInterceptor implements Interceptor {

    /** appKey */
    public static final String DEFAULT_APPKEY = "YOUR_APP_KEY";

    /** 签名key */
    public static final String DEFAULT_SIGN_KEY = "YOUR_SIGN_KEY";

    /** Android设备 */
    public static final String DEFAULT_OS = "Android";

    /** 终端系统版本号 */
    public static final String DEFAULT_OSVERSION = DeviceUtils.getSDKVersionName();

    /** 渠道id */
    public static final String DEFAULT_CHANNELID = "RBIAO";

    /** 客户端产品版本号 */
    public static final String DEFAULT_VCHATVERSION = "V1.0.0_20210319";

    @Override
    public Response intercept(Chain chain) throws IOException {

        // The router may return null when no implementation is registered, which is why the login
        // branch below checks the service before using it.
        GroupChatService service = RouterManager.getInstance().getService(GroupChatService.class);

            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();

            // 请求 添加 用户token header
            if (PreferenceManager.getInstance().getSharedPreferences() != null && !TextUtils.isEmpty(PreferenceManager.getInstance().getSharedPreferences().getString("SHARED_KEY_CURRENTUSER_TOKEN", ""))) {
                requestBuilder.addHeader("token", PreferenceManager.getInstance().getSharedPreferences().getString("SHARED_KEY_CURRENTUSER_TOKEN", ""));
            } else {
                // 如果是获取用户信息接口，不要切换登录；
                if (service != null && !chain.request().url().encodedPath().contains(service.getDecrUserInfoPath())) {
                    // The login is subscribed without waiting for it, so the current request still
                    // proceeds without a token header.
                    service.checkOrLoginHyphenateChat().subscribe();
                }
            }

            // 各请求接口的公共请求method（去掉"/api"前缀的路径）
            String requestMethod = request.url().encodedPath().replace("/api", "");

            // timestamp
            String timeStamp = String.valueOf(System.currentTimeMillis());

            // 签名
            String sign = EncryptUtils.encryptMD5ToString(requestMethod + "#" + DEFAULT_APPKEY + "#" + timeStamp + "#" + DEFAULT_SIGN_KEY).toLowerCase();

            // The timestamp header carries exactly the value that was hashed, so both must come
            // from the same timeStamp variable.
            requestBuilder.addHeader("sign", sign);
            requestBuilder.addHeader("timestamp", timeStamp);
            requestBuilder.addHeader("appKey", DEFAULT_APPKEY);
            requestBuilder.addHeader("os", DEFAULT_OS);
            requestBuilder.addHeader("osVersion", DEFAULT_OSVERSION);
            requestBuilder.addHeader("channelId", DEFAULT_CHANNELID);
            requestBuilder.addHeader("vchatVersion", DEFAULT_VCHATVERSION);

            return chain.proceed(requestBuilder.build());

    }
}

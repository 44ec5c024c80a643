/*
 * Prepares requests to the car-chat host. It replaces the token header with the one stored in
 * shared preferences, or starts an IM login through GroupChatService when none is stored, then
 * adds a timestamp, an MD5 sign and fixed client headers. For a JSON POST body the token and
 * timestamp fields are removed and the body is rebuilt with its original content type. The
 * injected SharePreferenceHelper is the only token source; with a null helper the request goes out
 * with no token header.
 */
package com.rm.module.initialize.net.interceptor;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class CarChatUrlSignInterceptor implements Interceptor {
    public static final String SP_CAR_CHAT_NAME = "saveInfo";
    public static final String DEFAULT_CHANNELID = "RBIAO"; //渠道号
    public static final String DEFAULT_OS = "Android";  //客户端系统

    /**
     * Read once when the class loads, from the device's SDK version name.
     */
    public static final String DEFAULT_OSVERSION = DeviceUtils.getSDKVersionName();   //系统版本
    public static final String DEFAULT_SIGN_KEY = "YOUR_CAR_CHAT_SIGN_KEY";  //加密秘钥
    public static final String DEFAULT_APPKEY = "chexin-app";  //appKey 用来区分app
    public static final String DEFAULT_VCHATVERSION = "V1.0.0_20210319";   //聊天版本
    public static final String SP_KEY_TOKEN = "SHARED_KEY_CURRENTUSER_TOKEN";
    public static final String HEADER_KEY_CHANNEL_ID = "channelId";
    public static final String HEADER_KEY_V_CHAT_VERSION = "vchatVersion";
    private SharePreferenceHelper sp;

    public CarChatUrlSignInterceptor(SharePreferenceHelper sp) {
        this.sp = sp;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder requestBuilder = request.newBuilder();
        String url = request.url().toString();
        if (TextUtils.isEmpty(url)) {
            return chain.proceed(requestBuilder.build());
        }
        if (!url.startsWith(BaseUrlConfig.getCarChatHost())) {
            return chain.proceed(requestBuilder.build());
        }
        // Any incoming token header is dropped, so only the stored token, if there is one, is
        // sent.
        String tokenOld = request.header("token");
        if (!TextUtils.isEmpty(tokenOld)) {
            requestBuilder.removeHeader("token");
        }
        if (sp != null) {
            GroupChatService service = RouterManager.getInstance().getService(GroupChatService.class);
            String token = sp.getString(SP_KEY_TOKEN, "");
            if (!TextUtils.isEmpty(token)) {
                requestBuilder.addHeader("token", token);
            } else {
                // With no stored token the request still goes out without one.
                if (service != null) {
                    //注销接口之外的其他ug接口，均先判断IM是否登陆。
                    if (!chain.request().url().encodedPath().contains(service.getDecrUserInfoPath())) {
                        // Subscribed with no handlers, so this request does not wait for the
                        // login; the path from getDecrUserInfoPath skips this step.
                        service.checkOrLoginHyphenateChat().subscribe();
                    }
                }
            }
        }
        String path = request.url().encodedPath();
        // Every "/api" is removed, e.g. "/api/group/list" becomes "/group/list", and that shorter
        // path is what the sign covers.
        path = path.replace("/api", "");
        // An existing timestamp is reused so the header and the sign agree.
        String timestamp = request.header("timestamp");
        if (TextUtils.isEmpty(timestamp)) {
            timestamp = String.valueOf(System.currentTimeMillis());
            requestBuilder.addHeader("timestamp", timestamp);
        }
        // Lowercase hex MD5 of path, appKey, timestamp and key joined by '#', e.g.
        // "/group/list#chexin-app#<timestamp>#<key>".
        String tbSign = EncryptUtils.encryptMD5ToString(path + "#" + DEFAULT_APPKEY + "#" + timestamp + "#" + DEFAULT_SIGN_KEY).toLowerCase();
        requestBuilder.addHeader("sign", tbSign);
        requestBuilder.addHeader("appKey", DEFAULT_APPKEY);
        requestBuilder.addHeader("os", DEFAULT_OS);
        requestBuilder.addHeader("osVersion", DEFAULT_OSVERSION);
        requestBuilder.addHeader(HEADER_KEY_CHANNEL_ID, DEFAULT_CHANNELID);
        requestBuilder.addHeader(HEADER_KEY_V_CHAT_VERSION, DEFAULT_VCHATVERSION);
        RequestBody requestBody = null;
        // Only POST bodies are rewritten; other methods keep the body they were built with.
        if ("POST".equalsIgnoreCase(request.method())) {
            RequestBody oldBody = request.body();
            if (oldBody != null) {
                MediaType mediaType = oldBody.contentType();
                if (mediaType != null) {
                    String subtype = mediaType.subtype();
                    // Non-JSON bodies, and bodies without a content type, are reposted unchanged.
                    if (subtype.contains("json")) {
                        String oldRequestJson = bodyToString(oldBody);
                        JSONObject requestObject = null;
                        try {
                            requestObject = NBSJSONObjectInstrumentation.init(oldRequestJson);
                            // optString gives "" for a missing key. So a body without "token", or
                            // without "timestamp", is still rewritten.
                            if (!TextUtils.isEmpty(requestObject.optString("token"))) {
                                requestObject.remove("token");
                            }
                            if (!TextUtils.isEmpty(requestObject.optString("timestamp"))) {
                                requestObject.remove("timestamp");
                            }
                            String body = NBSJSONObjectInstrumentation.toString(requestObject);
                            // The rebuilt body keeps the original content type.
                            requestBody = RequestBody.create(oldBody.contentType(), body);
                        } catch (JSONException e) {
                            // If the text is not a JSON object, requestBody stays null and the
                            // original body is reposted.
                            e.printStackTrace();
                        }
                    }
                }
                if (null != requestBody) {
                    oldBody = requestBody;
                }
                if (null != oldBody) {
                    // post() also sets the method, which is already POST here.
                    requestBuilder.post(oldBody);
                }
            }
        }
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Serializes the body to UTF-8 text for JSON parsing. A null body gives "", and a write
     * failure gives the text "did not work", which fails to parse, so the original body is kept.
     */
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}

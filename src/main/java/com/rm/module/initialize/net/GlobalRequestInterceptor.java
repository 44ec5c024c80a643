/*
 * Adds shared headers and body fields to each request passing through this OkHttp interceptor.
 * intercept reads the token and user id from SharePreferenceHelper and the brand code from
 * SwitcherService, and takes one timestamp. It then builds a copy of the request: brandCode=4 is
 * appended to the query of URLs outside the car-chat host that lack one, getHeaders supplies the
 * headers, and JSON or url-encoded form POST bodies are rebuilt with token, brandCode and
 * timestamp. The channel is read once in the constructor and cached in a field.
 */
package com.rm.module.initialize.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.dingxiang.android.cht.DXChannelReader;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.kit.identifier.IdentifierHelper;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.SwitcherService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 为请求添加公共请求头及参数
 */
public final class GlobalRequestInterceptor implements Interceptor {

    /**
     * getHeaders replaces an empty value with "R" and stores it back, so the fallback is applied
     * only once.
     */
    private String channel;
    private SharePreferenceHelper sharePreferenceHelper;
    public GlobalRequestInterceptor(Context context, SharePreferenceHelper sharePreferenceHelper) {
        this.channel = DXChannelReader.getChannel(context);
        this.sharePreferenceHelper=sharePreferenceHelper;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // One timestamp per request, so the header and body copies carry the same value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String token = sharePreferenceHelper.getSafeString("token",true);
        String userId = sharePreferenceHelper.getSafeString("USER_ID",false);
        // Used only when no SwitcherService is registered; a registered service's value replaces
        // it, even a null one.
        String brandCode= "1";
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        if (switcherService!=null){
            brandCode=switcherService.getBrandCode();
        }
        Request request = chain.request();
        RequestBody requestBody = request.body();
        Request.Builder requestBuilder = request.newBuilder();
        HttpUrl httpUrl=request.url();
        String url=httpUrl.toString();
        // A URL that already has a brandCode value, such as ?brandCode=2, keeps it; the added
        // query value is fixed and independent of the brandCode header.
        if (!TextUtils.isEmpty(url)&&!url.startsWith(BaseUrlConfig.getCarChatHost())&&TextUtils.isEmpty(httpUrl.queryParameter("brandCode"))){
            HttpUrl newUrl=httpUrl.newBuilder().addQueryParameter("brandCode","4").build();
            requestBuilder.url(newUrl);
        }
        Map<String, String> header = getHeaders(token, brandCode,userId,timestamp);
      /**
       * 给{@link Request#headers}对象添加新的属性
       */
        for (String key : header.keySet()) {
            String value = header.get(key);
            // A null value, such as a null brand code from the switcher service, throws
            // NullPointerException here. addHeader appends, so a header the request already had is
            // sent twice rather than replaced.
            Objects.requireNonNull(value);
            requestBuilder.addHeader(key, value).build();
        }
        if ("POST".equalsIgnoreCase(request.method())) {
            if (requestBody != null) {
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    String contentType = mediaType.subtype();
                    // The subtype test is a substring match: application/json matches "json" and
                    // application/x-www-form-urlencoded matches "form", while multipart/form-data
                    // also matches "form" but fails the FormBody check and is left untouched.
                    if (contentType.contains("json")) {
                        String contentStr = bodyToString(requestBody);
                        try {
                           // If the body is not a JSON object, the JSONException is printed and
                           // the original body is sent. put overwrites any token, brandCode or
                           // timestamp the caller already set.
                           JSONObject jsonObject =NBSJSONObjectInstrumentation.init(contentStr);
                           if (!TextUtils.isEmpty(token)){
                               jsonObject.put("token",token);
                           }
                           jsonObject.put("brandCode",brandCode);
                           jsonObject.put("timestamp",timestamp);
                            requestBody = RequestBody.create(requestBody.contentType(), NBSJSONObjectInstrumentation.toString(jsonObject));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (contentType.contains("form")&&requestBody instanceof FormBody){
                        FormBody.Builder formBuilder =new FormBody.Builder();
                        int size=((FormBody)requestBody).size();
                        // Existing pairs are copied with addEncoded so they are not encoded twice,
                        // while the new fields go through add, which encodes them. Unlike the JSON
                        // case, this can leave duplicate keys.
                        for (int index = 0; index < size; index++) {
                            String encodedName =((FormBody)requestBody).encodedName(index);
                            String encodedValue =((FormBody)requestBody).encodedValue(index);
                            formBuilder.addEncoded(encodedName,encodedValue);
                        }
                        if (!TextUtils.isEmpty(token)){
                            formBuilder.add("token",token);
                        }
                        formBuilder.add("brandCode",brandCode);
                        formBuilder.add("timestamp",timestamp);
                        requestBody=formBuilder.build();
                    }
                }
            }
            // A POST without a body keeps the original request's body from newBuilder.
            if (requestBody != null) {
                requestBuilder.post(requestBody);
            }
        }
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Writes the body into an okio Buffer and decodes it as UTF-8, giving an empty string for a
     * null body. On a write failure it returns a fixed text that is not a JSON object, so
     * intercept leaves the body as it was.
     */
    private String bodyToString(RequestBody requestBody) {
        try {
            Buffer buffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (IOException e) {
            return "did not work";
        }
    }

    /**
     * Builds a new HashMap on each call, so header order is not fixed. Uuid and DeviceID carry the
     * same device id, and token and userid are left out rather than sent blank when empty.
     */
    private Map<String, String> getHeaders(String token, String brandCode,String userId,String timestamp) {
        if (TextUtils.isEmpty(channel)) {
            channel = "R";
        }
        Map<String, String> headerMaps = new HashMap<>();
        headerMaps.put("channelID", channel);
        headerMaps.put(HttpHeaderConstant.HEADER_KEY_UUID, IdentifierHelper.getInstance().getDeviceId());
        headerMaps.put(HttpHeaderConstant.HEADER_KEY_CLIENT_ID, HttpHeaderConstant.HeaderDefaultValue.HEADER_CLIENT_ID);
        headerMaps.put(HttpHeaderConstant.HEADER_KEY_VERSION_CODE, AppUtils.getAppVersionCode()+"");
        headerMaps.put(HttpHeaderConstant.HEADER_KEY_DEVICE_ID, IdentifierHelper.getInstance().getDeviceId());
        headerMaps.put(HttpHeaderConstant.HEADER_KEY_MODEL, HttpHeaderConstant.HeaderDefaultValue.HEADER_MODEL);

        if (!TextUtils.isEmpty(token)) {
            headerMaps.put(HttpHeaderConstant.HEADER_KEY_TOKEN, token);
        }
        if (!TextUtils.isEmpty(userId)) {
            headerMaps.put(HttpHeaderConstant.HEADER_KEY_USERID, userId);
        }

        headerMaps.put(HttpHeaderConstant.HEADER_KEY_BRAND_CODE, brandCode);
        headerMaps.put(HttpHeaderConstant.HEADER_KEY_TIMESTAMP, timestamp);
        headerMaps.put(HttpHeaderConstant.HEADER_OS,"android");
        headerMaps.put(HttpHeaderConstant.HEADER_OS_VERSION,String.valueOf(Build.VERSION.SDK_INT));

        return headerMaps;
    }

    /**
     * 获取设备MAC地址
     */
    public static String getMacAddress() {
        // Returns an empty string when DeviceUtils throws, so the exception never reaches callers.
        String macAddress = "";
        try {
            macAddress = DeviceUtils.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

}

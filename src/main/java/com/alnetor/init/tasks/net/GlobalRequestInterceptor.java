/*
 * OkHttp interceptor that adds client identity headers to every request and, for POST bodies, adds
 * token, brandCode and timestamp fields. Each call reads the token and user id from
 * SharePreferenceHelper and takes one millisecond time, so the header and body timestamps match.
 * JSON bodies are parsed, extended and written back out, FormBody bodies are rebuilt with the
 * extra fields added, and any other body or method gets the headers only.
 */
package com.alnetor.init.tasks.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.alnetor.kit.datamanager.sp.SharePreferenceHelper;
import com.alnetor.lib.env.AppConfig;
import com.rm.kit.identifier.IdentifierHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalRequestInterceptor implements Interceptor {
    private SharePreferenceHelper sharePreferenceHelper;
    private String macAddress = "";
    /**
     * Set before the lookup runs, so a first attempt that fails is not repeated and macAddress
     * stays empty.
     */
    private boolean isMacAddressInit;
    /**
     * Not assigned anywhere except getHeaders, which sets it to "R" the first time it is empty.
     */
    private String channel;

    public GlobalRequestInterceptor(Context context, SharePreferenceHelper sharePreferenceHelper) {
        this.sharePreferenceHelper = sharePreferenceHelper;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        // One timestamp per request, used for both headers and body so the two carry the same
        // value.
        String time = String.valueOf(System.currentTimeMillis());
        String token = sharePreferenceHelper.getSafeString("token", true);
        String user_id = sharePreferenceHelper.getSafeString("USER_ID", false);
        String brandCode = AppConfig.getBrandCode();
        Request orignalRequest = chain.request();
        RequestBody body = orignalRequest.body();
        Request.Builder requestBuilder = orignalRequest.newBuilder();

        Map<String, String> headerMap = getHeaders(token, brandCode, user_id, time);
        Set<String> keys = headerMap.keySet();
        for (String key : keys) {
            String value = headerMap.get(key);
            // addHeader appends rather than replaces, so a header already on the original request
            // ends up there twice. requireNonNull makes any null value, for example a null
            // brandCode or device id, throw NullPointerException and fail the call.
            requestBuilder.addHeader(key, Objects.requireNonNull(value)).build();
        }
        // Only POST bodies are rewritten; other methods keep their original body.
        if ("POST".equalsIgnoreCase(orignalRequest.method())) {
            if (body != null) {
                MediaType mediaType = body.contentType();
                if (mediaType != null) {
                    String type = mediaType.subtype();
                    // For application/json the subtype is "json", and contains also matches
                    // subtypes that include "json", such as "vnd.api+json".
                    if (type.contains("json")) {
                        // If writing the body fails, bodyToString returns placeholder text. That
                        // text fails JSON parsing, so the catch below leaves the original body in
                        // place.
                        String content = bodyToString(body);
                        JSONObject jsonObject;
                        try {
                            jsonObject = NBSJSONObjectInstrumentation.init(content);
                            if (!TextUtils.isEmpty(token)) {
                                // put overwrites any field of the same name the caller sent, so
                                // the interceptor's values win. An empty token is skipped, so no
                                // blank token field is sent.
                                jsonObject.put("token", token);
                            }
                            jsonObject.put("brandCode", brandCode);
                            jsonObject.put("timestamp", time);
                            // The new body keeps the original content type. A JSON body that is an
                            // array rather than an object throws JSONException at init and is left
                            // unchanged.
                            body = RequestBody.create(body.contentType(), NBSJSONObjectInstrumentation.toString(jsonObject));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (type.contains("form")) {
                            // Only a FormBody is rebuilt. A body with a form media type but of
                            // another class passes through unchanged.
                            if (body instanceof FormBody) {
                                FormBody.Builder builder = new FormBody.Builder();
                                FormBody formBody = (FormBody) body;
                                for (int i = 0; i < formBody.size(); i++) {
                                    String value = formBody.encodedValue(i);
                                    // Existing pairs are copied in their encoded form with
                                    // addEncoded, so they are not encoded a second time. The new
                                    // fields below use add, which encodes them.
                                    builder.addEncoded(formBody.encodedName(i), value);
                                }
                                if (!TextUtils.isEmpty(token)) {
                                    builder.add("token", token);
                                }
                                builder.add("brandCode", brandCode);
                                builder.add("timestamp", time);
                                // Fields are appended, not replaced, so a timestamp the caller
                                // already sent would appear twice.
                                body = builder.build();
                            }
                        }
                    }
                }
            }
            if (body != null) {
                // Puts back the body, which may have been replaced above. A POST with a null body
                // skips this and keeps the builder's original.
                requestBuilder.post(body);
            }
        }

        Request newRequest = requestBuilder.build();

        return chain.proceed(newRequest);
    }

    private String bodyToString(RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (final IOException e) {
            return "did not work";
        }
    }

    private Map<String, String> getHeaders(String token, String brandCode, String user_id, String time) {
        if (TextUtils.isEmpty(channel)) {
            channel = "R";
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("channelID", channel);
        headers.put("Uuid", IdentifierHelper.getInstance().getDeviceId());
        headers.put("x-client-id", "APP");
        headers.put("versionCode",  AppUtils.getAppVersionCode() + "");
        headers.put("DeviceID", IdentifierHelper.getInstance().getDeviceId());
        headers.put("Model",  "ehs");
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        if (!TextUtils.isEmpty(user_id)) {
            headers.put("userid", user_id);
        }
        headers.put("brandCode", brandCode);
        headers.put("timestamp", time);
        headers.put("os", "android");
        headers.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        return headers;
    }

    /**
     * After the first call this returns the cached value. An exception from DeviceUtils is printed
     * and the empty string remains.
     */
    public String getMacAddress() {
        if (isMacAddressInit) {
            return macAddress;
        } else {
            isMacAddressInit = true;
        }
        try {
            macAddress = DeviceUtils.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }
}

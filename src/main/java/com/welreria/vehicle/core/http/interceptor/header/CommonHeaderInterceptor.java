/*
 * Stamps every outgoing request with common headers, and for POST bodies also writes token, brand
 * code and timestamp into the body. The token and timestamp are read once per call, so headers and
 * body carry the same values. JSON bodies are parsed and rewritten, and form bodies are rebuilt
 * field by field. Other bodies, and requests that are not POST, keep their original body.
 */
package com.welreria.vehicle.core.http.interceptor.header;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.constant.VehicleCoreConstant;
import com.welreria.vehicle.core.http.interceptor.HttpHeaderKeyConstant;
import com.welreria.vehicle.library.util.identifier.IdentifierHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     功能描述：公共请求头
 * </pre>
 */
public final class CommonHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Captured once so that the timestamp header and the body field hold the same millisecond
        // value.
        String timestamp = String.valueOf(System.currentTimeMillis());

        String token = VehicleBusinessCacheManager.getUserToken();
        String brandCode = VehicleCoreConstant.getBrandCode();

        Request request = chain.request();
        RequestBody requestBody = request.body();
        Request.Builder builder = request.newBuilder();

        Map<String, String> commonParams = getHeaders(token, brandCode, timestamp);

        // addHeader appends rather than replaces, so a header already on the request is sent
        // twice. requireNonNull throws NullPointerException if the brand code or device id is
        // null.
        for (String key : commonParams.keySet()) {
            builder.addHeader(key, Objects.requireNonNull(commonParams.get(key))).build();
        }
        if (request.method().equalsIgnoreCase("POST")) {
            //获取contentType
            if (requestBody != null && requestBody.contentType() != null) {
                String subtype;
                MediaType contentType = requestBody.contentType();
                subtype = contentType.subtype(); //子类型，例："octet-stream"
                //提交Json格式的body参数
                if (subtype.contains("json")) {
                    String oriRequestBody = bodyToString(requestBody);
                    JSONObject jsonObject;
                    try {
                        // A body that is not a JSON object, including the fallback text from
                        // bodyToString, raises JSONException. The original body is then posted as
                        // is.
                        jsonObject = new JSONObject(oriRequestBody);
                        //添加公共参数
                        if (!TextUtils.isEmpty(token)) {
                            // Token is added only when non-empty, while brandCode and timestamp
                            // are always written and overwrite same-named fields.
                            jsonObject.put("token", token);
                        }
                        jsonObject.put("brandCode", brandCode);
                        jsonObject.put("timestamp", timestamp);
                        requestBody = RequestBody.create(requestBody.contentType(), jsonObject.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (subtype.contains("form") && requestBody instanceof FormBody) {
                    FormBody.Builder formBodyBuilder = new FormBody.Builder();
                    FormBody formFody = (FormBody) requestBody;
                    //把原来的参数添加到新的构造器
                    for (int i = 0; i < formFody.size(); i++) {
                        String value = formFody.encodedValue(i);
                        formBodyBuilder.addEncoded(formFody.encodedName(i), value);
                    }
                    //添加公共参数
                    if (!TextUtils.isEmpty(token)) {
                        // Here, unlike JSON, an existing field named token or timestamp is kept,
                        // and a second one is appended after it.
                        formBodyBuilder.add("token", token);
                    }
                    formBodyBuilder.add("brandCode", brandCode);
                    formBodyBuilder.add("timestamp", timestamp);

                    requestBody = formBodyBuilder.build();
                }
            }
            //把新的body添加到原有builder中
            if (requestBody != null) {
                builder.post(requestBody);
            }
        }
        return chain.proceed(builder.build());
    }

    // 请求主体转String
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Uuid and DeviceID both carry the same device id, and token is left out when empty. osVersion
     * is the SDK level as a decimal string, for example "24".
     */
    private Map<String, String> getHeaders(String token, String brandCode, String timestamp) {
        Map<String, String> headMap = new HashMap<>();
        headMap.put(HttpHeaderKeyConstant.HEADER_KEY_UUID, IdentifierHelper.getInstance().getDeviceId());
        // 固定传 APP
        headMap.put(HttpHeaderKeyConstant.HEADER_KEY_CLIENT_ID, "APP");
        headMap.put(HttpHeaderKeyConstant.HEADER_KEY_VERSION_CODE, String.valueOf(AppUtils.getAppVersionCode()));
        headMap.put(HttpHeaderKeyConstant.HEADER_KEY_DEVICE_ID, IdentifierHelper.getInstance().getDeviceId());
        if (!TextUtils.isEmpty(token)) {
            headMap.put(HttpHeaderKeyConstant.HEADER_KEY_TOKEN, token);
        }
        headMap.put(HttpHeaderKeyConstant.HEADER_KEY_BRAND_CODE, brandCode);
        headMap.put(HttpHeaderKeyConstant.HEADER_KEY_TIMESTAMP, timestamp);
        headMap.put(HttpHeaderKeyConstant.HEADER_OS, "android");
        //上送SDK版本号，比如：24
        headMap.put(HttpHeaderKeyConstant.HEADER_OS_VERSION, String.valueOf(Build.VERSION.SDK_INT));
        return headMap;
    }

}

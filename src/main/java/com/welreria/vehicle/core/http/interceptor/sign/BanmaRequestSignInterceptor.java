/*
 * Signs requests aimed at the API host. It takes the path relative to the host, reuses or creates
 * a timestamp header, and extracts a payload string from the body or query. SignUtils then turns
 * these into the sign header, sent alongside app-type. Requests to other hosts pass through
 * unsigned.
 */
package com.welreria.vehicle.core.http.interceptor.sign;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.welreria.vehicle.core.constant.VehicleCoreConstant;
import com.welreria.vehicle.core.http.interceptor.HttpHeaderKeyConstant;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * <pre>
 *     功能描述：Banma请求签名拦截器
 * </pre>
 */
public class BanmaRequestSignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String url = request.url().toString();
        // With host "<host>" and URL "<host>/a/b?x=1", the signed path is "/a/b?x=1", query
        // included.
        if (!TextUtils.isEmpty(url) && url.startsWith(VehicleCoreConstant.getApiHost())) {
            String apiUrlHost = VehicleCoreConstant.getApiHost();
            String path = url.replace(apiUrlHost, "");
            // Reusing a timestamp set by an earlier interceptor keeps the signed value equal to
            // the one sent. Otherwise a fresh value is generated and added.
            String timestamp = request.header(HttpHeaderKeyConstant.HEADER_KEY_TIMESTAMP);
            if (TextUtils.isEmpty(timestamp)) {
                timestamp = String.valueOf(System.currentTimeMillis());
                builder.addHeader(HttpHeaderKeyConstant.HEADER_KEY_TIMESTAMP, timestamp);
            }
            // Methods other than POST and GET sign an empty payload.
            String data = "";
            if (request.method().equalsIgnoreCase("POST")) {
                data = getMethodPostData(request);
            } else if (request.method().equalsIgnoreCase("GET")) {
                data = getMethodGetData(request);
            }
            builder.addHeader(HttpHeaderKeyConstant.HEADER_KEY_APP_TYPE, VehicleCoreConstant.getBanmaRequestSignAppType());
            builder.addHeader(HttpHeaderKeyConstant.HEADER_KEY_SIGN, SignUtils.sign(VehicleCoreConstant.getBanmaRequestSignAppType(),
                    path, timestamp, data, VehicleCoreConstant.getBanmaRequestSignPrivateKey()));
        }
        return chain.proceed(builder.build());
    }


    /**
     * Splits an encoded query into name/value pairs, in order and without decoding. "a=1&b&c="
     * gives a="1", b=null and c="". A repeated name keeps its first position but takes its last
     * value.
     */
    private static Map<String, String> queryStringToNamesAndValues(String query) {
        Map<String, String> result = new LinkedHashMap<>();
        // The <= bound makes a trailing "&" produce an entry with an empty name and a null value.
        for (int pos = 0, limit; pos <= query.length(); pos = limit + 1) {
            int ampersandOffset = query.indexOf('&', pos);
            limit = ampersandOffset != -1 ? ampersandOffset : query.length();
            int equalsOffset = query.indexOf('=', pos);
            if (equalsOffset == -1 || equalsOffset > limit) {
                result.put(query.substring(pos, limit), null);
            } else {
                result.put(query.substring(pos, equalsOffset), query.substring(equalsOffset + 1, limit));
            }
        }
        return result;
    }

    /**
     * Returns the raw, still-encoded value of the data parameter when present. Otherwise it
     * returns the whole parameter map as JSON, or "" when there is no query.
     */
    private String getMethodGetData(Request request) {
        String encodedQuery = request.url().encodedQuery() != null ? request.url().encodedQuery() : "";
        if (encodedQuery.isEmpty()) {
            return "";
        }
        Map<String, String> dataMap = queryStringToNamesAndValues(encodedQuery);
        if (dataMap == null || dataMap.isEmpty()) {
            return "";
        }
        String dataValue = dataMap.get("data");
        if (dataValue != null) {
            return dataValue;
        }
        return GsonUtils.toJson(dataMap);
    }

    /**
     * A JSON body is signed as its full text, and a form body by the first field named data in any
     * letter case. Other typed bodies sign "", and a POST lacking a body or content type falls
     * back to its query.
     */
    private String getMethodPostData(Request request) {
        String subtype;
        if (request.body() != null && request.body().contentType() != null) {
            MediaType contentType = request.body().contentType();
            subtype = contentType.subtype(); //子类型，例："octet-stream"
            //提交Json格式的body参数
            if (subtype.contains("json")) {
                return bodyToString(request.body());
            } else if (subtype.contains("form") && request.body() instanceof FormBody) {
                FormBody formFody = (FormBody) request.body();
                //查找data参数
                for (int i = 0; i < formFody.size(); i++) {
                    if (formFody.name(i).equalsIgnoreCase("data")) {
                        return formFody.value(i);
                    }
                }
            }
            return "";

        } else {
            return getMethodGetData(request);
        }

    }

    // 请求主体转String
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}

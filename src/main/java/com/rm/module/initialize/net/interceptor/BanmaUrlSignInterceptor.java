/*
 * Signs requests whose URL starts with the Cyderen host. It reduces the URL to its path and query,
 * picks a data string from the body or the query, and adds timestamp, app-type and sign headers
 * before passing the request on. getMethodPostData falls back to getMethodGetData when the body
 * gives nothing usable, and for the paths in signUrls the data is first run through
 * HttpSignUtils.decrypt. An existing timestamp header is reused so the header and the sign carry
 * the same value.
 */
package com.rm.module.initialize.net.interceptor;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.module.initialize.util.HttpSignUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Adds app-type and sign headers to requests under the Cyderen host. The sign covers the path, the
 * timestamp header and a data string taken from the body or the query.
 */
public class BanmaUrlSignInterceptor implements Interceptor {

    /**
     * 需要秘钥生成签名的接口
     */
    private static List<String> signUrls = new ArrayList<>();
    /**
     * Cut from the host to form the prefix that is removed from the URL, so the remainder starts
     * with this segment and can match the signUrls entries.
     */
    private static final String FIRST_PATH_SEGMENT = "/app-mp";

    static {
        signUrls.add("/app-mp/uais/1.1/queryReentryStatus");
        signUrls.add("/app-mp/uais/1.1/mpLogingByFaceId");
        signUrls.add("/app-mp/uais/1.1/getToken");
    }

    /**
     * Splits a raw query into names and values in order. Values stay percent-encoded, a later
     * duplicate name overwrites the earlier value, and a piece with no '=' is kept as a name with
     * a null value. Example "a=1&b": the first pass puts a→"1" and sets pos to 3, the loop's ++
     * steps past the '&', the second pass puts b→null, and pos 6 ends the loop. A trailing '&'
     * adds an empty name with null.
     */
    private static Map<String, String> queryStringToNamesAndValues(String encodedQuery) {
        Map<String, String> result = new LinkedHashMap();

        for (int pos = 0; pos <= encodedQuery.length(); ++pos) {
            int ampersandOffset = encodedQuery.indexOf('&', pos);
            if (ampersandOffset == -1) {
                ampersandOffset = encodedQuery.length();
            }

            int equalsOffset = encodedQuery.indexOf('=', pos);
            String value;
            // The '=' counts only if it comes before the next '&'; in "a&b=1" the '=' at 3 lies
            // past the '&' at 1, so "a" is taken as a bare name.
            if (equalsOffset != -1 && equalsOffset <= ampersandOffset) {
                String name = encodedQuery.substring(pos, equalsOffset);
                value = encodedQuery.substring(equalsOffset + 1, ampersandOffset);
                result.put(name, value);
            } else {
                value = encodedQuery.substring(pos, ampersandOffset);
                result.put(value, null);
            }

            // Jumps to the '&'; the loop's increment then skips it.
            pos = ampersandOffset;
        }
        return result;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        String url = request.url().toString();
        if (TextUtils.isEmpty(url)) {
            return chain.proceed(requestBuilder.build());
        }
        // Requests to any other host pass through unchanged.
        if (!url.startsWith(BaseUrlConfig.getCyderenHost())) {
            return chain.proceed(requestBuilder.build());
        }
        String banmaUrlPrefix = BaseUrlConfig.getCyderenHost().replace(FIRST_PATH_SEGMENT, "");
        if (url.contains(banmaUrlPrefix)) {
            url = url.replace(banmaUrlPrefix, "");
        }

        String timestamp = request.header("timestamp");
        if (TextUtils.isEmpty(timestamp)) {
            timestamp = String.valueOf(System.currentTimeMillis());
            requestBuilder.addHeader("timestamp", timestamp);
        }

        String data = "";
        if ("POST".equalsIgnoreCase(request.method())) {
            data = getMethodPostData(request);
        } else if ("GET".equalsIgnoreCase(request.method())) {
            data = getMethodGetData(request);
        }
        // The match is exact on path plus query, so a listed path has its data decrypted only when
        // the URL carries no query.
        if (signUrls.contains(url)) {
            data = HttpSignUtils.decrypt(data, HttpSignUtils.PRIVATEKEY);
        }
        requestBuilder.addHeader("app-type", "roewe");
        // The sign covers the reduced URL including any query, the timestamp sent in the header,
        // and the chosen data.
        String sign = HttpSignUtils.sign("roewe", url, timestamp, data, HttpSignUtils.PRIVATEKEY);
        requestBuilder.addHeader("sign", sign);
        return chain.proceed(requestBuilder.build());
    }

    private String getMethodGetData(Request request) {
        String encodedQuery = request.url().encodedQuery() != null ? request.url().encodedQuery() : "";
        if (encodedQuery.isEmpty()) {
            return "";
        }
        Map<String, String> signParams = queryStringToNamesAndValues(encodedQuery);
        String data = "";
        if (signParams == null || signParams.isEmpty()) {
            return data;
        }
        // A query parameter named "data" is used on its own, still percent-encoded; otherwise all
        // parameters are serialized to JSON in query order.
        if (signParams.get("data") != null) {
            return signParams.get("data");
        }
        data = GsonUtils.toJson(signParams);
        return data;
    }

    private String getMethodPostData(Request request) {
        String data = "";
        if (request.body() != null) {
            MediaType mediaType = request.body().contentType();
            // Without a content type the body is ignored and the query supplies the data.
            if (mediaType == null) {
                return getMethodGetData(request);
            }
            String subtype = mediaType.subtype();
            // JSON bodies are signed as their full UTF-8 text and form bodies only by the first
            // field named "data", compared without case. Any other subtype, or a form body that is
            // not a FormBody, signs an empty string.
            if (subtype.contains("json")) {
                data = bodyToString(request.body());
            } else if (subtype.contains("form")) {
                if ((request.body() instanceof FormBody)) {
                    FormBody formBody = (FormBody) request.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        if ("data".equalsIgnoreCase(formBody.name(i))) {
                            data = formBody.value(i);
                            break;
                        }
                    }
                }
            }
            return data;
        }
        // A POST with no body signs its query instead.
        return getMethodGetData(request);
    }

    /**
     * Copies the body into a buffer and reads it as UTF-8; a null body yields "", and an
     * IOException yields the text "did not work", which is then signed.
     */
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}

/*
 * Adds common headers to every request and, for POST requests whose body has a JSON content
 * subtype, rewrites the body to add token, brand and timestamp fields. The headers come from
 * getDefaultHeader, which is rebuilt per request, so each request gets a fresh random Uuid and the
 * login state current at that moment from the routed login service. The JSON path turns the body
 * into text with bodyToString, parses it, adds the fields and re-creates the body with the
 * original content type.
 */
package com.welreria.groupchat.zclkxy.easeim.common.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.kit.identifier.IdentifierHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalRequestParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        RequestBody originalBody = originalRequest.body();

        Request.Builder newRequestBuilder = originalRequest.newBuilder();
        Map<String, String> headers = getDefaultHeader();
        for (String key : headers.keySet()) {
            // addHeader appends rather than replaces, so a same-named header already on the
            // original request stays alongside. The build() result is discarded; only the
            // builder's state carries forward.
            newRequestBuilder.addHeader(key, Objects.requireNonNull(headers.get(key))).build();
        }

        if ("POST".equalsIgnoreCase(originalRequest.method())) {
            // The token is fetched here for the body rewrite, separately from the fetch inside
            // getDefaultHeader.
            String token = RouterManager.getInstance().getService(ILoginService.class).getUserToken();
            if (originalBody != null) {
                MediaType mediaType = originalBody.contentType();

                if (mediaType != null) {
                    String subType = mediaType.subtype();

                    // Subtypes are matched by substring, so "json" matches application/json as
                    // well as subtypes such as "vnd.x+json"; a body without a content type is sent
                    // unchanged.
                    if (subType.contains("json")) {
                        originalBody = processApplicationJsonRequestBody(originalBody, token);
                    } else if (subType.contains("form")) {
                    }
                }
            }

            // When the JSON rewrite returns null, no post call is made, and the builder keeps the
            // original method and body copied by newBuilder.
            if (originalBody != null) {
                newRequestBuilder.post(originalBody);
            }
        }
        return chain.proceed(newRequestBuilder.build());
    }

    /**
     * Serializes a body to UTF-8 text by writing it into an okio Buffer. A null body yields an
     * empty string, and an IOException yields a fixed text instead of propagating.
     */
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request == null) {
                return "";
            }
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Parsing an empty or non-object body throws JSONException, which is caught and makes the
     * method return null. Example: {"a":1} with token "t" becomes
     * {"a":1,"token":"t","brandCode":"1","timestamp":"<millis>"}, and put overwrites any existing
     * keys with those names.
     */
    private RequestBody processApplicationJsonRequestBody(RequestBody oldBody, String token) {

        String statussss = bodyToString(oldBody);
        JSONObject object = null;
        try {
            object = NBSJSONObjectInstrumentation.init(statussss);
            if (!TextUtils.isEmpty(token)) {
                object.put("token", token);
            }
            object.put("brandCode", "1");
            object.put("timestamp", String.valueOf(System.currentTimeMillis()));
            return RequestBody.create(oldBody.contentType(), NBSJSONObjectInstrumentation.toString(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only FormBody bodies are changed; other body types are returned as they are. A second form
     * holds token (when non-empty), brandCode "4" and timestamp, and both encoded texts are joined
     * with "&", which is omitted when the old body is empty. Example: a=1 with token t gives
     * a=1&token=t&brandCode=4&timestamp=<millis>.
     */
    private RequestBody processFormDataRequestBody(RequestBody oldBody, String token) {
        RequestBody newBody = oldBody;
        if (oldBody instanceof FormBody) {
            FormBody formBody;
            if (!TextUtils.isEmpty(token)) {
                formBody = new FormBody.Builder().add("token", token).add("brandCode", "4").add("timestamp", String.valueOf(System.currentTimeMillis())).build();
            } else {
                formBody = new FormBody.Builder().add("brandCode", "4").add("timestamp", String.valueOf(System.currentTimeMillis())).build();
            }

            String oldParamsJson = bodyToString(oldBody);
            String newFormBodyJson = bodyToString(formBody);

            String totalParamJson = oldParamsJson + (oldParamsJson.length() > 0 ? "&" : "") + newFormBodyJson;

            newBody = RequestBody.create(oldBody.contentType(), totalParamJson);
        }

        return newBody;
    }

    /**
     * 默认请求头：Uuid、x-client-id、versionCode、DeviceID、Model，以及已登录时的token和userid
     */
    private Map<String, String> getDefaultHeader() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Uuid", UUID.randomUUID().toString());
        headers.put("x-client-id", "APP");
        headers.put("versionCode", "" + AppUtils.getAppVersionCode());
        headers.put("DeviceID", IdentifierHelper.getInstance().getDeviceId());
        headers.put("Model", "ehs");
        // token and userid go into the map only when non-empty, so logged-out requests omit them
        // rather than sending blank headers.
        String token = RouterManager.getInstance().getService(ILoginService.class).getUserToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        String userId = RouterManager.getInstance().getService(ILoginService.class).getUserId();
        if (!TextUtils.isEmpty(userId)) {
            headers.put("userid", userId);
        }
        return headers;
    }


}

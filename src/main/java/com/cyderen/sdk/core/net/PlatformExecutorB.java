package com.cyderen.sdk.core.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.net.request.HttpRequest;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Executor of the platform-"B" gateway: the request goes to its URL plus "&lt;apiVersion&gt;/&lt;apiName&gt;"
 * with its parameters (JSON body, form fields, or query for a GET) and the tokens in the headers;
 * the reply is the field named by the request's data field when the reply has it.
 */
public class PlatformExecutorB implements HttpExecutor {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    @Override
    public String getPlatform() {
        return "B";
    }

    @Override
    public String execute(HttpRequest request) throws Exception {
        try (Response response = RetrofitUtils.getClient().newCall(build(request)).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("http " + response.code());
            }
            return pickData(request, response.body().string());
        }
    }

    @Override
    public Bitmap execute4Bitmap(HttpRequest request) throws Exception {
        try (Response response = RetrofitUtils.getClient().newCall(build(request)).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("http " + response.code());
            }
            return BitmapFactory.decodeStream(response.body().byteStream());
        }
    }

    protected String url(HttpRequest request) {
        String url = request.getUrl();
        if (TextUtils.isEmpty(url)) {
            url = RetrofitUtils.getBaseUrl();
        } else if (!url.contains("://")) {
            url = RetrofitUtils.getBaseUrl() + (url.startsWith("/") ? url.substring(1) : url);
        }
        if (!TextUtils.isEmpty(request.getApiName())) {
            url = (url.endsWith("/") ? url : url + "/") + request.getApiVersion() + "/" + request.getApiName();
        }
        return url;
    }

    @SuppressWarnings("unchecked")
    protected Request build(HttpRequest request) {
        Map<String, Object> params = request.getParams();
        Request.Builder builder = new Request.Builder();
        String token = "banma".equals(request.getRequestTokenType()) ? BMFramework.getTokenA() : BMFramework.getTokenB();
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        if (!TextUtils.isEmpty(request.getRequestOemCode())) {
            builder.header("oemCode", request.getRequestOemCode());
        }
        builder.header("deviceId", BMFramework.getDeviceId());
        if ("get".equalsIgnoreCase(request.getHttpMethod())) {
            HttpUrl.Builder url = HttpUrl.get(url(request)).newBuilder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return builder.url(url.build()).get().build();
        }
        RequestBody body;
        if ("form".equalsIgnoreCase(request.getPostBodyType())) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            body = form.build();
        } else {
            body = RequestBody.create(JSON_TYPE, params == null ? "{}" : JSON.toJSONString(params));
        }
        return builder.url(url(request)).post(body).build();
    }

    /**
     * The data field of the reply, or the whole reply when it has none.
     */
    protected String pickData(HttpRequest request, String body) {
        String field = request.getDataField();
        if (TextUtils.isEmpty(field)) {
            return body;
        }
        try {
            JSONObject object = new JSONObject(body);
            return object.has(field) ? object.getString(field) : body;
        } catch (Exception e) {
            return body;
        }
    }
}

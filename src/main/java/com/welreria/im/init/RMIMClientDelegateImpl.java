/*
 * Supplies the IM SDK with user data and HTTP transport. Login details come from the ILoginService
 * found through the router. doNetwork validates its arguments, posts the params as a JSON body on
 * one shared OkHttp client, and reports the result asynchronously through OnNetResponse. Access
 * goes through a lazily created singleton.
 */
package com.welreria.im.init;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.imsdk.common.OnNetResponse;
import com.welreria.imsdk.common.RMIMCallBack;
import com.welreria.imsdk.common.RMIMClientDelegate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class RMIMClientDelegateImpl implements RMIMClientDelegate {
    private static final String TAG=RMIMClientDelegateImpl.class.getName();
    /**
     * Declared volatile so that the double-checked getInstance never sees a partly built instance.
     */
    private static volatile RMIMClientDelegateImpl instance;
    private final OkHttpClient okHttpClient;

    private RMIMClientDelegateImpl(){
        // Shared by all requests. Failed connections are retried, and connecting or reading may
        // each take at most 15 seconds before the call fails through onFailure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .readTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS);
        okHttpClient = NBSOkHttp3Instrumentation.builderInit(builder);
    }

    public static RMIMClientDelegateImpl getInstance() {
        if (instance == null) {
            synchronized (RMIMClientDelegateImpl.class)
            {
                if (instance == null) {
                    instance = new RMIMClientDelegateImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void getPhoneNumber(RMIMCallBack callBack) {

    }

    @Override
    public void setPhoneNumber(String phoneNumber) {

    }

    /**
     * Hands back the user id and phone joined by "_"; for example, id u1 and phone p1 give
     * "u1_p1". It returns an empty string when no login service is registered.
     */
    @Override
    public void getAuthCode(RMIMCallBack callBack) {
        callBack.call(getUserPhoneAndUserId());
    }

    @Override
    public String getLocalToken() {
        ILoginService userInfoService = RouterManager.getInstance().getService(ILoginService.class);
        String token = "";
        if (null != userInfoService) {
            token = userInfoService.getUserToken();
        }
        return token;
    }

    /**
     * Each validation failure reports code -1 with a message and returns before any request is
     * built. A null onNetResponse silences these failures, but validation still stops the call.
     */
    @Override
    public void doNetwork(String url, Map<String, String> headers, Map<String, Object> params, OnNetResponse onNetResponse) {
        //OkHttp 为空
        if (okHttpClient == null) {
            if(onNetResponse!=null) {
                onNetResponse.onFailure(-1, "初始化失败");
            }
            return;
        }

        //url校验
        if (TextUtils.isEmpty(url)) {
            if(onNetResponse!=null) {
                onNetResponse.onFailure(-1, "url非法值");
            }
            return;
        }

        //headers校验
        if (headers != null) {
            // A single null key or value rejects the whole call. A null map is rejected too, so
            // callers must pass an empty map when there are no headers.
            for (Map.Entry<String, String> headersEntry : headers.entrySet()) {
                if (headersEntry.getKey() == null || headersEntry.getValue() == null) {
                    if(onNetResponse!=null) {
                        onNetResponse.onFailure(-1, "heads非法值");
                    }
                    return;
                }
            }
        } else {
            if(onNetResponse!=null) {
                onNetResponse.onFailure(-1, "heads非法值");
            }
            return;
        }

        //body校验，参数值为空时获取body，默认赋值一个map
        Map<String, Object> pmap;
        // Null params become an empty map, so the request body is then the JSON {}.
        if (params == null) {
            pmap = new HashMap<>();
        } else {
            pmap = params;
        }
        Request.Builder builder = new Request.Builder().url(url).headers(Headers.of(headers));
        MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

        JSONObject jsonObject = new JSONObject(pmap);
        RequestBody requestBody = RequestBody.create(jsonMediaType, NBSJSONObjectInstrumentation.toString(jsonObject));
        Request request = builder.post(requestBody).build();
        // Runs asynchronously, so both callbacks run on an OkHttp worker thread rather than the
        // caller's thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(onNetResponse!=null) {
                    onNetResponse.onFailure(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status code, including error codes, is delivered to onResponse as the body
                // text. Reading the body with string() consumes and closes it, and when there is
                // no listener the body is closed directly.
                if (response != null && response.body() != null) {
                    if(onNetResponse!=null){
                        onNetResponse.onResponse(response.body().string());
                    } else {
                        response.body().close();
                    }
                }
            }
        });
    }

    private String getUserPhoneAndUserId() {
        ILoginService service = RouterManager.getInstance().getService(ILoginService.class);
        if (null != service) {
            return service.getUserId() + "_" + service.getPhoneNum();
        }
        return "";
    }
}

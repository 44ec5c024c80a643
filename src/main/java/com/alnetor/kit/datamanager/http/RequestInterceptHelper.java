/*
 * Rewrites outgoing OkHttp requests through registered IRequestInterceptor handlers. Handlers are
 * checked in registration order against the full request URL. Each match edits a shared builder,
 * and the request built from it is sent on down the chain.
 */
package com.alnetor.kit.datamanager.http;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptHelper implements Interceptor {
    /**
     * LinkedHashMap keeps insertion order. Re-adding an existing key replaces the handler but
     * keeps its original position.
     */
    private final HashMap<String, IRequestInterceptor> requestInterceptors = new LinkedHashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        Request.Builder builder = originRequest.newBuilder();
        String url = originRequest.url().toString();
        for (String item : requestInterceptors.keySet()) {
            IRequestInterceptor interceptor = requestInterceptors.get(item);
            // Every handler receives the unmodified original request, so it cannot see edits that
            // earlier handlers made to the builder.
            if (interceptor != null && interceptor.needIntercept(url)) {
                interceptor.doIntercept(originRequest, builder);
                // A matching handler whose isTransmit returns true (the default) stops the scan,
                // so later handlers are not consulted.
                if (interceptor.isTransmit()) {
                    break;
                }
            }
        }
        // Sent even when no handler matched; the request is then an unchanged copy of the
        // original.
        return chain.proceed(builder.build());
    }

    /**
     * 需要根据自己的业务来进行具体的处理
     */
    public void addInterceptor(String key, IRequestInterceptor interceptor) {
        requestInterceptors.put(key, interceptor);
    }

    /**
     * 移除特定的实现类
     */
    public void removeInterceptor(String key) {
        requestInterceptors.remove(key);
    }
}

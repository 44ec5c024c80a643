package com.alnetor.kit.datamanager.http;

import okhttp3.Request;

/**
 * 可以在并行开发的时候对 接口进行个性配置
 */
public interface IRequestInterceptor {
    /**
     * request 是否需要拦截的操作
     */
    boolean needIntercept(String url);

    /**
     * 具体的操作
     */
    void doIntercept(Request request, Request.Builder builder);

    /**
     * 返回 true 时拦截一次之后不再继续往下进行拦截， 默认返回 true
     */
    default public boolean isTransmit(){
        return true;
    }
}

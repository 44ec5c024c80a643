/*
 * Offers one generic POST whose target URL, headers and body are all picked per call, with the
 * reply read as a Gson JsonObject.
 */
package com.welreria.im.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IMDelegateApi {

    /**
     * 通过POST请求请求数据，请求头与请求体由参数传入
     */
    @POST
    Observable<JsonObject> doNetWork(@Url String url, @HeaderMap Map<String, String> headers, @Body Map<String, Object> body);
}

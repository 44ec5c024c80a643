/*
 * A Retrofit service with one form-encoded POST that sends a token and a context and gets back a
 * string wrapped in BaseResponse. Its path is relative to the shop base URL.
 */
package com.welreria.shop.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.shop.constant.Constants;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopApi {

    /**
     * 获取用户userId
     */
    @FormUrlEncoded
    @POST(Constants.WEBVIEW_GET_NATIVE_USERID)
    Observable<BaseResponse<String>> getUserId(@Field("token") String token,
                                               @Field("context") String context);
}

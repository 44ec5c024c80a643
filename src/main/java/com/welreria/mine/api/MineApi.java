/*
 * Declares Retrofit endpoints whose responses arrive wrapped in BaseResponseBean. Some use fixed
 * paths; others take their URL on each call.
 */
package com.welreria.mine.api;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.welreria.mine.bean.bo.BaseResponseBean;
import com.welreria.mine.bean.bo.MpCodeResponseBean;
import com.welreria.mine.bean.bo.Rx5EquityResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

@BusinessScope
public interface MineApi {
    /**
     * 身份匹配接口
     */
    @FormUrlEncoded
    @POST("saicas/1.0/checkIsMatch")
    Observable<BaseResponseBean<Rx5EquityResponseBean>> checkIsMatch(@FieldMap Map<String,String> params);

    /**
     * Caller-supplied headers apply to this request alone, and the params map is serialized as the
     * body by the configured converter.
     */
    @POST
    Observable<BaseResponseBean<Boolean>> isShowMyRight(@Url String url, @HeaderMap Map<String,String> headers, @Body Map<String, Object> params);

    @GET
    Observable<BaseResponseBean<MpCodeResponseBean>> getMpCode(@Url String url, @Query("brandCode") String brandCode, @Query("outPath") String outPath, @Query("userId") String userId);
    @Headers({"watch-man-id:watchManSocialApi"})
    @POST
    Observable<BaseResponseBean<String>> launch(@Url String url1, @Body Map<String, Object> hashMap);

    /**
     * Because of the leading slash, this path resolves from the host root, not under the base
     * URL's path.
     */
    @FormUrlEncoded
    @POST("/app-mp/uais/1.1/fetchCcmUserInfoV2")
    Observable<BaseResponseBean<String>> getTotalPoint(@Field("data") String args);

}

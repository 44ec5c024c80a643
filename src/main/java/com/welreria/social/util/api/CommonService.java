/*
 * Declares Retrofit calls that return RxJava Observables for a user's bound vehicles and for user
 * info. Both calls send a token and a brand code as query parameters.
 */
package com.welreria.social.util.api;

import com.google.gson.JsonObject;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;
import com.welreria.social.model.bo.BindCarResponseInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 查询所有车辆接口
 */
public interface CommonService {

    /**
     * 获取车辆列表
     */
    @GET("vowner/1.0/findWeakAndStrongBindInfo")
    Observable<BaseBanmaResponse<BindCarResponseInfo>> findWeakAndStrongBindInfo(@Query("token") String token,
                                                                                 @Query("brandCode") String systemId);

    /**
     * This POST has no body and sends only query parameters. The raw JsonObject response is left
     * for the caller to parse.
     */
    @POST("uais/1.1/fetchCcmUserInfoV2")
    Observable<JsonObject> fetchCcmUserInfoV2(@Query("token") String token,
                                              @Query("brandCode") String systemId);
}

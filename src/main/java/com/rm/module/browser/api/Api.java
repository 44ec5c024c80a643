package com.rm.module.browser.api;

import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Browser calls to the Cyderen app-mp backend (base URL ends in "/app-mp/").
 */
public interface Api {

    /**
     * The user's id for an H5 page (the bridge's getUserId), looked up by the login token and
     * user identifier.
     */
    @FormUrlEncoded
    @POST("uais/1.0/getUserId")
    Observable<BaseBanmaResponse<String>> getUserId(@Field("token") String token, @Field("user_id") String userId);
}

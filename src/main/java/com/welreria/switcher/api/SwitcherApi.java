/*
 * Declares two Retrofit endpoints that return RxJava Observables. Their paths are relative to the
 * base URL of the Retrofit instance that builds this interface.
 */
package com.welreria.switcher.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.switcher.bean.bo.AppStartIntentResponseBean;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;
import com.welreria.switcher.bean.bo.ChangeTokenResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SwitcherApi {
  /**
   * Sends one form field named data in a form-encoded POST body. The reply is a BaseBanmaResponse,
   * the type BaseResponseConvert turns into a BaseResponse.
   */
  @FormUrlEncoded
  @POST("user/1.0/changeMPToken")
  Observable<BaseBanmaResponse<ChangeTokenResponse>> changeToken(
      @Field("data") String data
      );

  /**
   * Each map entry becomes a query parameter, and the reply is already typed as BaseResponse.
   */
  @GET(value = "app-mp/saic-support/1.0/getElasticFrame")
  Observable<BaseResponse<AppStartIntentResponseBean>> getActivityInfo(
      @QueryMap Map<String,String> map
  );
}

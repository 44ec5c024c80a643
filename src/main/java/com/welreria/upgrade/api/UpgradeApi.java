/*
 * Retrofit endpoint for the version lookup: a form-encoded POST to a URL passed on each call, with
 * the whole request sent in one field named data.
 */
package com.welreria.upgrade.api;

import com.welreria.upgrade.bean.bo.AppUpdateResponseBean;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UpgradeApi {

    @FormUrlEncoded
    @POST
    Observable<BaseBanmaResponse<AppUpdateResponseBean>> fingVersionInfo(@Url String url, @Field("data") String data);

}

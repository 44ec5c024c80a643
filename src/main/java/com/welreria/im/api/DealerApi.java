/*
 * Declares two form-encoded POST calls, one for branch cities and one for branch search; each
 * sends a single string in the form field "data" and returns the raw wrapper type that
 * BaseResponseConvert accepts.
 */
package com.welreria.im.api;

import com.welreria.im.bean.bo.AllBranchCityResponse;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;
import com.welreria.im.bean.bo.SearchBranchInfoListResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DealerApi {

    @FormUrlEncoded
    @POST("saicbi/1.0/getAllBranchCityV2")
    Observable<BaseBanmaResponse<AllBranchCityResponse>> getAllBranchCity(@Field("data") String requestBean);

    @FormUrlEncoded
    @POST("saicbi/1.0/searchBranchInfoListV2")
    Observable<BaseBanmaResponse<SearchBranchInfoListResponse>> searchBranchInfoList(@Field("data") String requestBean);
}

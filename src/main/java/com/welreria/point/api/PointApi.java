/*
 * Retrofit declarations for the three points endpoints, with paths from UrlConstants. Each call
 * sends its whole request as one string named "data": a form field for the two POSTs and a query
 * parameter for the GET. The record query returns a JsonObject payload and the other two return a
 * string.
 */
package com.welreria.point.api;

import com.google.gson.JsonObject;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;
import com.welreria.point.constant.UrlConstants;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PointApi {

    /**
     * 会员信息查询接口（我的积分详情）
     */
    @FormUrlEncoded
    @POST(UrlConstants.MEMBER_INFO)
    Observable<BaseBanmaResponse<String>> getTotalPoint(
            @Field("data") String data);

    /**
     * 即将过期的的积分
     */
    @FormUrlEncoded
    @POST(UrlConstants.EXPIRED_POINTS)
    Observable<BaseBanmaResponse<String>> getExpiredPoints(
            @Field("data") String data);

    /**
     * 会员积分明细查询
     */
    @GET(UrlConstants.POINT_RECORD)
    Observable<BaseBanmaResponse<JsonObject>> getPointRecord(
            @Query("data") String data);
}

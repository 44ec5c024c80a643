/*
 * Declares ten Retrofit endpoints, each returned as an RxJava Observable that sends its request
 * when subscribed. Eight of them post a form-encoded body whose single field, data, carries the
 * whole request as a string, so callers must serialize their parameters into that string first.
 * getAllBranchCity posts a brandCode field instead and yields the library BaseResponse.
 * requestAllConsultantList is a GET with dealerCode and viewCode query parameters. The other
 * results arrive as BaseServiceResponse, the input type of BaseResponseConvert. Several methods
 * share one path and differ only in the type the body is parsed into.
 */
package com.welreria.serviceshop.api;

import com.google.gson.JsonObject;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.appointrepair.base.BaseServiceResponse;
import com.welreria.serviceshop.bean.bo.AllBranchCityResponseBean;
import com.welreria.serviceshop.bean.bo.CityDotListInfoResponseBean;
import com.welreria.serviceshop.bean.bo.CommentListResponseBean;
import com.welreria.serviceshop.bean.bo.ConsultantResponseAllBean;
import com.welreria.serviceshop.bean.bo.SearchBranchResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceShopDetailResponseBean;
import com.welreria.serviceshop.bean.bo.ShopInfoListResponseBean;
import com.welreria.serviceshop.bean.bo.StoreResponseInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：服务商家 API 接口
 *
 */
public interface ServiceShopMainApi {

    /**
     * 获取分销商列表
     */
    @FormUrlEncoded
    @POST("saicbi/1.0/getAllBranchCityV2")
    Observable<BaseResponse<AllBranchCityResponseBean>> getAllBranchCity(@Field("brandCode") String brandCode);

    /**
     * 新版 获取城市信息 - 带规则
     */
    @FormUrlEncoded
    @POST("saicbi/1.0/getAllBranchCityV2")
    Observable<BaseServiceResponse<CityDotListInfoResponseBean>> getCityList(@Field("data") String data);

    /**
     * Uses the same path and data field as getCityList, but leaves the body as a Gson JsonObject,
     * so the caller reads keys itself instead of relying on CityDotListInfoResponseBean's fields.
     */
    @FormUrlEncoded
    @POST("saicbi/1.0/getAllBranchCityV2")
    Observable<BaseServiceResponse<JsonObject>> getCityListJson(@Field("data") String data);

    /**
     * 新版 分店树
     */
    @FormUrlEncoded
    @POST("saicbi/1.0/searchBranchInfoListV2")
    Observable<BaseServiceResponse<ShopInfoListResponseBean>> searchBranchInfoListV2(@Field("data") String data);

    /**
     * 新版 根据分销商列表
     */
    @FormUrlEncoded
    @POST("saicbi/1.0/searchBranchInfoListV2")
    Observable<BaseServiceResponse<SearchBranchResponseBean>> getShopList(@Field("data") String data);

    /**
     * 获取店铺详情
     */
    @FormUrlEncoded
    @POST("saicbi/1.0/searchBranchInfoDetailV2")
    Observable<BaseServiceResponse<ServiceShopDetailResponseBean>> getServiceShopDetail(@Field("data") String data);

    /**
     * 获取评论数
     */
    @FormUrlEncoded
    @POST("comment/1.0/findCommentBySourceId")
    Observable<BaseServiceResponse<CommentListResponseBean>> getCommentList(@Field("data") String data);

    /**
     * 获取 预约试驾 商家列表
     */
    @FormUrlEncoded
    @POST("saicbi/1.0/searchPreSaleCenterListByR")
    Observable<BaseServiceResponse<StoreResponseInfo>> requestStoreList(@Field("data") String data);

    /**
     * 获取 预约售后 商家列表
     */
    @FormUrlEncoded
    @POST("saicbi/1.0/searchAfterSaleCenterListByR")
    Observable<BaseServiceResponse<StoreResponseInfo>> requestAfterSalesStoreList(@Field("data") String data);

    /**
     * 获取商家下的服务顾问
     */
    @GET("saicmall/1.0/getConsultantList")
    Observable<BaseServiceResponse<ConsultantResponseAllBean>> requestAllConsultantList(@Query("dealerCode") String dealerCode,@Query("viewCode") String seriesCode);


}

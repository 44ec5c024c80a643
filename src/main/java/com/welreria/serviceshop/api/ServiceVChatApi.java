/*
 * Declares four Retrofit POST endpoints, each sending a @Body object serialized by the Retrofit
 * converter and returning BaseSaleResponse, which BaseSaleResponseConvert turns into the library
 * BaseResponse. Three calls reuse SearchSaleRecommendRequest as the body; changeExclusiveSale
 * takes a free-form map, so its keys are not checked at compile time.
 */
package com.welreria.serviceshop.api;

import com.welreria.carcontrol.base.BaseSaleResponse;
import com.welreria.serviceshop.bean.bo.ServiceSaleBindResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceSaleExclusiveResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceSaleRecommendResponseBean;
import com.welreria.serviceshop.bean.dto.SearchSaleRecommendRequest;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Unlike ServiceShopMainApi, no call here is form-encoded; request data travels only in the body.
 */
public interface ServiceVChatApi {


    /**
     * 获取推荐专属管家
     */
    @POST("vcfriend/sale/standard/recommend")
    Observable<BaseSaleResponse<ServiceSaleRecommendResponseBean>> getSaleRecommend(@Body SearchSaleRecommendRequest searchSaleRecommendRequest);

    /**
     * 绑定专属管家
     */
    @POST("vcfriend/sale/standard/add")
    Observable<BaseSaleResponse<ServiceSaleBindResponseBean>> bindExclusiveSale(@Body SearchSaleRecommendRequest searchSaleRecommendRequest);

    /**
     * 获取专属管家
     */
    @POST("vcfriend/sale/standard/exclusive")
    Observable<BaseSaleResponse<ServiceSaleExclusiveResponseBean>> getSaleExclusive(@Body SearchSaleRecommendRequest searchSaleRecommendRequest);

    /**
     * 更换专属管家
     */
    @POST("vcfriend/sale/change/toc")
    Observable<BaseSaleResponse<String>> changeExclusiveSale(@Body Map<String, Object> map);
}

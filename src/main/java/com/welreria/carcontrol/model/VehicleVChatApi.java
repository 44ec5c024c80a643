/*
 * Retrofit interface that posts a parameter map as the request body to the sale exclusive endpoint
 * and emits the BaseSaleResponse that getSaleExclusive unwraps.
 */
package com.welreria.carcontrol.model;

import com.welreria.carcontrol.base.BaseSaleResponse;
import com.welreria.carcontrol.bean.bo.VehicleSaleExclusiveResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VehicleVChatApi {
    /**
     * 获取专营销售专属
     * */
    @POST("vcfriend/sale/standard/exclusive")
    Observable<BaseSaleResponse<VehicleSaleExclusiveResponseBean>> getSaleExclusive(@Body Map<String, Object> params);

}

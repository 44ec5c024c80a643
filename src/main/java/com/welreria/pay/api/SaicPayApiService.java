/*
 * Declares Retrofit endpoints for the pay gateway: one lists the available payment methods and the
 * other requests parameters for a chosen gateway. Both post a form with a single data field
 * holding a JSON string and return a BasePayResponse envelope.
 */
package com.welreria.pay.api;

import com.welreria.pay.bean.bo.BasePayResponse;
import com.welreria.pay.bean.bo.PayAliAndWxParamResponeBean;
import com.welreria.pay.bean.bo.PayModeResponseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SaicPayApiService {

    /**
     * 获取支付方式
     */
    @FormUrlEncoded
    @POST("sodpay/1.0/getPayGateway")
    Observable<BasePayResponse<List<PayModeResponseBean>>> getPayGateway(@Field("data") String paramJson);

    /**
     * 获取支付网关参数
     */
    @FormUrlEncoded
    @POST("sodpay/1.0/dopay")
    Observable<BasePayResponse<PayAliAndWxParamResponeBean>> getPayGatewayParams(@Field("data") String paramJson);
}

/*
 * Declares the pick-up-car and maintenance order calls for Retrofit. Each method POSTs a
 * form-encoded body whose single field, data, carries a string the caller has already built, and
 * returns an RxJava Observable of BaseServiceResponse that wraps a response bean. Paths have no
 * leading slash, so they resolve against the base URL of whichever Retrofit instance creates this
 * interface. An RxJava call adapter must be registered for these return types.
 */
package com.welreria.pickupcar.model;

import com.welreria.appointrepair.base.BaseServiceResponse;
import com.welreria.pickupcar.bean.bo.CancelOrderResponseBean;
import com.welreria.pickupcar.bean.bo.CreateOrderResponseBean;
import com.welreria.pickupcar.bean.bo.GetCancelReasonListResponseBean;
import com.welreria.pickupcar.bean.bo.GetPraiseInfoResponseBean;
import com.welreria.pickupcar.bean.bo.HistoryAddressResponseBean;
import com.welreria.pickupcar.bean.bo.MaintenanceBookingOrderResponseBean;
import com.welreria.pickupcar.bean.bo.OrderDetailResponseBean;
import com.welreria.pickupcar.bean.bo.OrderPriceResponseBean;
import com.welreria.pickupcar.bean.bo.PickupCarCouponResponseBean;
import com.welreria.pickupcar.bean.bo.PickupMapPathResponseBean;
import com.welreria.pickupcar.bean.bo.PickupOrderPicResponseBean;
import com.welreria.pickupcar.bean.bo.RefundDetailResponseBean;
import com.welreria.pickupcar.bean.bo.SavePraiseInfoResponseBean;
import com.welreria.pickupcar.bean.bo.SendTimeRegionResponseBean;
import com.welreria.pickupcar.bean.bo.SupportCityResponseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PickUpCarApi {

    /**
     * The string is sent unchanged under the form key data, so encoding the payload is the
     * caller's job; every method here follows this convention.
     */
    @FormUrlEncoded
    @POST("saicpadc/1.0/getSupportCity")
    Observable<BaseServiceResponse<SupportCityResponseBean>> getSupportCity(@Field("data") String data);

    @FormUrlEncoded
    @POST("saicpadc/1.0/getTimeRegion")
    Observable<BaseServiceResponse<SendTimeRegionResponseBean>> getTimeRegion(@Field("data") String data);

    @FormUrlEncoded
    @POST("saicpadc/1.0/getOrderPrice")
    Observable<BaseServiceResponse<OrderPriceResponseBean>> getOrderPrice(@Field("data") String data);

    @FormUrlEncoded
    @POST("saicpadc/1.0/createOrder")
    Observable<BaseServiceResponse<CreateOrderResponseBean>> createOrder(@Field("data") String data);

    @FormUrlEncoded
    @POST("saicpadc/1.0/getCancelReasonList")
    Observable<BaseServiceResponse<GetCancelReasonListResponseBean>> getCancelReasonList(@Field("data") String data);

    @FormUrlEncoded
    @POST("saicpadc/1.0/cancelOrder")
    Observable<BaseServiceResponse<CancelOrderResponseBean>> cancelOrder(@Field("data") String data);

    @FormUrlEncoded
    @POST("saicpadc/1.0/getHistoryAddress")
    Observable<BaseServiceResponse<HistoryAddressResponseBean>> getHistoryAddress(@Field("data") String data);

    /**
     * The payload type is Object, so the configured converter decides what comes back;
     * deleteHistoryAddress does the same.
     */
    @FormUrlEncoded
    @POST("saicpadc/1.0/addAddress")
    Observable<BaseServiceResponse<Object>> addHistoryAddress(@Field("data") String data);

    @FormUrlEncoded
    @POST("saicpadc/1.0/deleteHistoryAddress")
    Observable<BaseServiceResponse<Object>> deleteHistoryAddress(@Field("data") String data);

    @FormUrlEncoded
    @POST("saicpadc/1.0/getOrderDetail")
    Observable<BaseServiceResponse<OrderDetailResponseBean>> getOrderDetail(@Field("data") String data);

    @FormUrlEncoded
    @POST("saicpadc/1.0/getRefundDetail")
    Observable<BaseServiceResponse<RefundDetailResponseBean>> getRefundDetail(@Field("data") String data);

    @FormUrlEncoded
    @POST("saicpadc/1.0/savePraiseInfo")
    Observable<BaseServiceResponse<SavePraiseInfoResponseBean>> savePraiseInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("saicpadc/1.0/getPraiseInfo")
    Observable<BaseServiceResponse<GetPraiseInfoResponseBean>> getPraiseInfo(@Field("data") String data);

    /**
     * This is the only method here under the saicas prefix; all the others use saicpadc.
     */
    @FormUrlEncoded
    @POST("saicas/1.0/findMaintenanceBookingOrderByUser")
    Observable<BaseServiceResponse<MaintenanceBookingOrderResponseBean>> getMaintainOrderList(@Field("data") String data);

    /**
     * This path differs from ApiConstant.MAINTAIN_COUPON_LIST, which is
     * saicas/1.1/findCouponItemCanUseV2, so the two coupon lookups cannot be swapped.
     */
    @FormUrlEncoded
    @POST("saicpadc/1.0/findCouponItemCanUse")
    Observable<BaseServiceResponse<PickupCarCouponResponseBean>> getMaintainCoupons(@Field("data") String data);

    /**
     * With Retrofit's RxJava adapter this emits one response and completes, so tracking the driver
     * means subscribing again for each refresh.
     */
    @FormUrlEncoded
    @POST("saicpadc/1.0/getDriverPosition")
    Observable<BaseServiceResponse<PickupMapPathResponseBean>> getDriverPositionInfo(@Field("data") String data);

    /**
     * As with every method here, network and HTTP failures arrive through onError rather than as
     * thrown exceptions, so subscribers need an error handler.
     */
    @FormUrlEncoded
    @POST("saicpadc/1.0/getOrderCarPic")
    Observable<BaseServiceResponse<PickupOrderPicResponseBean>> getOrderCarPic(@Field("data") String data);
}

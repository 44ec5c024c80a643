/*
 * Declares the order module's Retrofit endpoints as RxJava Observables: order and after-sale
 * lists, detail and redirect URLs for several services, insurance and payment lookups, token
 * exchanges, invoice listing and mailing, and a PDF download. Most calls are form-encoded POSTs
 * whose single data field carries a request string the caller has already built. The
 * detail-address calls take a field map, and the token calls send named fields or query values.
 * Paths are relative and resolve against the Retrofit base URL, except downloadPdf, whose full URL
 * comes from the caller.
 */
package com.welreria.order.api;

import com.welreria.order.bean.bo.AccessTokenResponse;
import com.welreria.order.bean.bo.DidiDriverDetailResponseBean;
import com.welreria.order.bean.bo.EpOrderInfoResponseBean;
import com.welreria.order.bean.bo.InsOrderQueryResponseBean;
import com.welreria.order.bean.bo.InvoiceListResponseBean;
import com.welreria.order.bean.bo.OrderListResponseBean;
import com.welreria.order.bean.bo.PayResultResponseBean;
import com.welreria.order.bean.bo.PoserServiceDetailResponseBean;
import com.welreria.order.bean.bo.PrivatePileResponseBean;
import com.welreria.order.bean.bo.RefundOrderResponseBean;
import com.welreria.order.bean.bo.SaicInsuranceGetUserTokenResponseBean;
import com.welreria.order.bean.bo.SendEmailResponseBean;
import com.welreria.order.bean.bo.TasteOrderResponseBean;
import com.welreria.order.bean.bo.VehicleMallResponseBean;
import com.welreria.order.bean.bo.WashCarResponseBean;
import com.welreria.order.bean.bo.base.OrderBaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OrderMainApi {


    /**
     * 三方订单列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("uom/1.0/epOrdersV2")
    Observable<OrderListResponseBean> getOrderListData(@Field("data") String httpListRequestParams);

    /**
     * 三方订单列表(售后订单列表)
     *
     * @return
     */
    @FormUrlEncoded
    @POST("uom/1.0/epAfterSaleOrdersV2")
    Observable<RefundOrderResponseBean> getRefundOrderListData(@Field("data") String httpListRequestParams);

    /**
     * 获取售后订单详情地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("uom/1.0/getAsOrderDetailMessage")
    Observable<TasteOrderResponseBean> getRefundTasteOrderUrl(@FieldMap Map<String, String> params);

    /**
     * 获取订单详情地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("uom/1.0/epOrderInfoUrl")
    Observable<TasteOrderResponseBean> getTasteOrderUrl(@FieldMap Map<String, String> params);


    /**
     * 跳转洗车订单详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("saicwc/1.0/getAppUrl")
    Observable<WashCarResponseBean> getWashCarUrl(@Field("data") String data);

    /**
     * 专属充电桩跳转
     *
     * @return
     */
    @FormUrlEncoded
    @POST("saicpcp/1.0/uomOrderUrl")
    Observable<PrivatePileResponseBean> getPrivateRepairOrderUrl(@Field("data") String httpRequestParams);


    /**
     * 跳转车辆商城
     *
     * @return
     */
    @FormUrlEncoded
    @POST("saicmall/1.0/getOrderHtmlUrl")
    Observable<VehicleMallResponseBean> gotoVehicleUrl(@Field("data") String httpRequestParams);


    /**
     * 智能滴滴司机详情
     *
     * @param httpRequestParams
     * @return
     */
    @FormUrlEncoded
    @POST("thirdua/1.0/DidiUrlQuery")
    Observable<DidiDriverDetailResponseBean> gotoDidiDriverDetailUrl(@Field("data") String httpRequestParams);

    /**
     * 跳转服务店铺详情
     *
     * @param httpRequestParams
     * @return
     */
    @FormUrlEncoded
    @POST("supply/1.0/getAppUrl1230")
    Observable<PoserServiceDetailResponseBean> gotoPoserServiceDetail(@Field("data") String httpRequestParams);


    /**
     * 查询保险订单的状态
     *
     * @param httpRequestParams
     * @return
     */
    @FormUrlEncoded
    @POST("saicvi/1.0/insOrderQuery")
    Observable<InsOrderQueryResponseBean> insOrderQuery(@Field("data") String httpRequestParams);

    /**
     * 付款
     *
     * @param payParams
     * @return
     */
    @FormUrlEncoded
    @POST("pay/1.0/redirectPayUrl")
    Observable<PayResultResponseBean> getPayRedirectUrl(@Field("data") String payParams);


    /**
     * 换取accessToken
     *
     * @param grantType
     * @param userCode
     * @return
     */
    @GET("saicmall/1.0/getAccessToken")
    Observable<OrderBaseResponseBean<AccessTokenResponse>> getAccessToken(@Query("token") String grantType, @Query(value = "userCode") String userCode);

    /**
     * 发送邮件
     *
     * @param multip
     * @return
     */
    @FormUrlEncoded
    @POST("uom/1.1/sendInvoiceToMail")
    Observable<SendEmailResponseBean> sendInvoiceToEmail(@Field("data") String multip);

    /**
     * 保险code 换取token
     *
     * @param httpRequestParams
     * @return
     */
    @FormUrlEncoded
    @POST("saicvi/1.0/getUserToken")
    Observable<SaicInsuranceGetUserTokenResponseBean> saicInsuranceGetUserToken(@Field("data") String httpRequestParams);


    /**
     * 获取用户id接口
     *
     * @param token
     * @param context
     * @return
     */
    @FormUrlEncoded
    @POST("user/1.0/encryptContext")
    Observable<OrderBaseResponseBean<String>> getUserId(@Field("token") String token, @Field("context") String context);

    /**
     * 开票列表
     *
     * @param httpListRequestParams
     * @return
     */
    @FormUrlEncoded
    @POST("uom/1.1/queryInvoice")
    Observable<InvoiceListResponseBean> getInvoiceList(@Field("data") String httpListRequestParams);


    /**
     * 获取EpOrderInfoUrl
     *
     * @param httpListRequestParams
     * @return
     */
    @FormUrlEncoded
    @POST("uom/1.0/epOrderInfoUrl")
    Observable<EpOrderInfoResponseBean> epOrderInfoUrl(@Field("data") String httpListRequestParams);


    /**
     * 获取充电订单详情地址
     *
     * @param httpRequestParams
     * @return
     */
    @FormUrlEncoded
    @POST("supply/1.0/getPowerOrderDetailUrl")
    Observable<OrderBaseResponseBean<String>> getCarefreePowerUpOrderDetail(@Field("data") String httpRequestParams);



    /**
     *pdf下载
     *
     * @param url
     * @return
     */
    @GET
    Observable<ResponseBody> downloadPdf(@Url String url);



}

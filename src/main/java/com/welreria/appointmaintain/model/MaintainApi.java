/*
 * Declares the maintenance-booking endpoints as a Retrofit service interface, whose implementation
 * Retrofit generates at runtime. Every method takes one string and sends it under the name "data":
 * as a form field for the POST calls, or as a URL query parameter for the three GET calls. Each
 * method returns an RxJava Observable of BaseServiceResponse wrapping the typed payload. Paths
 * come from ApiConstant and are relative, so they resolve against the base URL of whichever
 * Retrofit instance creates this interface. That instance must register an RxJava 2 call adapter
 * and a converter that can build these beans, or Retrofit rejects the methods.
 */
package com.welreria.appointmaintain.model;

import com.welreria.appointrepair.base.BaseServiceResponse;
import com.welreria.appointmaintain.bean.bo.AllCarListResponseBean;
import com.welreria.appointrepair.bean.bo.ArriveTimeResponseBean;
import com.welreria.appointrepair.bean.bo.CancelBookOrderResponseBean;
import com.welreria.appointmaintain.bean.bo.CarLastStatusResponseBean;
import com.welreria.appointmaintain.bean.bo.CreateMaintainOrderResponseBean;
import com.welreria.appointrepair.bean.bo.CreateOrderResponseBean;
import com.welreria.appointmaintain.bean.bo.GetAllBranchCityResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainAfterSaleResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainCouponListResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainCreateRecordResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainDealerListResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainDetailResponBean;
import com.welreria.appointmaintain.bean.bo.MaintainEvaluteLabelResponBean;
import com.welreria.appointmaintain.bean.bo.MaintainEvaluteUrlBean;
import com.welreria.appointmaintain.bean.bo.MaintainLabourCostResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainPriceResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainRecordListResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintainServiceListResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintianAllItemResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintianRecordDetailResponseBean;
import com.welreria.appointmaintain.bean.bo.MaintianRecordEditResponseBean;
import com.welreria.appointmaintain.bean.vo.MaintianEvaluteDetailViewData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * With the standard RxJava 2 call adapter, each returned Observable is cold. No request is sent
 * until it is subscribed, and every further subscription sends the request again. The single
 * parameter, whether named appointId or data, carries the whole request value.
 */
public interface MaintainApi {
    @FormUrlEncoded
    @POST (ApiConstant.FETCH_VIN_LIST)
    Observable<BaseServiceResponse<AllCarListResponseBean>> getAllModels(@Field("data") String appointId);

    @FormUrlEncoded
    @POST (ApiConstant.GET_VEHICLE_STATUS)
    Observable<BaseServiceResponse<CarLastStatusResponseBean>> getVehicleStatus(@Field("data") String appointId);

    @FormUrlEncoded
    @POST (ApiConstant.MAINTENANCE_SERVICE_LIST)
    Observable<BaseServiceResponse<MaintainServiceListResponseBean>> getMaintainServiceList(@Field("data") String appointId);

    @FormUrlEncoded
    @POST (ApiConstant.MAINTENANCE_RECORD_LIST)
    Observable<BaseServiceResponse<MaintainRecordListResponseBean>> getMaintainRecord(@Field("data") String appointId);

    @FormUrlEncoded
    @POST (ApiConstant.MAINTENANCE_CALCULATE_PRICE)
    Observable<BaseServiceResponse<MaintainPriceResponseBean>> calculatePrice(@Field("data") String appointId);

    @FormUrlEncoded
    @POST (ApiConstant.MAINTENANCE_LABOUR_COST)
    Observable<BaseServiceResponse<MaintainLabourCostResponseBean>> calculateLabourCost(@Field("data") String appointId);

    @FormUrlEncoded
    @POST (ApiConstant.MAINTENANCE_DEALER_LIST)
    Observable<BaseServiceResponse<MaintainDealerListResponseBean>> searchBranchInfoList(@Field("data") String appointId);

    /**
     * The payload type is Object, so whatever untyped value the converter produces reaches the
     * caller, who must inspect or cast it.
     */
    @FormUrlEncoded
    @POST (ApiConstant.REQUEST_ARRIVAL_TIMES)
    Observable<BaseServiceResponse<Object>> getSubscribeTime(@Field("data") String appointId);

    /**
     * Cancellation reasons arrive as a plain list of strings inside the response wrapper.
     */
    @FormUrlEncoded
    @POST (ApiConstant.CANCEL_MAINTAIN_REASON)
    Observable<BaseServiceResponse<List<String>>> getCancelMaintainReason(@Field("data") String appointId);

    @FormUrlEncoded
    @POST (ApiConstant.MAINTAIN_CREATE_RECORD)
    Observable<BaseServiceResponse<MaintainCreateRecordResponseBean>> createMaintainRecord(@Field("data") String appointId);

    /**
     * Posts to CREATE_MAINTENANCE_ORDER, whose constant is package-private and so is only
     * reachable from this package.
     */
    @FormUrlEncoded
    @POST (ApiConstant.CREATE_MAINTENANCE_ORDER)
    Observable<BaseServiceResponse<CreateMaintainOrderResponseBean>> createMaintenanceOrder(@Field("data") String appointId);

    @FormUrlEncoded
    @POST (ApiConstant.MAINTAIN_COUPON_LIST)
    Observable<BaseServiceResponse<MaintainCouponListResponseBean>> getCouponList(@Field("data") String appointId);

    @FormUrlEncoded
    @POST (ApiConstant.GET_ALL_BRANCH_CITY)
    Observable<BaseServiceResponse<GetAllBranchCityResponseBean>> getAllBranchCity(@Field("data") String appointId);

    @FormUrlEncoded
    @POST (ApiConstant.MAINTENANCE_CUSTOM_AFTERSALESTORE)
    Observable<BaseServiceResponse<MaintainAfterSaleResponseBean>> getCustomAfterSaleStore(@Field("data") String appointId);

    /**
     * Like getSubscribeTime, this returns an untyped Object payload.
     */
    @FormUrlEncoded
    @POST (ApiConstant.MAINTAIN_BOOKING_TIME)
    Observable<BaseServiceResponse<Object>> getBookingTimeInfo(@Field("data") String appointId);

    @FormUrlEncoded
    @POST (ApiConstant.MAINTAIN_ARRIVE_TIME)
    Observable<BaseServiceResponse<ArriveTimeResponseBean>> getArriveDate(@Field("data") String appointId);

    @GET(ApiConstant.MAINTAIN_ALL_PROJECT)
    Observable<BaseServiceResponse<List<MaintianAllItemResponseBean>>> getAllproject(@Query("data") String appointId);

    @FormUrlEncoded
    @POST (ApiConstant.MAINTAIN_DETAIL)
    Observable<BaseServiceResponse<MaintainDetailResponBean>> getMaintainDetail(@Field("data") String appointId);

    /**
     * Shares CancelBookOrderResponseBean with maintainEvaluteOrder, so both responses are parsed
     * into the same shape.
     */
    @FormUrlEncoded
    @POST(ApiConstant.MAINTAIN_CANCEL_ORDER)
    Observable<BaseServiceResponse<CancelBookOrderResponseBean>> cancelMaintainOrder(@Field("data") String data);

    @FormUrlEncoded
    @POST (ApiConstant.MAINTAIN_EVALUTE_LABEL)
    Observable<BaseServiceResponse<List<MaintainEvaluteLabelResponBean>>> getMaintainEvaluteLabel(@Field("data") String data);

    @FormUrlEncoded
    @POST(ApiConstant.MAINTAIN_EVALUTE_ORDER)
    Observable<BaseServiceResponse<CancelBookOrderResponseBean>> maintainEvaluteOrder(@Field("data") String data);

    /**
     * Both hasAnswerQuestion and encryptPlaintext map their payload to CreateOrderResponseBean.
     */
    @FormUrlEncoded
    @POST (ApiConstant.MAINTAIN_HAS_ANSWERQUESTION)
    Observable<BaseServiceResponse<CreateOrderResponseBean>> hasAnswerQuestion(@Field("data") String data);

    @FormUrlEncoded
    @POST(ApiConstant.QUERY_SYSURL_CONFIG)
    Observable<BaseServiceResponse<MaintainEvaluteUrlBean>> querySysUrlConfig(@Field("data") String data);

    /**
     * The plaintext travels in the URL query rather than in a form body, so it appears in the
     * request URL.
     */
    @GET(ApiConstant.QUERY_ENCRYPT_PLAINTEXT)
    Observable<BaseServiceResponse<CreateOrderResponseBean>> encryptPlaintext(@Query("data") String data);

    /**
     * Update and delete both parse into MaintianRecordEditResponseBean.
     */
    @FormUrlEncoded
    @POST (ApiConstant.MAINTAIN_UPDATE_RECORD)
    Observable<BaseServiceResponse<MaintianRecordEditResponseBean>> updateMaintainRecord(@Field("data") String data);

    @FormUrlEncoded
    @POST(ApiConstant.MAINTAIN_DELETE_RECORD)
    Observable<BaseServiceResponse<MaintianRecordEditResponseBean>> deleteMaintianRecord(@Field("data") String data);

    /**
     * As a GET, this carries the data string in the query string.
     */
    @GET(ApiConstant.MAINTAIN_SAIC_HISTORY)
    Observable<BaseServiceResponse<MaintianRecordDetailResponseBean>> getMaintianRecordDetail(@Query("data") String data);

    /**
     * The payload here is parsed directly into the view-data type MaintianEvaluteDetailViewData
     * rather than into a response bean.
     */
    @FormUrlEncoded
    @POST (ApiConstant.MAINTAIN_EVALUTE_DETAIL)
    Observable<BaseServiceResponse<MaintianEvaluteDetailViewData>> getEvaluationDetail(@Field("data") String data);
}

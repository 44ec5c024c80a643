/*
 * Declares the Retrofit HTTP calls for booking, cancelling and rating repair appointments, and for
 * the lookups the booking flow needs: cities, dealers, car models, fault parts and descriptions,
 * arrival time slots, order and comment details, and member checks. Each call's path comes from a
 * RepairApiConstant entry and is resolved against the base URL the Retrofit instance was built
 * with. The paths have no leading slash, so they are appended to a base that ends in a slash, such
 * as RepairApiConstant.HOST_URL. Most responses are wrapped in BaseServiceResponse, which
 * BaseResponseConvert turns into BaseResponse inside an RxJava flatMap.
 */
package com.welreria.appointrepair.api;

import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssResponseBean;
import com.welreria.appointrepair.base.BaseServiceResponse;
import com.welreria.appointrepair.base.BaseServicesBean;
import com.welreria.appointrepair.bean.bo.AllBranchCityResponseBean;
import com.welreria.appointrepair.bean.bo.AllCarListResponseBean;
import com.welreria.appointrepair.bean.bo.ArriveTimeResponseBean;
import com.welreria.appointrepair.bean.bo.CancelBookOrderResponseBean;
import com.welreria.appointrepair.bean.bo.CancelOrderResponseBean;
import com.welreria.appointrepair.bean.bo.CancelReasonResponseBean;
import com.welreria.appointrepair.bean.bo.CreateOrderResponseBean;
import com.welreria.appointrepair.bean.bo.EvaluateLabelResponseBean;
import com.welreria.appointmaintain.bean.vo.MaintianEvaluteDetailViewData;
import com.welreria.appointrepair.bean.bo.OrderDetailResponseBean;
import com.welreria.appointrepair.bean.bo.RepairEvaluteUrlBean;
import com.welreria.appointrepair.bean.bo.SelectDealerResponseBean;
import com.welreria.appointrepair.bean.entity.BadPartBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RepairApi {

    /**
     * 请求oss授权码
     * @return oss实体
     */
    @POST(RepairApiConstant.FACE_OSS_TOKEN)
    Observable<OssResponseBean<OssParameter>> getOssToken();

    /**
     * 申请创建预约维修
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.APPOINTMENT_REPAIR_CREATE_ORDER)
    Observable<BaseServiceResponse<CreateOrderResponseBean>> createOrder(
            @Field("data") String dataParam);

    /**
     * 提交评价
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.APPOINTMENT_REPAIR_COMMENT_ORDER)
    Observable<BaseServiceResponse<CreateOrderResponseBean>> repairEvaluateOrder(@Field("data") String data);

    /**
     * 提交保养评价
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.APPOINT_MAINTAIN_ORDER_EVALUATE)
    Observable<BaseServiceResponse<CancelBookOrderResponseBean>> maintainEvaluateOrder(@Field("data") String data);

    /**
     * 评价标签情况
     *
     * @param data label
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.APPOINTMENT_REPAIR_QUERY_COMMENT_LABEL)
    Observable<BaseServiceResponse<List<EvaluateLabelResponseBean>>> getRepairEvaluateLabel(@Field("data") String data);

    /**
     * 是否答题
     *
     * @param data info
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.APPOINTMENT_REPAIR_HAS_ANSWER_QUESTION)
    Observable<BaseServiceResponse<CreateOrderResponseBean>> hasAnswerQuestion(@Field("data") String data);

    /**
     * 取消预约
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.APPOINTMENT_REPAIR_CANCEL_ORDER)
    Observable<BaseServiceResponse<CancelOrderResponseBean>> cancelOrder(
            @Field("data") String dataParam);

    /**
     * 查询所有城市
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.GET_ALL_BRANCH_CITY)
    Observable<BaseServiceResponse<AllBranchCityResponseBean>> getAllBranchCityV2(
            @Field("data") String dataParam);

    /**
     * 取消理由
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.APPOINTMENT_REPAIR_GET_CANCEL_REASON)
    Observable<BaseServiceResponse<CancelReasonResponseBean>> getCancelReason(
            @Field("data") String dataParam);

    /**
     * 查询router
     *
     * @param data info
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.PPOINTMENT_REPAIR_URL_CONFIG)
    Observable<BaseServiceResponse<RepairEvaluteUrlBean>> querySysUrlConfig(@Field("data") String data);

    /**
     * 查询有维修经销商的经销商列表
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.APPOINTMENT_REPAIR_GET_DEALER_INFO_AFTER_SALE_LIST)
    Observable<BaseServiceResponse<SelectDealerResponseBean>> getDealerInfoAfterSaleList(
            @Field("data") String dataParam);

    /**
     * 故障部位查询
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.APPOINTMENT_REPAIR_GET_BAD_PART)
    Observable<BaseServiceResponse<BaseServicesBean<List<BadPartBean>>>> getBadParts(
            @Field("data") String dataParam);

    /**
     * 故障描述查询
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.APPOINTMENT_REPAIR_GET_BAD_DESC)
    Observable<BaseServiceResponse<BaseServicesBean<List<BadPartBean>>>> getBadDesc(
            @Field("data") String dataParam);

    /**
     * 查询车型
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.APPOINTMENT_REPAIR_GET_MODEL_INFO)
    Observable<BaseServiceResponse<AllCarListResponseBean>> getModelInfoList(
            @Field("data") String dataParam);

    /**
     * 查询接待时段
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.APPOINTMENT_REPAIR_GET_ARRIVE_DATE)
    Observable<BaseServiceResponse<ArriveTimeResponseBean>> getArriveTime(
            @Field("data") String dataParam);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.APPOINTMENT_REPAIR_GET_ORDER_DETAIL)
    Observable<BaseServiceResponse<OrderDetailResponseBean>> getOrderDetail(
            @Field("data") String dataParam);

    /**
     * 查询评价详情
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.APPOINT_MAINTAIN_FIND_COMMENT_BY_SOURCE_ID)
    Observable<BaseServiceResponse<MaintianEvaluteDetailViewData>> fetchOrderCommentDetail(
            @Field("data") String dataParam);

    /**
     * 查询加解密参数
     *
     * @param data info
     */
    @GET(RepairApiConstant.APPOINT_QUERY_ENCRYPT_PLAINTEXT)
    Observable<BaseServiceResponse<CreateOrderResponseBean>> encryptPlaintext(@Query("data") String data);

    /**
     * 判断是否是超级会员
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.IS_EXIST_SUPERMEMBER)
    Observable<BaseServiceResponse<String>> getSuperMemberInfo(
            @Field("data") String dataParam);

    /**
     * 根据手机号查询用户信息
     */
    @FormUrlEncoded
    @POST(RepairApiConstant.FETCH_CCM_USER_INFO)
    Observable<BaseServiceResponse<String>> getMemberInfo(
            @Field("data") String dataParam);
}

package com.alnetor.module.mine.biz.vip.model.api;

import com.alnetor.module.mine.biz.vip.model.data.bo.GoSignInResponseBean;
import com.alnetor.module.mine.biz.vip.model.data.bo.MineActivityInfoResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.PointsRecordResponseBean;
import com.alnetor.module.mine.biz.vip.model.data.bo.QuerySignInStatusResponseBean;
import com.alnetor.module.mine.biz.vip.model.data.bo.RCommunityBaseResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.RTaskListResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.RValueResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.RVipBaseResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.SocialUserInfoResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.SocialUserTypeResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.VehicleInfoResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.VipListResponseBean;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;
import com.alnetor.platform.basic.model.remote.data.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 社区用户相关API
 */
public interface CommunityApi {

    /**
     * 当前用户 R 值等级信息
     */
    @GET("level/value/getValue")
    Observable<RCommunityBaseResponse<RValueResponse>> getRValue(
            @Query("brandCode") String brandCode);

    /**
     * 参与获取 R 值的任务列表
     */
    @GET("level/task/getList")
    Observable<RCommunityBaseResponse<RTaskListResponse>> getRTaskList(
            @Query("brandCode") String brandCode);

    /**
     * 签到
     */
    @POST("energy/task/r/app/dailySignIn")
    @Headers({"watch-man-id:watchManSocialApi"})
    Observable<GoSignInResponseBean> goToRSign(
            @Query("brandCode") String brandCode, @Body Map<String, String> params);

    /**
     * R 值中心首页获取签到状态
     */
    @GET("energy/task/r/app/signInState")
    @Headers({"watch-man-id:watchManSocialApi"})
    Observable<QuerySignInStatusResponseBean> queryRSignInStatus(
            @Query("brandCode") String brandCode);

    /**
     * 获取当前用户的积分获取记录列表
     */
    @GET("energy/task/r/app/getPointRecord")
    Observable<BaseBanmaResponse<PointsRecordResponseBean>> getPointRecord(
            @Query("brandCode") String brandCode);

    /**
     * 获取活动信息
     */
    @POST("activity/r/app/usersignlist")
    Observable<BaseResponse<MineActivityInfoResponse>> getActivityInfo(
            @Query("brandCode") String brandCode, @Body Map<String, Object> params);

    /**
     * 会员-获取当前用户的全部品牌价值记录列表
     */
    @GET("bvalue/brandValueRecord/getAllRecordPageList")
    @Headers({"watch-man-id:watchManSocialApi"})
    Observable<RVipBaseResponse<VipListResponseBean>> getAllRecordPageList(
            @Query("brandCode") String brandCode,
            @Query("page")  Integer page,
            @Query("size")  Integer size);


    /**
     * 会员-获取已获得的品牌价值记录列表
     */
    @GET("bvalue/brandValueRecord/getAcquiredRecordPageList")
    @Headers({"watch-man-id:watchManSocialApi"})
    Observable<RVipBaseResponse<VipListResponseBean>> getAcquiredRecordPageList(
            @Query("brandCode") String brandCode,
            @Query("page")  Integer page,
            @Query("size")  Integer size);


    /**
     * 会员-获取已过期的品牌价值记录列表
     */
    @GET("bvalue/brandValueRecord/getExpiredRecordPageList")
    @Headers({"watch-man-id:watchManSocialApi"})
    Observable<RVipBaseResponse<VipListResponseBean>> getExpiredRecordPageList(
            @Query("brandCode") String brandCode,
            @Query("page")  Integer page,
            @Query("size")  Integer size);

    /**
     * 启动裂变活动
     */
    @POST("fission/events/launchByToken")
    @Headers({"watch-man-id:watchManSocialApi"})
    Observable<BaseBanmaResponse<String>> launch(@Body Map<String, Object> params);



    /**
     * 查询用户信息
     */
    @GET("community/user/r/app/getUserInformation")
    Observable<BaseResponse<SocialUserInfoResponse>> getSocialInfo(
            @QueryMap Map<String, String> params);

    /**
     * 查询本地用户信息
     */
    @GET("community/user/getLocalUserInfo")
    Observable<BaseResponse<SocialUserTypeResponse>> getUserType(
            @Query("brandCode") String brandCode);


    /**
     * 查询用户车辆信息
     */
    @POST("community/user/r/app/getVehiclePost")
    Observable<BaseResponse<List<VehicleInfoResponse>>> getVehicleInfo(
            @QueryMap Map<String, String> params, @Body Map<String, Object> queryParams);
}

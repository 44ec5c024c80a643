package com.alnetor.module.mine.biz.tab.model.api;

import com.alnetor.module.mine.biz.vip.model.data.bo.MpCodeResponseBean;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;
import com.alnetor.platform.basic.model.remote.data.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * banma - api
 */
public interface BanmaApi {

    /**
     * 获取积分信息
     *
     * @param data 请求参数
     * @return 接口返回
     */
    @FormUrlEncoded
    @POST("uais/1.1/fetchCcmUserInfoV2")
    Observable<BaseBanmaResponse<String>> getTotalPoint(@Field("data") String data);

    /**
     * 获取小程序码接口
     *
     * @param brandCode 品牌
     * @param outPath   跳转路径
     * @param userId    用户id
     * @return 接口返回
     */
    @GET("saicmp/1.0/getMpCodeV2")
    Observable<BaseBanmaResponse<MpCodeResponseBean>> getMpCode(@Query("brandCode") String brandCode,
                                                                @Query("outPath") String outPath,
                                                                @Query("userId") String userId);

    /**
     * 获取行程权限
     *
     * @param data 请求参数
     * @return 接口返回
     */
    @FormUrlEncoded
    @POST("user/1.0/checkPmAuthority")
    Observable<BaseBanmaResponse<Boolean>> getTrip(@Field("data") String data);

    /**
     * 我的-试驾消息接口
     *
     * @param data 请求参数
     * @return 接口返回
     */
    @FormUrlEncoded
    @POST("trial/1.0/getMyNewMsgV2")
    Observable<BaseBanmaResponse<String>> getMyDrive(@Field("data") String data);

    /**
     * 我的-用户信息接口
     *
     * @param data 请求参数
     * @return 接口返回
     */
    @FormUrlEncoded
    @POST("uais/1.0/fetchCcmNickNameV2")
    Observable<BaseBanmaResponse<String>> getUserInfo(@Field("data") String data);

    /**
     * moment-信息接口
     *
     * @param data 请求参数
     * @return 接口返回
     */
    @FormUrlEncoded
    @POST("moment/1.0/getMoment")
    Observable<BaseBanmaResponse<String>> getMoment(@Field("data") String data);

    /**
     * 查询客服信息
     *
     * @param headerMap 请求头
     * @param body      请求body
     * @return 返回
     */
    @POST("https://api-qa.example/rfriend/app/evaluation/selectEvaluation")
    Observable<BaseResponse<String>> getCustomSellerInfo(@HeaderMap Map<String, String> headerMap,
                                                         @Body Map<String, Object> body);
}

package com.welreria.supervipservice.model;

import com.welreria.supervipservice.bean.vo.InitOauthViewData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Responses parse straight into InitOauthViewData rather than BaseServiceResponse, so
 * BaseResponseConvert is not applied to these calls.
 */
public interface OauthApi {

    /**
     * 查询用户授权状态
     *
     * @param uuid     用户id
     * @param clientId 客户端id
     * @return 授权信息
     */
    @GET(ApiConstant.INIT_OAUTH)
    Observable<InitOauthViewData> isOauth(@Query("uuid") String uuid,
                                          @Query("clientId") String clientId);

    /**
     * 用户授权信息修改
     *
     * @param uuid     用户id
     * @param clientId 客户端id
     * @param approavl 是否授权
     * @return 授权信息
     */
    @GET(ApiConstant.USER_APPROAVL)
    Observable<InitOauthViewData> userApproavl(@Query("uuid") String uuid,
                                               @Query("clientId") String clientId,
                                               @Query("isApproavl") String approavl);
}

/*
 * Retrofit interface for the super-service endpoints, whose paths come from ApiConstant. Most
 * methods post a single form-encoded "data" field and return the raw BaseServiceResponse, which
 * callers such as OauthRepository convert with BaseResponseConvert. getAccessToken is the only GET
 * and sends its arguments as query parameters. getUserId posts "token" and "context" instead of
 * "data".
 */
package com.welreria.supervipservice.model;

import com.rm.kit.http.cache.anno.Cache;
import com.welreria.order.bean.bo.AccessTokenResponse;
import com.welreria.appointrepair.base.BaseServiceResponse;
import com.welreria.supervipservice.bean.bo.IsBandCarResponseBean;
import com.welreria.supervipservice.bean.bo.IsShowIconResponseBean;
import com.welreria.supervipservice.bean.bo.PreferredBranchResponseBean;
import com.welreria.supervipservice.bean.bo.SupErSixStrongBindResponseBean;
import com.welreria.supervipservice.bean.bo.SupPkgMaintenanceOrderResponseBean;
import com.welreria.supervipservice.bean.bo.SupPkgQueryResponseBean;
import com.welreria.supervipservice.bean.bo.SupportCityListResponseBean;
import com.welreria.supervipservice.bean.bo.ThirdOauthLoginResponseBean;
import com.welreria.supervipservice.bean.bo.WashCarOauthLoginBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Description: 超级服务的基础业务逻辑
 */
public interface ServiceMainApi {

    @FormUrlEncoded
    @POST(ApiConstant.SUP_ORDER_QUERY)
    @Cache
    Observable<BaseServiceResponse<SupPkgQueryResponseBean>> supPkgQuery(@Field("data")
                                                                                 String data);

    @FormUrlEncoded
    @POST(ApiConstant.SUP_CONTACTABLE_LIST)
    Observable<BaseServiceResponse<IsShowIconResponseBean>> getContactableList
            (@Field("data") String data);

    @FormUrlEncoded
    @POST(ApiConstant.SUP_SUPPORT_CITY_LIST)
    Observable<BaseServiceResponse<SupportCityListResponseBean>> getSupportCityList
            (@Field("data") String data);

    /**
     * This shares its path with thirdOauthLogin below. The two differ only in the bean the
     * response body is decoded into, so a change to that endpoint affects both.
     */
    @FormUrlEncoded
    @POST(ApiConstant.THIRD_PARTY_OAUTH_LOGIN)
    Observable<BaseServiceResponse<WashCarOauthLoginBean>> getWashCarAuth
            (@Field("data") String data);

    @FormUrlEncoded
    @POST(ApiConstant.THIRD_PARTY_OAUTH_LOGIN)
    Observable<BaseServiceResponse<ThirdOauthLoginResponseBean>> thirdOauthLogin
            (@Field("data") String data);

    /**
     * The response payload is a plain String rather than a bean.
     */
    @FormUrlEncoded
    @POST(ApiConstant.IS_EXIST_SUPERMEMBER)
    Observable<BaseServiceResponse<String>> isExistSuperMember(@Field("data") String data);

    @FormUrlEncoded
    @POST(ApiConstant.FIND_MAINTENANCE_ORDER_BY_USER)
    Observable<BaseServiceResponse<SupPkgMaintenanceOrderResponseBean>> isMaintenanceOrderByUser
            (@Field("data") String data);

    /**
     * This endpoint and isAppointMaintain decode into the same IsBandCarResponseBean even though
     * their paths differ.
     */
    @FormUrlEncoded
    @POST(ApiConstant.SUP_WEAK_BINDING_CAR)
    Observable<BaseServiceResponse<IsBandCarResponseBean>> isWeakBindingCar
            (@Field("data") String data);

    @FormUrlEncoded
    @POST(ApiConstant.SUP_ER6_STRONG_BINDING_CAR)
    Observable<BaseServiceResponse<SupErSixStrongBindResponseBean>> isErSixCarOwner
            (@Field("data") String data);

    @GET(ApiConstant.USER_ACCESSTOKEN)
    Observable<BaseServiceResponse<AccessTokenResponse>> getAccessToken(@Query("token") String token,
            @Query("userCode") String code);

    /**
     * This sends two form fields and returns the payload as a String.
     */
    @FormUrlEncoded
    @POST(ApiConstant.USER_ENCRYPTCONTEXT)
    Observable<BaseServiceResponse<String>> getUserId(@Field("token") String token,
                                                      @Field("context") String context);

    @FormUrlEncoded
    @POST(ApiConstant.PREFERRED_BRANCHINFO)
    Observable<BaseServiceResponse<PreferredBranchResponseBean>> getPreferredBranch(@Field("data") String data);

    /**
     * This reuses IsBandCarResponseBean, so a change to that bean affects isWeakBindingCar as
     * well.
     */
    @FormUrlEncoded
    @POST(ApiConstant.SUP_APPOINT_MAINTIAN)
    Observable<BaseServiceResponse<IsBandCarResponseBean>> isAppointMaintain(@Field("data") String data);

}

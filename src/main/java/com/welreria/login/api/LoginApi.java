/*
 * Retrofit interface for the login module's endpoints, each returning an RxJava Observable of a
 * BaseBanmaResponse envelope that BaseResponseConvert can turn into a BaseResponse. Most calls
 * POST a single form-encoded "data" field. register, validateVerifyCode and saveTouristDevice pass
 * their values differently.
 */
package com.welreria.login.api;

import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;
import com.welreria.login.bean.bo.ChangePasswordResponse;
import com.welreria.login.bean.bo.MobileDulpCheckResponse;
import com.welreria.login.bean.bo.OneKeyLoginResponse;
import com.welreria.login.bean.bo.QuickLoginResponse;
import com.welreria.login.bean.bo.RegistDeviceIdResponse;
import com.welreria.login.bean.bo.RegisterResponse;
import com.welreria.login.bean.bo.RetrievePasswordResponse;
import com.welreria.login.bean.bo.VCode2MobileResponse;
import com.welreria.login.bean.bo.ValidateVCodeResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LoginApi {


    /**
     * Sends the auth code as a form field and every entry of params as URL query parameters; the
     * header tags the request with its watch-man-id.
     */
    @FormUrlEncoded
    @POST("user/1.2/registV2")
    @Headers("watch-man-id: watchManRegisterApi")
    Observable<BaseBanmaResponse<RegisterResponse>> register(@Field("tb_auth_code") String tbAuthCode, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("uais/1.1/graphicVerificationV2")
    Observable<BaseBanmaResponse<VCode2MobileResponse>> vCode2Mobile(@Field("data") String data);

    /**
     * Sends vcode, mobile and operation_type as three separate form fields rather than one packed
     * data value.
     */
    @FormUrlEncoded
    @POST("user/1.0/validateVCode")
    Observable<BaseBanmaResponse<ValidateVCodeResponse>> validateVerifyCode(@Field("vcode") String vcode, @Field("mobile") String mobile, @Field("operation_type") String operation_type);

    /**
     * The only GET here, so data travels in the query string; the response data is a plain String.
     */
    @GET("user/1.0/saveTouristDevice")
    Observable<BaseBanmaResponse<String>> saveTouristDevice(@Query("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/mobileDulpCheckV2")
    Observable<BaseBanmaResponse<MobileDulpCheckResponse>> checkMobileDulp(@Field("data") String data);


    @FormUrlEncoded
    @POST("user/1.0/changePasswordV2")
    Observable<BaseBanmaResponse<ChangePasswordResponse>> changePassword(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/retrievePasswordV2")
    Observable<BaseBanmaResponse<RetrievePasswordResponse>> retrievePwd(@Field("data") String data);

    @FormUrlEncoded
    @POST("uais/1.0/mpOneClickLogin")
    Observable<BaseBanmaResponse<OneKeyLoginResponse>> oneKeyLogin(@Field("data") String data);

    @FormUrlEncoded
    @POST("user/1.0/registDeviceIdV2")
    Observable<BaseBanmaResponse<RegistDeviceIdResponse>> registDeviceId(@Field("data") String data);

    /**
     * Carries its own watch-man-id header, as register does.
     */
    @FormUrlEncoded
    @POST("uais/1.0/quickLoginByVcodeV2")
    @Headers("watch-man-id: watchManLoginApi")
    Observable<BaseBanmaResponse<QuickLoginResponse>> quickLogin(@Field("data") String data);

    /**
     * Response data comes back as a raw String, which the caller has to parse itself.
     */
    @FormUrlEncoded
    @POST("uais/1.1/fetchCcmUserInfoV2")
    Observable<BaseBanmaResponse<String>> getTotalPoint(@Field("data") String data);

}

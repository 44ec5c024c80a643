/*
 * Wraps each login-related LoginApi endpoint in a NetworkBoundResource and hands callers an
 * Observable of Resource. Every method has one shape. createCall runs the LoginApi call and chains
 * it through BaseResponseConvert to get a BaseResponse stream. dataTransform turns the payload
 * into the type callers receive. Most methods also answer isNeedShowErrorToast with false. The
 * only shared state is the injected LoginApi, which Dagger supplies through
 * LoginRepository_Factory.
 */
package com.welreria.login.model;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.login.api.BaseResponseConvert;
import com.welreria.login.api.LoginApi;
import com.welreria.login.bean.bo.ChangePasswordResponse;
import com.welreria.login.bean.bo.MobileDulpCheckResponse;
import com.welreria.login.bean.bo.OneKeyLoginResponse;
import com.welreria.login.bean.bo.QuickLoginResponse;
import com.welreria.login.bean.bo.RegistDeviceIdResponse;
import com.welreria.login.bean.bo.RegisterResponse;
import com.welreria.login.bean.bo.RetrievePasswordResponse;
import com.welreria.login.bean.bo.TotalPointResponse;
import com.welreria.login.bean.bo.VCode2MobileResponse;
import com.welreria.login.bean.bo.ValidateVCodeResponse;
import com.welreria.login.bean.vo.QuickLoginResponseBean;
import com.welreria.login.bean.vo.RegisterResponseBean;
import com.welreria.login.bean.vo.VCode2MobileBean;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRepository {

    private static final String TAG = "LoginRepository";

    /**
     * Dagger calls this constructor with the LoginApi from the graph; apart from the TAG constant
     * it is the repository's only state, so the public methods need no particular call order.
     */
    @Inject
    public LoginRepository(LoginApi loginService) {
        this.loginService = loginService;
    }

    /**
     * Assigned only by the constructor and used by every createCall below.
     */
    private LoginApi loginService;

    /**
     * Maps QuickLoginResponse to QuickLoginResponseBean; the bean always carries the isDulp flag,
     * and which other fields it gets depends on that flag.
     */
    public Observable<Resource<QuickLoginResponseBean>> quickLogin(final String data) {

        NetworkBoundResource<QuickLoginResponseBean, QuickLoginResponse> networkBoundResource = new NetworkBoundResource<QuickLoginResponseBean, QuickLoginResponse>() {

            @Override
            protected Observable<BaseResponse<QuickLoginResponse>> createCall() {
                // flatMap through BaseResponseConvert turns what LoginApi emits into the
                // BaseResponse stream createCall must return; every other method chains its call
                // the same way.
                return loginService
                        .quickLogin(data)
                        .flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected QuickLoginResponseBean dataTransform(QuickLoginResponse response) {
                // A null payload yields a null bean rather than an empty one.
                if (response == null) {
                    return null;
                }
                QuickLoginResponseBean responseBean = new QuickLoginResponseBean();
                responseBean.setDulp(response.isIsDulp());
                // When isDulp is true, the user name, mobile, token, id, photo URL, nick name and
                // vehicle flag are copied from loginData, and a null loginData leaves the bean
                // with only the flag. When false, only mv_code is copied, so the login fields stay
                // unset.
                if (response.isIsDulp()) {
                    QuickLoginResponse.LoginDataBean loginData = response.getLoginData();
                    if (loginData != null) {
                        responseBean.setUserName(loginData.getUser_name());
                        responseBean.setMobile(loginData.getMobile());
                        responseBean.setToken(loginData.getToken());
                        responseBean.setUserId(loginData.getUser_id());
                        responseBean.setDulp(response.isIsDulp());
                        responseBean.setPhotoUrl(loginData.getPhoto_url());
                        responseBean.setNickName(loginData.getNick_name());
                        responseBean.setHasVehicle(loginData.isHas_vehicle());
                    }
                } else {
                    responseBean.setMvCode(response.getMv_code());
                }

                return responseBean;
            }

            // Returning false for every code and body tells the base class no error toast is
            // wanted for this call.
            @Override
            protected boolean isNeedShowErrorToast(String responseCode, String responseString) {
                return false;
            }
        };
        return networkBoundResource.asObservable();

    }

    /**
     * createCall sends tbCode and headers to LoginApi.register; dataTransform flattens
     * RegisterResponse into RegisterResponseBean.
     */
    public Observable<Resource<RegisterResponseBean>> register(String data, String tbCode, final Map<String, String> headers) {

        NetworkBoundResource<RegisterResponseBean, RegisterResponse> networkBoundResource = new NetworkBoundResource<RegisterResponseBean, RegisterResponse>() {

            @Override
            protected Observable<BaseResponse<RegisterResponse>> createCall() {
                return loginService
                        .register(tbCode, headers)
                        .flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected RegisterResponseBean dataTransform(RegisterResponse response) {
                if (response == null) {
                    return null;
                }
                RegisterResponseBean responseBean = new RegisterResponseBean();
                // nick_name, acl and photo_url go through toString, and a null becomes an empty
                // string, so the bean holds text for these three fields instead of null.
                responseBean.setNickName(response.getNick_name() != null ? response.getNick_name().toString() : "");
                responseBean.setMobile(response.getMobile());
                responseBean.setMvCode(response.getMv_code());
                responseBean.setAcl(response.getAcl() != null ? response.getAcl().toString() : "");
                responseBean.setUserName(response.getUser_name());
                // String.valueOf renders the id as text, for example 1024 becomes "1024".
                responseBean.setUserId(String.valueOf(response.getUser_id()));
                responseBean.setToken(response.getToken());
                responseBean.setArgs(response.getArgs());
                responseBean.setPhotoUrl(response.getPhoto_url() != null ? response.getPhoto_url().toString() : "");
                responseBean.setUserId(String.valueOf(response.getUser_id()));
                responseBean.setHasVehicle(response.isHas_vehicle());
                // The remaining fields are copied as they come, with no null handling.
                responseBean.setExpiryTime(response.getExpiry_time());

                return responseBean;
            }

            @Override
            protected boolean isNeedShowErrorToast(String responseCode, String responseString) {
                return false;
            }
        };
        return networkBoundResource.asObservable();

    }

    /**
     * Passes the response object through unchanged, as validateVerifyCode, retrievePwd,
     * changePassword, registDeviceId and oneKeyLogin also do.
     */
    public Observable<Resource<MobileDulpCheckResponse>> checkMobileIsDulp(String mobile) {
        NetworkBoundResource<MobileDulpCheckResponse, MobileDulpCheckResponse> networkBoundResource = new NetworkBoundResource<MobileDulpCheckResponse, MobileDulpCheckResponse>() {

            @Override
            protected Observable<BaseResponse<MobileDulpCheckResponse>> createCall() {
                return loginService.checkMobileDulp(mobile).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected MobileDulpCheckResponse dataTransform(MobileDulpCheckResponse response) {
                return response;
            }

            @Override
            protected boolean isNeedShowErrorToast(String responseCode, String responseString) {
                return false;
            }
        };
        return networkBoundResource.asObservable();
    }

    public Observable<Resource<ValidateVCodeResponse>> validateVerifyCode(String verifyCode, String mobile) {
        // Same pass-through shape as checkMobileIsDulp; the mobile and code are sent together with
        // a fixed third argument.
        NetworkBoundResource<ValidateVCodeResponse, ValidateVCodeResponse> bottomResource = new NetworkBoundResource<ValidateVCodeResponse, ValidateVCodeResponse>() {
            @Override
            protected Observable<BaseResponse<ValidateVCodeResponse>> createCall() {
                return loginService.validateVerifyCode(verifyCode, mobile, "2").flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected ValidateVCodeResponse dataTransform(ValidateVCodeResponse response) {
                return response;
            }

            @Override
            protected boolean isNeedShowErrorToast(String responseCode, String responseString) {
                return false;
            }
        };
        return bottomResource.asObservable();
    }

    /**
     * The payload string goes to LoginApi unchanged, and the response comes back unchanged.
     */
    public Observable<Resource<RetrievePasswordResponse>> retrievePwd(String data) {
        NetworkBoundResource<RetrievePasswordResponse, RetrievePasswordResponse> networkBoundResource = new NetworkBoundResource<RetrievePasswordResponse, RetrievePasswordResponse>() {

            @Override
            protected Observable<BaseResponse<RetrievePasswordResponse>> createCall() {
                return loginService.retrievePwd(data).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected RetrievePasswordResponse dataTransform(RetrievePasswordResponse response) {
                return response;
            }

            @Override
            protected boolean isNeedShowErrorToast(String responseCode, String responseString) {
                return false;
            }
        };
        return networkBoundResource.asObservable();
    }

    /**
     * Same pass-through shape as retrievePwd, using the changePassword endpoint.
     */
    public Observable<Resource<ChangePasswordResponse>> changePassword(String data) {
        NetworkBoundResource<ChangePasswordResponse, ChangePasswordResponse> networkBoundResource = new NetworkBoundResource<ChangePasswordResponse, ChangePasswordResponse>() {
            @Override
            protected Observable<BaseResponse<ChangePasswordResponse>> createCall() {
                return loginService.changePassword(data).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected ChangePasswordResponse dataTransform(ChangePasswordResponse response) {
                return response;
            }

            @Override
            protected boolean isNeedShowErrorToast(String responseCode, String responseString) {
                return false;
            }
        };
        return networkBoundResource.asObservable();
    }

    /**
     * Unlike most methods here, isNeedShowErrorToast isn't overridden, so the base class decides
     * about error toasts; getTotalPoint is the same.
     */
    public Observable<Resource<VCode2MobileBean>> vCode2Mobile(String data) {
        NetworkBoundResource<VCode2MobileBean, VCode2MobileResponse> networkBoundResource = new NetworkBoundResource<VCode2MobileBean, VCode2MobileResponse>() {

            @Override
            protected Observable<BaseResponse<VCode2MobileResponse>> createCall() {
                // Logged under TAG each time the call is created.
                LogUtils.dTag(TAG, "开始调用graphicVerificationV2");
                return loginService.vCode2Mobile(data).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected VCode2MobileBean dataTransform(VCode2MobileResponse response) {
                // A null payload gives null; otherwise only the error message and the send value
                // are copied into the bean.
                if (response == null) {
                    return null;
                }
                VCode2MobileBean responseBean = new VCode2MobileBean();
                responseBean.setErrMsg(response.getErrMsg());
                responseBean.setSend(response.getSend());
                return responseBean;

            }
        };
        return networkBoundResource.asObservable();
    }

    /**
     * The response body is typed as a plain String and returned unchanged.
     */
    public Observable<Resource<String>> saveTouristDevice(String data) {

        NetworkBoundResource<String, String> networkBoundResource = new NetworkBoundResource<String, String>() {

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                return loginService.saveTouristDevice(data).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected String dataTransform(String response) {
                return response;
            }

            @Override
            protected boolean isNeedShowErrorToast(String responseCode, String responseString) {
                return false;
            }
        };
        return networkBoundResource.asObservable();
    }

    /**
     * Pass-through call for the registDeviceId endpoint; error toasts are declined.
     */
    public Observable<Resource<RegistDeviceIdResponse>> registDeviceId(String data) {

        NetworkBoundResource<RegistDeviceIdResponse, RegistDeviceIdResponse> networkBoundResource = new NetworkBoundResource<RegistDeviceIdResponse, RegistDeviceIdResponse>() {

            @Override
            protected Observable<BaseResponse<RegistDeviceIdResponse>> createCall() {
                return loginService.registDeviceId(data).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected RegistDeviceIdResponse dataTransform(RegistDeviceIdResponse response) {
                return response;
            }

            @Override
            protected boolean isNeedShowErrorToast(String responseCode, String responseString) {
                return false;
            }
        };
        return networkBoundResource.asObservable();
    }

    /**
     * The payload arrives as a raw JSON string, and dataTransform pulls the point total out of its
     * content field.
     */
    public Observable<Resource<Integer>> getTotalPoint(String data) {

        NetworkBoundResource<Integer, String> networkBoundResource = new NetworkBoundResource<Integer, String>() {

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                return loginService.getTotalPoint(data).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected Integer dataTransform(String responseString) {
                // If the content field holds JSON that Gson maps onto TotalPointResponse, its
                // points are returned. A null payload, a JSONException while building the
                // JSONObject, or a null result at either step all fall through to 0, so callers
                // see 0 instead of an error Resource.
                if (responseString != null) {
                    try {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(responseString);
                        if (jsonObject != null) {
                            TotalPointResponse response = GsonUtils.fromJson(jsonObject.optString("content"), TotalPointResponse.class);
                            if (response != null) {
                                return response.getPoints();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }

        };
        return networkBoundResource.asObservable();
    }

    /**
     * Returns OneKeyLoginResponse unchanged and declines error toasts, like the other pass-through
     * calls.
     */
    public Observable<Resource<OneKeyLoginResponse>> oneKeyLogin(String data) {
        NetworkBoundResource<OneKeyLoginResponse, OneKeyLoginResponse> networkBoundResource = new NetworkBoundResource<OneKeyLoginResponse, OneKeyLoginResponse>() {

            @Override
            protected Observable<BaseResponse<OneKeyLoginResponse>> createCall() {
                return loginService
                        .oneKeyLogin(data)
                        .flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected OneKeyLoginResponse dataTransform(OneKeyLoginResponse response) {
                return response;
            }

            @Override
            protected boolean isNeedShowErrorToast(String responseCode, String responseString) {
                return false;
            }
        };
        return networkBoundResource.asObservable();

    }

}

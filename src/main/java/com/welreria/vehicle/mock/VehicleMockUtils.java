/*
 * Static helpers for login-related calls. Two read the cached mobile number and user token from
 * VehicleBusinessCacheManager. Three post a BaseRequestBean to fixed relative endpoints through
 * VehicleBasicDataManager: graphic verification code, push device id registration and quick login
 * by verification code. Each post returns an Observable of the raw response string.
 */
package com.welreria.vehicle.mock;

import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;

import io.reactivex.Observable;

/**
 * 登录注册相关请求工具类
 */
public final class VehicleMockUtils {

    /**
     * The private constructor keeps the class static-only.
     */
    private VehicleMockUtils() {
    }

    /**
     * 获取缓存的用户手机号
     *
     * @return mobile: 用户登录手机号
     */
    public static String mockGetUserMobile() {
        return VehicleBusinessCacheManager.getMobile();
    }

    /**
     * 获取缓存的userToken
     *
     * @return userToken
     */
    public static String mockGetUserToken() {
        return VehicleBusinessCacheManager.getUserToken();
    }

    /**
     * 请求图形验证码接口
     *
     * @param requestBean 请求BEAN
     * @return rx java
     */
    public static Observable<String> mockGetVCode(BaseRequestBean requestBean) {
        // The version segment (1.1 here, 1.0 elsewhere) is part of each endpoint path string.
        return VehicleBasicDataManager.doPostToOriginalString("uais/1.1/graphicVerificationV2", requestBean);
    }

    /**
     * 注册推送设备id
     *
     * @param requestBean 请求参数
     * @return rx java
     */
    public static Observable<String> mockRegisterPushDeviceId(BaseRequestBean requestBean) {
        return VehicleBasicDataManager.doPostToOriginalString("user/1.0/registDeviceIdV2", requestBean);
    }

    /**
     * 用户快捷登录接口
     *
     * @param requestBean 请求BEAN
     * @return rx java
     */
    public static Observable<String> mockUserQuickLogin(BaseRequestBean requestBean) {
        return VehicleBasicDataManager.doPostToOriginalString("uais/1.0/quickLoginByVcodeV2", requestBean);
    }
}

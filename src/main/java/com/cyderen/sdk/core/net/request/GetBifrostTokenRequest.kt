/*
 * Builds the third-party login token request, whose parameter map holds the framework's stored
 * token, banma id and mobile number plus the device id, keyed under the thirdpartylogin API method
 * name.
 */
package com.cyderen.sdk.core.net.request

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.BMApiService
import com.cyderen.sdk.core.utils.Device

import io.reactivex.Observable

/**
 * 第三方登录获取登录token
 */
class GetBifrostTokenRequest : BaseRequestA<String>() {

    override fun getApiMethod(): String{
        return "zebra.carcloud.mobile.user.thirdpartylogin"
    }

    override fun getParams() = mutableMapOf<String, String>().apply {
        put("token", BMFramework.getTokenA())
        put("banmaId", BMFramework.getBanmaId())
        put("mobile", BMFramework.getMobile())
        put("deviceId", Device.getId())
    }

    /**
     * Only getUrl() is passed to executeA, so the method name and parameters reach the call only
     * through whatever URL getUrl() builds.
     */
    override fun prepare(): Observable<String> {
        return BMApiService.instance.executeA(getUrl())
    }

}

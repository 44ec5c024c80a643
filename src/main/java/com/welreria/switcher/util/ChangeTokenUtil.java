/*
 * Builds the request that switches a token from a source brand code to a target one, and stores
 * the user profile returned by that switch. The request embeds a device-registration record
 * serialized to JSON. Its app type follows the target code, and its device ID comes from the push
 * event service looked up through the router. saveUserInfo then writes each response field through
 * SwitcherSpUtil.
 */
package com.welreria.switcher.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.PushEventHandlerService;
import com.welreria.switcher.bean.dto.ChangeTokenRequest;
import com.welreria.switcher.bean.vo.ChangeTokenResponseBean;

public class ChangeTokenUtil {
    /**
     * 封装基础数据
     */
    public static ChangeTokenRequest getChangeTokenUtil(String sourceCode, String targetCode, String token, String userId) {
        ChangeTokenRequest bean = new ChangeTokenRequest();
        bean.setToken(token);
        bean.setTargetBrandCode(targetCode);
        bean.setSourceBrandCode(sourceCode);
        ChangeTokenRequest.RegisterMobileDeviceDto registerMobileDeviceDto = new ChangeTokenRequest.RegisterMobileDeviceDto();
        registerMobileDeviceDto.setUserId(userId);
        // The literal goes first, so a null targetCode is safe. Only "1", ignoring case, selects
        // the first app type, and any other value, null included, selects the second.
        if ("1".equalsIgnoreCase(targetCode)) {
            registerMobileDeviceDto.setApp_type("mp4roeweapp");
        } else {
            registerMobileDeviceDto.setApp_type("mp4Rapp");
        }
        PushEventHandlerService eventHandlerService = RouterManager.getInstance().
                getService(PushEventHandlerService.class);
        // Starting empty covers the case where the router finds no push event handler service.
        String deviceId = "";
        if (eventHandlerService != null) {
            deviceId = eventHandlerService.getDeviceId();
        }
        // A null device ID and an empty one both end up stored as an empty string, so the field is
        // never null.
        if (deviceId == null || TextUtils.isEmpty(deviceId)) {
            registerMobileDeviceDto.setDevice_id("");
        } else {
            registerMobileDeviceDto.setDevice_id(deviceId);
        }
        registerMobileDeviceDto.setPlatform_type("Android");
        registerMobileDeviceDto.setChannel_type("1");
        // The record carries the source brand code, while the app type above is chosen from the
        // target code.
        registerMobileDeviceDto.setBrandCode(sourceCode);
        // The record is sent as a JSON string inside the request, not as a nested object.
        bean.setRegisterMobileDeviceDto(GsonUtils.toJson(registerMobileDeviceDto));
        return bean;
    }

    public static void saveUserInfo(ChangeTokenResponseBean responseBean) {
        // A null response saves nothing, so previously stored user values stay in place.
        if (responseBean != null) {
            SwitcherSpUtil.saveNickName(responseBean.getNickName());
            SwitcherSpUtil.saveUserId(responseBean.getUserId());
            SwitcherSpUtil.savePhotourl(responseBean.getPhotoUrl());
            SwitcherSpUtil.saveUserMobile(responseBean.getMobile());
            SwitcherSpUtil.saveUserName(responseBean.getUserName());
            SwitcherSpUtil.saveUserToken(responseBean.getToken());
            SwitcherSpUtil.setUserHasVehicle(responseBean.isHasVehicle());
        }
    }

}

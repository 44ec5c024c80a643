/*
 * Assembles login and registration request parameters from device and user values.
 * getQuickLoginRequestMap fills a LoginRequest object, while getRegisterRequestMap fills a string
 * map with snake_case keys plus a timestamp. Both choose the app type from the brand code and
 * fetch a device id from the MainSerivce found through RouterManager, falling back to "", and both
 * log that id under the class tag.
 */
package com.welreria.login.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.MainSerivce;
import com.welreria.login.bean.dto.LoginRequest;
import com.welreria.login.constants.Constants;

import java.util.HashMap;

/**
 * 工具类获取QuickLogin及注册请求的参数
 *
 */
public class LoginRequestUtils {

    private static final String TAG = "LoginRequestUtils";


    public static LoginRequest getQuickLoginRequestMap(String loginParamsPhone,
                                                                 String loginParamsVcode,
                                                                 String sid,
                                                                 String uuid,
                                                                 String mobileType,
                                                                 String born,
                                                                 String firmware_version,
                                                                 String rom_version,
                                                                 String os_version,
                                                                String brandCode) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setPhone(loginParamsPhone);
        loginRequest.setVcode(loginParamsVcode);
        loginRequest.setSid(sid);
        loginRequest.setUuid(uuid);
        loginRequest.setMobile_type(mobileType);
        // Parameters map by position, not by name: born becomes the mobile brand, firmware_version
        // the app version and rom_version the phone name.
        loginRequest.setMobile_brand(born);
        loginRequest.setApp_version(firmware_version);
        loginRequest.setPhoneName(rom_version);
        loginRequest.setOs_version(os_version);
        String appType="";
        // brandCode must be non-null here since equalsIgnoreCase is called on it; "4" in any case
        // selects R_APP_TYPE, and any other value selects the fixed fallback literal.
        if (brandCode.equalsIgnoreCase("4")){
            appType= Constants.R_APP_TYPE;
        }else{
            appType="mp4roeweapp";
        }
        loginRequest.setAppType(appType);
        MainSerivce mainSerivce = RouterManager.getInstance()
                .getService(MainSerivce.class);
        String deviceId = "";
        // A missing service or an empty id leaves deviceId as "".
        if (null != mainSerivce && !TextUtils.isEmpty(mainSerivce.getDeviceId())) {
            deviceId = mainSerivce.getDeviceId();
        }
        LogUtils.dTag(TAG, "QuickLogin deviceId: ", deviceId);
        loginRequest.setDeviceId(deviceId);
        // Fixed to "Android" for login, whereas the register map takes the platform type from its
        // caller.
        loginRequest.setPlatformType("Android");

        return loginRequest;
    }

    public static HashMap<String,String> getRegisterRequestMap(String firmware_version,
                                                                         String vcode,
                                                                         String phone,
                                                                         String mobile_brand,
                                                                         String mobile_type,
                                                                         String mv_code,
                                                                         String os_version,
                                                                         String password,
                                                                         String platformType,
                                                                         String sid,
                                                                         String uuid,
                                                               String create_by,
                                                               String brandCode) {
        HashMap<String ,String > hashMap = new HashMap<>();
        // Epoch milliseconds at the moment the map is built.
        hashMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        MainSerivce mainSerivce = RouterManager.getInstance()
                .getService(MainSerivce.class);
        String deviceId = "";
        if (null != mainSerivce && !TextUtils.isEmpty(mainSerivce.getDeviceId())) {
            deviceId = mainSerivce.getDeviceId();
        }
        LogUtils.dTag(TAG, "Register deviceId: ", deviceId);
        hashMap.put("device_id",deviceId);
        String appType="";
        // Comparing from the literal side lets a null brandCode fall through to the fallback app
        // type instead of throwing.
        if ("4".equalsIgnoreCase(brandCode)){
            appType= Constants.R_APP_TYPE;
        }else{
            appType="mp4roeweapp";
        }
        hashMap.put("app_type", appType);
        hashMap.put("platform_type", platformType);
        hashMap.put("mobile", phone);
        hashMap.put("password", password);
        hashMap.put("mv_code", mv_code);
        hashMap.put("sid", sid);
        hashMap.put("uuid", uuid);
        hashMap.put("mobile_type", mobile_type);
        hashMap.put("mobile_brand", mobile_brand);
        hashMap.put("os_version", os_version);
        hashMap.put("app_version", firmware_version);
        // Always empty for registration, unlike login where this field carries rom_version.
        hashMap.put("phoneName", "");
        hashMap.put("create_by", create_by);
        // The raw brandCode is sent alongside the app type derived from it.
        hashMap.put("brandCode", brandCode);

        return hashMap;
    }

}

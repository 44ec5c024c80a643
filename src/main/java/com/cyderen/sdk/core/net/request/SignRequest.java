/*
 * Builds signed request headers: app key, timestamp, a signature, and the token, device id and
 * model id when they are not empty. getSignString collects the API path, the timestamp, the
 * optional identifiers and the business object's fields as key=value strings. When
 * BMSdkConfig.AUTH_CODE is empty it signs that list with HmacSigner. Otherwise it adds the app
 * key, sorts the list, joins it and passes it to the secure signature component. The timestamp,
 * token and device id are captured at construction, so the header timestamp and the signed
 * timestamp are the same value.
 */
package com.cyderen.sdk.core.net.request;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.SecurityGuardParamContext;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.net.HmacSigner;
import com.cyderen.sdk.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 签名类请求，即大部分接口。
 */
public class SignRequest<T> {

    /**
     * Captured once when the object is created, so reusing the object reuses this timestamp.
     */
    private String timestamp = String.valueOf(System.currentTimeMillis()); // 时间戳
    private T baseRequest;
    private String api = ""; // 接口名 eg：/user/code/getcode
    private String token = BMFramework.getBmToken();
    private String modelid;
    private String deviceid = BMFramework.getDeviceId();

    /**
     * 获取签名
     */
    private String getSignString() {
        // 收集 api 路径、时间戳、token、设备标识、机型标识和业务字段
        ArrayList<String> list = new ArrayList<>();
        // 1、处理 api
        api = api.startsWith("/") ? api : "/" + api;
        // The line above rewrites the field itself, for example turning user/code into /user/code.
        // getApi therefore returns the prefixed path once the signature has been built.
        list.add(api);
        // 2、添加时间戳
        list.add(timestamp);
        // 3、添加 token
        if (!TextUtils.isEmpty(token)) {
            list.add(token);
        }
        // 4、添加设备标识
        if (!TextUtils.isEmpty(deviceid)) {
            list.add(deviceid);
        }
        // 5、添加机型标识
        if (!TextUtils.isEmpty(modelid)) {
            list.add(modelid);
        }
        // 6、保存业务字段
        if (baseRequest != null) {
            // Serialises the request with fastjson and parses it back with OrderedField, so
            // entries follow serialised field order. getString turns nested values into JSON text.
            // If parsing fails, the whole JSON string is added as a single entry.
            String json = JSON.toJSONString(baseRequest);
            try {
                JSONObject object = JSON.parseObject(json, Feature.OrderedField);
                Iterator<String> iterator = object.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = object.getString(key);
                    list.add(key + "=" + value);
                }
            } catch (Throwable e) {
                list.add(json);
            }
        }
        // 未配置 AUTH_CODE 时使用 HMAC 签名
        if (TextUtils.isEmpty(BMSdkConfig.AUTH_CODE)) {
            try {
                // A signing exception is logged and an empty string is returned, so getHeaders
                // still puts a sign header, with an empty value.
                return HmacSigner.sign(list, BMSdkConfig.APP_KEY, BMSdkConfig.APP_SECRET);
            } catch (Exception e) {
                LogUtils.v("BMHttp", "hmacSign error:" + e.getMessage());
                e.printStackTrace();
                return "";
            }
        }

        // 使用安全组件签名
        list.add(BMSdkConfig.APP_KEY);
        // Sorting makes the joined input independent of the order the entries were added above.
        // The app key is added before sorting, so it also takes its sorted place. For example, /x
        // and 42 join as /x42, because '/' sorts before digits.
        Collections.sort(list);
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            builder.append(s);
        }
        try {
            ISecureSignatureComponent signatureComp = SecurityGuardManager.getInstance(BMFramework.getAppContext()).getSecureSignatureComp();
            LogUtils.d("BMHttp", "sign before");
            Map<String, String> map = new HashMap<>();
            map.put("INPUT", builder.toString());
            SecurityGuardParamContext securityGuardParamContext = new SecurityGuardParamContext();
            securityGuardParamContext.appKey = BMSdkConfig.APP_KEY;
            securityGuardParamContext.paramMap = map;
            securityGuardParamContext.requestType = 3;
            // A SecException is caught below and produces an empty signature.
            String sign = signatureComp.signRequest(securityGuardParamContext, BMSdkConfig.AUTH_CODE);
            LogUtils.v("BMHttp", "sign after:" + sign);
            return sign;
        } catch (SecException e) {
            LogUtils.v("BMHttp", "SecException error=" + e.getErrorCode());
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 以 Map 形式返回请求头
     */
    public Map<String, String> getHeaders() {
        Map<String, String> map = new ArrayMap<>();
        map.put("appkey", BMSdkConfig.APP_KEY);

        map.put("timestamp", timestamp);
        // Building the signature also adds the leading slash to api if it is missing.
        String sign = getSignString();
        map.put("sign", sign);

        // These optional headers use the same emptiness checks as the signature, so the headers
        // carry exactly the identifiers that were signed.
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        if (!TextUtils.isEmpty(deviceid)) {
            map.put("deviceid", deviceid);
        }
        if (!TextUtils.isEmpty(modelid)) {
            map.put("modelid", modelid);
        }

        return map;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setBaseRequest(T baseRequest) {
        this.baseRequest = baseRequest;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

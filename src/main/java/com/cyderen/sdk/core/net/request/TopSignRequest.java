/*
 * Turns a request object into the signed map of form fields. getFieldMap calls getSignString,
 * which serialises the request with fastjson in field order. It appends each key and value to the
 * sign input and records the pair in fieldMap. It then asks the secure signature component for the
 * signature, which getFieldMap stores under sign. fieldMap is rebuilt on every call.
 */
package com.cyderen.sdk.core.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.SecurityGuardParamContext;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class TopSignRequest<T> {
    private T baseRequest;
    private Map<String, String> fieldMap; // 请求的字段
    /**
     * Any non-zero value marks a retry, which changes the business-field values before they are
     * signed.
     */
    private int retryCount;

    public TopSignRequest(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * 获取签名字符串
     */
    private String getSignString() {
        StringBuilder builder = new StringBuilder();
        String json = JSON.toJSONString(baseRequest);
        fieldMap = new HashMap<>();
        try {
            JSONObject object = JSON.parseObject(json, Feature.OrderedField);
            Iterator<String> iterator = object.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = object.getString(key);
                // Every field except the six common parameters is a business field. On a retry,
                // each business value is parsed as a JSON object and given a fresh trace_id and
                // the current time, so a retried call signs and sends different content. For
                // example, {"a":1} gains a trace_id key and a time key.
                if (!(key.equals("app_key") || key.equals("method") || key.equals("format")
                        || key.equals("sign_method") || key.equals("timestamp") || key.equals("v"))) {
                    if (retryCount != 0) {
                        JSONObject valueObject = JSON.parseObject(value);
                        valueObject.put("trace_id", UUID.randomUUID().toString());
                        valueObject.put("time", String.valueOf(System.currentTimeMillis()));
                        value = JSON.toJSONString(valueObject);
                    }
                }
                // Each key is followed directly by its value with no separator, so format and json
                // contribute formatjson.
                builder.append(key).append(value);
                fieldMap.put(key, value);
                if (!(key.equals("format") || key.equals("sign_method") || key.equals("timestamp") || key.equals("v"))) {
                    LogUtils.i("BMHttp", key + ": " + value);
                }
            }
        } catch (Throwable e) {
            // If parsing fails, the raw JSON is signed, and fieldMap keeps only the pairs added
            // before the failure.
            builder.append(json);
        }
        try {
            ISecureSignatureComponent signatureComp = SecurityGuardManager.getInstance(BMFramework.getAppContext()).getSecureSignatureComp();
            Map<String, String> map = new HashMap<>();
            map.put("INPUT", builder.toString());
            SecurityGuardParamContext securityGuardParamContext = new SecurityGuardParamContext();
            securityGuardParamContext.appKey = BMSdkConfig.TOP_APP_KEY;
            securityGuardParamContext.paramMap = map;
            securityGuardParamContext.requestType = 2;
            return signatureComp.signRequest(securityGuardParamContext, BMSdkConfig.TOP_AUTH_CODE);
        } catch (SecException e) {
            e.printStackTrace();
        }

        // Reached only after a SecException, in which case the unsigned concatenated input itself
        // becomes the sign value.
        return builder.toString();
    }

    /**
     * 获取字段
     */
    @JSONField(serialize = false)
    public Map<String, String> getFieldMap() {
        String sign = getSignString();
        // This relies on getSignString on the line above having just created fieldMap.
        fieldMap.put("sign", sign);
        return fieldMap;
    }

    /**
     * 设置基础请求
     *
     * @param baseRequest 请求类
     */
    public void setBaseRequest(T baseRequest) {
        this.baseRequest = baseRequest;
    }
}

/*
 * Base for platform-A requests: a fixed base URL from BMSdkConfig, the platform tag "A", framework
 * token A, and a response field name taken from the API name.
 */
package com.cyderen.sdk.core.net.request;

import android.text.TextUtils;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;

public abstract class RequestA extends HttpRequest {

    /**
     * 根据 apiName 自动匹配默认数据字段
     */
    public String findDataField() {
        String apiName = getApiName();
        if (!TextUtils.isEmpty(apiName)) {
            // For example, an API name a.b.c gives a_b_c_response; an empty name falls back to the
            // parent getDataField().
            return apiName.replaceAll("\\.", "_") + "_response";
        }
        return super.getDataField();
    }

    @Override
    public String getPlatform() {
        return "A";
    }

    public String getTokenA() {
        return BMFramework.getTokenA();
    }

    @Override
    public String getUrl() {
        return BMSdkConfig.URL_BASE_A;
    }
}

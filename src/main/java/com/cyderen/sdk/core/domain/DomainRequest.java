/*
 * Describes the domain lookup call to the RequestA base class: a fixed API name, the data field
 * found by the base class, and parameters built from the OEM code and an optional business type.
 */
package com.cyderen.sdk.core.domain;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.net.request.RequestA;

import java.util.Map;

/**
 * 获取域名的请求
 *
 */
public class DomainRequest extends RequestA {

    private String oemCode;
    private String bizType;

    public DomainRequest(String oemCode) {
            this(oemCode, null);
    }

    public DomainRequest(String oemCode, String bizType) {
        // Null arguments become empty strings, so oemCode is always sent, possibly empty, while
        // bizType is added only when non-empty.
        this.oemCode = "";
        this.bizType = "";
        if (oemCode != null)
            this.oemCode = oemCode;
        if (bizType != null)
            this.bizType = bizType;
    }

    @Override
    public String getDataField() {
        return findDataField();
    }

    @Override
    public String getApiName() {
        return "zebra.setting.domain.get";
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("termType", "2");
        params.put("oemCode", oemCode);
        if(!TextUtils.isEmpty(bizType)){
            params.put("bizType", bizType);
        }
        return params;
    }
}

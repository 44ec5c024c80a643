package com.cyderen.sdk.core.net.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyderen.sdk.core.net.BMApiConst;
import com.cyderen.sdk.core.net.BMApiService;

import io.reactivex.Observable;

/**
 * Activates this device for one SDK module (its sdk id goes in the modelid header). It needs no
 * activation itself, so its own sdk id is empty.
 */
public class DeviceActiveRequest extends CoreBaseRequest<Boolean> {

    @JSONField(serialize = false)
    private final String modelId;

    /**
     * The DeviceActiveSubRequest as JSON.
     */
    private String data;

    public DeviceActiveRequest(String modelId) {
        this.modelId = modelId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    @JSONField(serialize = false)
    public String getSdkId() {
        return "";
    }

    /**
     * Raw, so that the activation chain of BMRequest can take it as any ApiResult; the data is a
     * Boolean.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Observable prepare() {
        SignRequest<DeviceActiveRequest> signRequest = new SignRequest<>();
        signRequest.setBaseRequest(this);
        signRequest.setModelid(modelId);
        signRequest.setApi(BMApiConst.deviceActive);
        return BMApiService.Companion.getInstance().deviceActive(signRequest.getHeaders(), getRequestBody());
    }
}

/*
 * Builds the call that asks whether a business's disclaimer is signed; oemCode and adapterType
 * identify the disclaimer. prepare sets the status api on the inherited sign request and sends
 * that request's headers with the request body through the shared API service. The answer arrives
 * as an ApiResult whose data is a Boolean.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.BMApiConst;
import com.cyderen.sdk.core.net.BMApiService;
import com.cyderen.sdk.core.net.response.ApiResult;

import io.reactivex.Observable;

/**
 * Asks whether the user has signed a business's disclaimer.
 */
public class DisclaimerStatusRequest extends CoreBaseRequest<Boolean> {

    private String oemCode;

    /**
     * The disclaimer's type (the business it covers).
     */
    private String adapterType;

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public String getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(String adapterType) {
        this.adapterType = adapterType;
    }

    @Override
    public Observable<ApiResult<Boolean>> prepare() {
        SignRequest<Boolean> signRequest = getSignRequest();
        signRequest.setApi(BMApiConst.disclaimerStatus);
        return BMApiService.Companion.getInstance().disclaimerStatus(signRequest.getHeaders(), getRequestBody());
    }
}

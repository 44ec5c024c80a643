/*
 * Builds the call that signs a disclaimer. The caller sets oemCode, adapterType and version, and
 * prepare names the edit api on the inherited sign request. It then hands that request's headers
 * and the inherited request body to the shared API service, which returns the ApiResult stream.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.BMApiConst;
import com.cyderen.sdk.core.net.BMApiService;
import com.cyderen.sdk.core.net.response.ApiResult;

import io.reactivex.Observable;

/**
 * Signs the disclaimer of a business at the version last queried.
 */
public class DisclaimerEditRequest extends CoreBaseRequest<Boolean> {

    private String oemCode;

    /**
     * The disclaimer's type (the business it covers).
     */
    private String adapterType;

    /**
     * The disclaimer version the user agrees to; it is null until set.
     */
    private String version;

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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public Observable<ApiResult<Boolean>> prepare() {
        SignRequest<Boolean> signRequest = getSignRequest();
        signRequest.setApi(BMApiConst.disclaimerEdit);
        return BMApiService.Companion.getInstance().disclaimerEdit(signRequest.getHeaders(), getRequestBody());
    }
}

/*
 * Builds the disclaimer query for the logged-in user. The caller sets oemCode and adapterType, and
 * prepare names the query api on the inherited sign request. It then passes that request's headers
 * and the request body to the shared API service, and the stream yields an ApiResult wrapping a
 * DisclaimerBean.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.beans.DisclaimerBean;
import com.cyderen.sdk.core.net.BMApiConst;
import com.cyderen.sdk.core.net.BMApiService;
import com.cyderen.sdk.core.net.response.ApiResult;

import io.reactivex.Observable;

/**
 * Queries the current version and address of a business's disclaimer.
 */
public class DisclaimerQueryRequest extends CoreBaseRequest<DisclaimerBean> {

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
    public Observable<ApiResult<DisclaimerBean>> prepare() {
        SignRequest<DisclaimerBean> signRequest = getSignRequest();
        signRequest.setApi(BMApiConst.disclaimerQuery);
        return BMApiService.Companion.getInstance().disclaimerQuery(signRequest.getHeaders(), getRequestBody());
    }
}

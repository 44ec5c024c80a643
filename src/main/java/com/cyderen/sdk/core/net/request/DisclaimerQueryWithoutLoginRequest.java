/*
 * Builds the disclaimer query used before a user logs in. It carries the same oemCode and
 * adapterType fields as the logged-in query and differs only in the api name set on the inherited
 * sign request and in the service method it calls. The result is an ApiResult wrapping a
 * DisclaimerBean.
 */
package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.beans.DisclaimerBean;
import com.cyderen.sdk.core.net.BMApiConst;
import com.cyderen.sdk.core.net.BMApiService;
import com.cyderen.sdk.core.net.response.ApiResult;

import io.reactivex.Observable;

/**
 * Queries the disclaimer's version and address without a logged-in user.
 */
public class DisclaimerQueryWithoutLoginRequest extends CoreBaseRequest<DisclaimerBean> {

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
        signRequest.setApi(BMApiConst.disclaimerQueryWithoutLogin);
        return BMApiService.Companion.getInstance().disclaimerQueryWithoutLogin(signRequest.getHeaders(), getRequestBody());
    }
}

/*
 * Exposes network calls as Observable<Resource> streams by wrapping Api calls in
 * NetworkBoundResource. Raw responses pass through BaseResponseConvert first.
 */
package com.rm.module.browser.model;

import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.module.browser.api.Api;
import com.rm.module.browser.api.BaseResponseConvert;
import com.rm.module.browser.init.BusinessProvider;

import io.reactivex.Observable;

public class BrowserRepository {

    private Api mApi;

    public BrowserRepository() {
        // Taken at construction, so BusinessProvider builds the Api at this point if it does not
        // exist yet.
        mApi = BusinessProvider.getInstance().getApi();
    }

    public Observable<Resource<String>> getUserId(String token, String userId) {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected Observable<BaseResponse<String>> createCall() {
                // flatMap turns each BaseBanmaResponse into a BaseResponse before
                // NetworkBoundResource wraps it. The string data is returned unchanged by
                // dataTransform.
                return mApi.getUserId(token, userId).flatMap(new BaseResponseConvert());
            }

            @Override
            protected String dataTransform(String data) {
                return data;
            }
        }.asObservable();
    }
}

/*
 * Wraps the one user-id request of ShopApi in a NetworkBoundResource, so callers get an Observable
 * of Resource<String> built from the API's BaseResponse. createCall makes the request and may
 * adjust the response code. dataTransform then passes the string payload through unchanged, and
 * asObservable hands the result to the subscriber.
 */
package com.welreria.shop.model;

import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.shop.api.ShopApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class ShopRepository {

    /**
     * Injected through the constructor; it is the only source of network calls in this class.
     */
    private ShopApi shopApi;

    @Inject
    public ShopRepository(ShopApi shopApi) {
        this.shopApi = shopApi;
    }

    public Observable<Resource<String>> getUserId(String token, String userId) {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected Observable<BaseResponse<String>> createCall() {
                // A response without a result code (the err_resp envelope) that carries data gets 200
                // before NetworkBoundResource sees it; the server's own code reaches callers as sent.
                return shopApi.getUserId(token, userId).flatMap(new Function<BaseResponse<String>, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(BaseResponse<String> response) throws Exception {
                        // Example: code 0 with data "abc" leaves here with code 200, while code 0
                        // with null data keeps code 0.
                        if (response.getResultCode() == 0 && response.getData() != null) {
                            response.setResultCode(200);
                        }
                        return Observable.just(response);
                    }
                });
            }

            @Override
            protected String dataTransform(String response) {
                // A null body stays null and any other string is returned as is, so the value is
                // never changed.
                if (response == null) {
                    return null;
                }
                return response;
            }
        }.asObservable();
    }
}

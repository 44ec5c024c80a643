/*
 * Service contract for binding an exclusive sales manager and fetching one for a vin.
 */
package com.alnetor.sdk.serviceshop.service;

import io.reactivex.Observable;

/**
 * service shop module service interface
 *
 */
public interface IServiceShopService {

    /**
     * 绑定专属服务经理
     */
    void bindSaleExclusive();

    /**
     * The default ignores vin, emits one value and then completes.
     */
    default Observable<String> getSaleExclusive(String vin) {
        return Observable.just("");
    }
}

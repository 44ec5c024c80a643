/*
 * ARouter provider whose default sale lookup by id emits one empty string.
 */
package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

public interface ServiceShopService extends IProvider {
    default Observable<String> getSaleExclusive(String id){
        return Observable.just("");
    }
}

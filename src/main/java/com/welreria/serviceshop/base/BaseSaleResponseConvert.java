/*
 * Wraps a BaseSaleResponse in a library BaseResponse whose data is the whole sale response, so
 * callers still see status and msg. Statuses 0 and 5701 map to result code 200; any other status
 * passes through, e.g. 4001 gives 4001.
 */
package com.welreria.serviceshop.base;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.carcontrol.base.BaseSaleResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseSaleResponseConvert<T> implements Function<BaseSaleResponse<T>, Observable<BaseResponse<BaseSaleResponse<T>>>> {

    @Override
    public Observable<BaseResponse<BaseSaleResponse<T>>> apply(BaseSaleResponse<T> dataResponse) throws Exception {
        BaseResponse<BaseSaleResponse<T>> baseResponse = new BaseResponse<>(new Throwable());
        // status 0 and 5701 count as success
        if (dataResponse.getStatus() == 0 || dataResponse.getStatus() == 5701) {
            baseResponse.setResultCode(200);
        } else {
            baseResponse.setResultCode(dataResponse.getStatus());
        }
        // Message and data are set on every path, failures included.
        baseResponse.setErrMsg(dataResponse.getMsg());
        baseResponse.setData(dataResponse);
        return Observable.just(baseResponse);
    }
}

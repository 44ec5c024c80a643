/*
 * Turns a service response into the base module's response and returns it as a one-item
 * Observable. When an error part is present, its code and message are copied. Otherwise the result
 * code is set to 200 and the data is copied.
 */
package com.welreria.pickupcar.base;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.appointrepair.base.BaseServiceResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseResponseConvert<T> implements Function<BaseServiceResponse<T>, Observable<BaseResponse<T>>> {
    @Override
    public Observable<BaseResponse<T>> apply(BaseServiceResponse<T> applicationResult) throws Exception {
        BaseResponse<T> baseResp = new BaseResponse<>(new Throwable());

        if (applicationResult.getErr_resp() != null) {
            // A non-numeric code makes parseInt throw NumberFormatException out of apply.
            baseResp.setResultCode(Integer.parseInt(applicationResult.getErr_resp().getCode()));
            baseResp.setErrMsg(applicationResult.getErr_resp().getMsg());
        } else {
            baseResp.setResultCode(200);
            baseResp.setData(applicationResult.getData());
        }
        return Observable.just(baseResp);
    }
}

/*
 * Wraps a BaseServiceResponse into a library BaseResponse inside an Observable, for use in
 * flatMap. A non-null err_resp supplies the result code and message; otherwise the code is 200 and
 * data is copied.
 */
package com.welreria.serviceshop.base;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.appointrepair.base.BaseServiceResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseResponseConvert<T> implements Function<BaseServiceResponse<T>, Observable<BaseResponse<T>>> {
    @Override
    public Observable<BaseResponse<T>> apply(BaseServiceResponse<T> tBaseServiceResponse) throws Exception {
        BaseResponse<T> baseResponse = new BaseResponse<>(new Throwable());
        if (tBaseServiceResponse.getErr_resp() != null) {
            // A non-numeric code, e.g. "E01", makes parseInt throw and errors the stream.
            baseResponse.setResultCode(Integer.parseInt(tBaseServiceResponse.getErr_resp().getCode()));
            baseResponse.setErrMsg(tBaseServiceResponse.getErr_resp().getMsg());
        } else {
            baseResponse.setResultCode(200);
            baseResponse.setData(tBaseServiceResponse.getData());
        }
        return Observable.just(baseResponse);
    }
}

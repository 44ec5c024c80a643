/*
 * Converts a BaseServiceResponse into a single-item BaseResponse stream for use in flatMap, as
 * OauthRepository does, so NetworkBoundResource can read a result code, message and data.
 */
package com.welreria.supervipservice.model;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.appointrepair.base.BaseServiceResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseResponseConvert<T> implements Function<BaseServiceResponse<T>, Observable<BaseResponse<T>>> {

    @Override
    public Observable<BaseResponse<T>> apply(BaseServiceResponse<T> baseServiceResponse) throws Exception {
        BaseResponse<T> baseResponse = new BaseResponse<>(new Throwable());
        // A present err_resp takes priority and its code string is parsed to an int, so a
        // non-numeric code such as "E01" throws and errors the stream. Without an error, code 200
        // is set and the data is copied, even when it is null.
        if (baseServiceResponse.getErr_resp() != null) {
            baseResponse.setResultCode(Integer.parseInt(baseServiceResponse.getErr_resp().getCode()));
            baseResponse.setErrMsg(baseServiceResponse.getErr_resp().getMsg());
        } else {
            baseResponse.setResultCode(200);
            baseResponse.setData(baseServiceResponse.getData());
        }
        return Observable.just(baseResponse);
    }
}

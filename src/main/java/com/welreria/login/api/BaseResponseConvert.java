/*
 * RxJava function that converts the service's BaseBanmaResponse envelope into a BaseResponse. An
 * error part supplies the result code and message; otherwise the code is 200 and the data is
 * copied.
 */
package com.welreria.login.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseResponseConvert<T> implements Function<BaseBanmaResponse<T>, Observable<BaseResponse<T>>> {

    @Override
    public Observable<BaseResponse<T>> apply(BaseBanmaResponse<T> response) throws Exception {
        BaseResponse<T> baseResponse = new BaseResponse<>(new Throwable());
        if (response.getErr_resp() != null) {
            // Integer.parseInt throws NumberFormatException for a non-numeric code such as "E01",
            // which fails the stream instead of producing an error response.
            baseResponse.setResultCode(Integer.parseInt(response.getErr_resp().getCode()));
            baseResponse.setErrMsg(response.getErr_resp().getMsg());
        } else {
            baseResponse.setResultCode(200);
            baseResponse.setData(response.getData());
        }

        return Observable.just(baseResponse);
    }

}

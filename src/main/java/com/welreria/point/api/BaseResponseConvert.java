/*
 * Turns the server's reply wrapper into the base module's BaseResponse and emits it as a
 * single-item Observable. An error object sets the result code and message; its absence means
 * success.
 */
package com.welreria.point.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseResponseConvert<T> implements Function<BaseBanmaResponse<T>, Observable<BaseResponse<T>>> {

    @Override
    public Observable<BaseResponse<T>> apply(BaseBanmaResponse<T> response) throws Exception {
        BaseResponse<T> baseResponse = new BaseResponse<>(new Throwable());
        // The error object takes precedence, and data is not copied in that case. A code string
        // that is not numeric makes parseInt throw from apply.
        if (response.getErr_resp() != null) {
            baseResponse.setResultCode(Integer.parseInt(response.getErr_resp().getCode()));
            baseResponse.setErrMsg(response.getErr_resp().getMsg());
        } else {
            // The fixed code 200 marks success whenever no error object is present.
            baseResponse.setResultCode(200);
            baseResponse.setData(response.getData());
        }
        return Observable.just(baseResponse);
    }
}

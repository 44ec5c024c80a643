/*
 * Wraps a BaseResponseBean in a one-item Observable of BaseResponse, so it can be used as an
 * RxJava flatMap function. An error block becomes its code and message; without one, the result is
 * code 200 carrying the data.
 */
package com.welreria.carcontrol.base;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.vehicle.base.BaseResponseBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseResponseConvert<T> implements Function<BaseResponseBean<T>, Observable<BaseResponse<T>>> {

    @Override
    public Observable<BaseResponse<T>> apply(BaseResponseBean<T> bean) throws Exception {

        BaseResponse<T> response = new BaseResponse<>(new Throwable());
        if (bean.getErr_resp() != null) {
            // Integer.parseInt throws NumberFormatException when the error code is not a decimal
            // integer, and that exception fails the stream.
            response.setResultCode(Integer.parseInt(bean.getErr_resp().getCode()));
            response.setErrMsg(bean.getErr_resp().getMsg());
        }else {
            response.setResultCode(200);
            response.setData(bean.getData());
        }
        return Observable.just(response);
    }
}

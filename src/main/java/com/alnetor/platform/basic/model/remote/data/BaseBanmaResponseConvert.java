/*
 * Turns a BaseBanmaResponse into a one-item Observable of BaseResponse that carries either the
 * error code and message, or the data with code 200, so it fits where RxJava expects a Function,
 * such as flatMap.
 */
package com.alnetor.platform.basic.model.remote.data;

import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseBanmaResponseConvert<T> implements Function<BaseBanmaResponse<T>, Observable<BaseResponse<T>>> {

    @Override
    public Observable<BaseResponse<T>> apply(@io.reactivex.annotations.NonNull
                BaseBanmaResponse<T> response) throws Exception {

        // The Throwable constructor sets code 500, and a fresh Throwable has no message, so errMsg
        // and data both start as null.
        BaseResponse<T> result = new BaseResponse<T>(new Throwable());
        if (response.getErr_resp() != null) {
            // The code arrives as a string, and parseInt throws NumberFormatException on
            // non-numeric text, which apply passes on.
            result.setResultCode(Integer.parseInt(response.getErr_resp().getCode()));
            result.setErrMsg(response.getErr_resp().getMsg());
        } else {
            // 200 is the one value that isSuccessful accepts.
            result.setResultCode(200);
            result.setData(response.getData());
        }
        return Observable.just(result);
    }
}

/*
 * Turns a raw wrapper response into a BaseResponse emitted by a single-item Observable: an error
 * block sets the result code and message, otherwise code 200 is set along with the data.
 */
package com.welreria.im.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseResponseConvert<T> implements Function<BaseBanmaResponse<T>, Observable<BaseResponse<T>>> {

    @Override
    public Observable<BaseResponse<T>> apply(BaseBanmaResponse<T> rmResponse) throws Exception {
        BaseResponse<T> response = new BaseResponse<>(new Throwable());
        if (null != rmResponse.getErr_resp()) {
            // The error code text must parse as an int; if it does not, parseInt throws and apply
            // fails.
            response.setResultCode(java.lang.Integer.parseInt(rmResponse.getErr_resp().getCode()));
            response.setErrMsg(rmResponse.getErr_resp().getMsg());
        } else {
            response.setResultCode(200);
            response.setData(rmResponse.getData());
        }
        return Observable.just(response);
    }
}

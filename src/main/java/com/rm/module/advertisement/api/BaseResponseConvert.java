/*
 * Converts a server envelope into the BaseResponse form expected by NetworkBoundResource and emits
 * it as a one-item Observable. When err_resp is present, its code becomes the result code and its
 * msg the error message. Otherwise the result code is 200 and the data is copied across.
 */
package com.rm.module.advertisement.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseResponseConvert<T> implements Function<BaseBanmaResponse<T>, Observable<BaseResponse<T>>> {

    @Override
    public Observable<BaseResponse<T>> apply(BaseBanmaResponse<T> tBaseAdResponse) throws Exception {

        final BaseResponse<T> tBaseResponse = new BaseResponse<>(new Throwable());
        if (tBaseAdResponse.getErr_resp() != null) {
            // Integer.parseInt throws NumberFormatException on a non-numeric code; inside flatMap
            // that reaches subscribers as an error instead of a BaseResponse.
            tBaseResponse.setResultCode(Integer.parseInt(tBaseAdResponse.getErr_resp().getCode()));
            tBaseResponse.setErrMsg(tBaseAdResponse.getErr_resp().getMsg());
        } else {
            // 200 is the success code; data is only set on this branch, so error responses carry
            // no data.
            tBaseResponse.setResultCode(200);
            tBaseResponse.setData(tBaseAdResponse.getData());
        }

        return Observable.just(tBaseResponse);
    }
}

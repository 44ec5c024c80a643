/*
 * Maps a BaseBanmaResponse onto the app's BaseResponse. When an error part is present, its code
 * and message become the result code and error message. Otherwise the result code is 200 and the
 * data is copied across.
 */
package com.rm.module.browser.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseResponseConvert<T> implements Function<BaseBanmaResponse<T>, Observable<BaseResponse<T>>> {
    @Override
    public Observable<BaseResponse<T>> apply(BaseBanmaResponse<T> baseBrowserResponse) throws Exception {
        BaseResponse<T> baseResponse = new BaseResponse<>(new Throwable());
        if (baseBrowserResponse.getErr_resp() != null) {
            // Integer.parseInt throws NumberFormatException for a non-numeric code. Inside a
            // flatMap that exception ends the stream with an error.
            baseResponse.setResultCode(Integer.parseInt(baseBrowserResponse.getErr_resp().getCode()));
            baseResponse.setErrMsg(baseBrowserResponse.getErr_resp().getMsg());
        } else {
            baseResponse.setResultCode(200);
            baseResponse.setData(baseBrowserResponse.getData());
        }
        return Observable.just(baseResponse);
    }
}

/*
 * Maps a BaseBanmaResponse into a BaseResponse wrapped in a one-item Observable, so it can be used
 * directly as an RxJava flatMap function.
 */
package com.welreria.upgrade.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 网络返回数据转换器
 */
public class BaseResponseConvert<T> implements Function<BaseBanmaResponse<T>, Observable<BaseResponse<T>>> {

    @Override
    public Observable<BaseResponse<T>> apply(BaseBanmaResponse<T> responseData) throws Exception {

        BaseResponse<T> baseResponse = new BaseResponse<>(new Throwable());
        if (responseData.getErr_resp() != null) {
            // The error code string is parsed as an int, so a non-numeric code makes apply throw
            // NumberFormatException.
            baseResponse.setResultCode(Integer.parseInt(responseData.getErr_resp().getCode()));
            baseResponse.setErrMsg(responseData.getErr_resp().getMsg());
        } else {
            // A missing err_resp counts as success: the result code is 200 and the payload is
            // carried over.
            baseResponse.setResultCode(200);
            baseResponse.setData(responseData.getData());
        }

        return Observable.just(baseResponse);
    }
}

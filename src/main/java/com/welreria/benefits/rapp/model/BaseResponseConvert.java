/*
 * Turns a wrapped server response into a one-item BaseResponse stream carrying either its error
 * code and message or the payload.
 */
package com.welreria.benefits.rapp.model;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 对网络返回的错误码的数据转换
 */
public class BaseResponseConvert<T> 
        implements Function<BaseBanmaResponse<T>, Observable<BaseResponse<T>>> {
    @Override
    public Observable<BaseResponse<T>> apply(BaseBanmaResponse<T> ossResponse) throws Exception {
        BaseResponse<T> baseResponse = new BaseResponse<>(new Throwable());
        if (ossResponse.getErr_resp() != null) {
            // The code is a string: "401" becomes resultCode 401 with data left unset, while a
            // non-numeric code makes parseInt throw, which flatMap emits as an error.
            baseResponse.setResultCode(Integer.parseInt(ossResponse.getErr_resp().getCode()));
            baseResponse.setErrMsg(ossResponse.getErr_resp().getMsg());
        } else {
            baseResponse.setResultCode(200);
            baseResponse.setData(ossResponse.getData());
        }

        return Observable.just(baseResponse);
    }
}

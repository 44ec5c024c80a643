/*
 * Turns a VIP-service response into the shared BaseResponse type as a one-item Observable, suited
 * to a flatMap step. Code, message and data are copied as they are, so a failing code reaches
 * subscribers as data rather than as an error.
 */
package com.welreria.mine.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.mine.bean.bo.RVipBaseResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseVipResponseConvert<T> implements Function<RVipBaseResponse<T>, Observable<BaseResponse<T>>> {
    @Override
    public Observable<BaseResponse<T>> apply(RVipBaseResponse<T> responseResp) throws Exception {
                BaseResponse<T> baseResponse = new BaseResponse<>(new Throwable());
        baseResponse.setResultCode(responseResp.getCode());
                baseResponse.setErrMsg(responseResp.getMsg());
                baseResponse.setData(responseResp.getData());
                return Observable.just(baseResponse);
    }
}

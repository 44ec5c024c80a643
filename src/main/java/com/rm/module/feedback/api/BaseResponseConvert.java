/*
 * Converts a server envelope into one BaseResponse, for use as a flatMap step: an error part gives
 * its numeric code and message, otherwise the result is code 200 with the payload.
 */
package com.rm.module.feedback.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 后台接口结果转换为 BaseResponse
 */
public class BaseResponseConvert<T> implements Function<BaseBanmaResponse<T>, Observable<BaseResponse<T>>> {

    @Override
    public Observable<BaseResponse<T>> apply(BaseBanmaResponse<T> baseBanmaResponse) throws Exception {

        BaseResponse<T> baseResponse = new BaseResponse<>(new Throwable());

        // A non-null error part wins even when data is present. A non-numeric code makes parseInt
        // throw, which reaches the subscriber as an error of the flatMap.
        if (baseBanmaResponse.getErr_resp() != null) {

            baseResponse.setResultCode(Integer.parseInt(baseBanmaResponse.getErr_resp().getCode()));
            baseResponse.setErrMsg(baseBanmaResponse.getErr_resp().getMsg());

        } else {

            baseResponse.setResultCode(200);
            baseResponse.setData(baseBanmaResponse.getData());

        }
        return Observable.just(baseResponse);
    }

}

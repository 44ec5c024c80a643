/*
 * Adapts BaseServiceResponse into BaseResponse as an RxJava flatMap function. An error block maps
 * to its code and message; success maps to code 200 with the data.
 */
package com.welreria.appointrepair.base;

import com.rm.lib.basemodule.model.http.data.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Function 转换
 * 将BaseServiceResponse转换为BaseResponse
 *
 * @param <T> 数据类型
 */
public class BaseResponseConvert<T> implements Function<BaseServiceResponse<T>, Observable<BaseResponse<T>>> {

    public BaseResponseConvert() {
    }

    @Override
    public Observable<BaseResponse<T>> apply(BaseServiceResponse<T> tBaseServiceResponse) throws Exception {
        BaseResponse<T> baseResponse = new BaseResponse<>(new Throwable());
        if(tBaseServiceResponse.getErr_resp() != null){
            // The server's code string must be numeric. A value like "E01" throws
            // NumberFormatException, which ends the stream with an error instead of emitting a
            // response.
            baseResponse.setResultCode(Integer.parseInt(tBaseServiceResponse.getErr_resp().getCode()));
            baseResponse.setErrMsg(tBaseServiceResponse.getErr_resp().getMsg());
        }else{
            baseResponse.setResultCode(200);
            baseResponse.setData(tBaseServiceResponse.getData());
        }
        return Observable.just(baseResponse);
    }
}

/*
 * Turns a sale response into a one-item Observable of BaseResponse. Status 0 or 4010 maps to code
 * 200, and any other status passes through unchanged, so status 500 gives code 500.
 */
package com.welreria.carcontrol.base;

import com.rm.lib.basemodule.model.http.data.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 汽车销售接口返回数据处理
 */
public class BaseSaleResponseConvert<T>
        implements Function<BaseSaleResponse<T>, Observable<BaseResponse<BaseSaleResponse<T>>>> {

    @Override
    public Observable<BaseResponse<BaseSaleResponse<T>>> apply(BaseSaleResponse<T> response)
            throws Exception {
        BaseResponse<BaseSaleResponse<T>> base = new BaseResponse<>(new Throwable());
        if (response.getStatus() == 0 || response.getStatus() == 4010){//接口返回0或者4010表示成功
            base.setResultCode(200);
        }else {
            base.setResultCode(response.getStatus());
        }
        // The message and the whole original response are set in both branches, so subscribers can
        // read the raw status and msg even after a success.
        base.setErrMsg(response.getMsg());
        base.setData(response);
        return Observable.just(base);
    }
}

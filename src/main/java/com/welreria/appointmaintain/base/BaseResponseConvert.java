/*
 * Maps a service response into the shared BaseResponse shape: an error block supplies the code and
 * message, otherwise the code is 200 and the payload is copied in. The result is emitted as a
 * one-item Observable, so this fits a flatMap step.
 */
package com.welreria.appointmaintain.base;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.appointrepair.base.BaseServiceResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseResponseConvert<T> implements Function<BaseServiceResponse<T>, Observable<BaseResponse<T>>> {

    @Override
    public Observable<BaseResponse<T>> apply(BaseServiceResponse<T> baseServiceResponse) throws Exception
    {
        BaseResponse<T> result = new BaseResponse<>(new Throwable());
        if (baseServiceResponse.getErr_resp() != null)
        {
            // 异常数据
            result.setResultCode(Integer.parseInt(baseServiceResponse.getErr_resp().getCode()));
            result.setErrMsg(baseServiceResponse.getErr_resp().getMsg());
        }
        else
        {
            // 正常数据
            result.setResultCode(200);
            result.setData(baseServiceResponse.getData());
        }
        return Observable.just(result);
    }

}

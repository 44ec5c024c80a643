/*
 * Turns a raw BaseBanmaResponse into a BaseResponse wrapped in a one-item Observable, which is the
 * mapper shape RxJava's flatMap expects. A present err_resp selects the error path; otherwise the
 * result gets code 200 and the payload.
 */
package com.welreria.setting.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * description: 数据剥离
 */
public class BaseResponseConvert<T> implements Function<BaseBanmaResponse<T>, Observable<BaseResponse<T>>> {

    @Override
    public Observable<BaseResponse<T>> apply(BaseBanmaResponse<T> baseResponse) throws Exception {
        BaseResponse<T> result = new BaseResponse<T>(new Throwable());
        if (baseResponse.getErr_resp() != null) {
            // A non-numeric code makes parseInt throw NumberFormatException, which apply passes on
            // to its caller.
            result.setResultCode(Integer.parseInt(baseResponse.getErr_resp().getCode()));
            result.setErrMsg(baseResponse.getErr_resp().getMsg());
        } else {
            // Absence of err_resp alone means success, and data is set only on this branch.
            result.setResultCode(200);
            result.setData(baseResponse.getData());
        }
        return Observable.just(result);
    }
}

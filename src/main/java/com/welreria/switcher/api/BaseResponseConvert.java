/*
 * Turns a BaseBanmaResponse into the app's BaseResponse, emitting the result as a one-item
 * Observable.
 */
package com.welreria.switcher.api;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseResponseConvert<T> implements Function<BaseBanmaResponse<T>, Observable<BaseResponse<T>>> {

    @Override
    public Observable<BaseResponse<T>> apply(BaseBanmaResponse<T> baseSwitcherResponse) throws Exception {
        BaseResponse<T> oaRecDiscBasePressViewModelBaseResponse = new BaseResponse<>(
                new Throwable());
        if (baseSwitcherResponse.getErr_resp() != null) {
            // An err_resp means failure. Its code string is parsed as the int result code, so a
            // non-numeric code makes apply throw NumberFormatException. Its message becomes
            // errMsg, and data stays unset.
            oaRecDiscBasePressViewModelBaseResponse.setResultCode(Integer.parseInt(baseSwitcherResponse.getErr_resp().getCode()));
            oaRecDiscBasePressViewModelBaseResponse
                    .setErrMsg(baseSwitcherResponse.getErr_resp().getMsg());
        } else {
            // With no err_resp the call counts as success, getting result code 200 and the payload
            // copied across.
            oaRecDiscBasePressViewModelBaseResponse.setResultCode(200);
            oaRecDiscBasePressViewModelBaseResponse.setData(baseSwitcherResponse.getData());
        }

        return Observable.just(oaRecDiscBasePressViewModelBaseResponse);
    }
}

/*
 * Turns a pay-service envelope into the app's common response type and fits an RxJava flatMap: an
 * error object supplies a code and message, otherwise the result code is 200 and the payload is
 * carried over.
 */
package com.welreria.pay.api;

import android.text.TextUtils;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.pay.bean.bo.BasePayResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BasePayResponseConvert<T> implements Function<BasePayResponse<T>, Observable<BaseResponse<T>>> {

    public static final int SUCCESS_RESULT_CODE = 200;

    @Override
    public Observable<BaseResponse<T>> apply(BasePayResponse<T> payResponse) throws Exception {

        BaseResponse<T> baseResponse = new BaseResponse<T>(new Throwable());
        if (payResponse.getErr_resp() != null) {
            String code = payResponse.getErr_resp().getCode();
            // Only a non-empty, digits-only code is parsed, so "4001" becomes 4001 while "E01"
            // leaves the constructor's result code; a digit string beyond int range, such as
            // 99999999999, makes parseInt throw.
            if (!TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code)) {
                baseResponse.setResultCode(Integer.parseInt(code));
            }
            baseResponse.setErrMsg(payResponse.getErr_resp().getMsg());
        } else {
            baseResponse.setResultCode(SUCCESS_RESULT_CODE);
            baseResponse.setData(payResponse.getData());
        }
        return Observable.just(baseResponse);
    }
}

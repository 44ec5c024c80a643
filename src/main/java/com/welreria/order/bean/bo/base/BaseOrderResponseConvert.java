/*
 * Turns an OrderBaseResponseBean into an Observable that emits exactly one BaseResponse, shaped as
 * an RxJava Function for a flatMap step. A present err_resp means failure, and its message and
 * code are copied over; otherwise the result code becomes 200 and data is copied.
 */
package com.welreria.order.bean.bo.base;

import android.text.TextUtils;

import com.rm.lib.basemodule.model.http.data.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseOrderResponseConvert<T> implements Function<OrderBaseResponseBean<T>, Observable<BaseResponse<T>>> {

    public static final int SUCCESS_RESULT_CODE = 200;

    @Override
    public Observable<BaseResponse<T>> apply(OrderBaseResponseBean<T> responseBean) throws Exception {
        BaseResponse<T> dtoToBo = new BaseResponse<T>(new Throwable());

        if (responseBean.getErr_resp() != null) {
            // only numeric error codes are carried over as result code
            String code = responseBean.getErr_resp().getCode();
            // The empty check comes first because isDigitsOnly returns true for "". For example,
            // "404" sets 404, while "E404" leaves the code unset. An all-digit code past int range
            // makes parseInt throw out of apply.
            if ( !TextUtils.isEmpty(code) && TextUtils.isDigitsOnly( code ) ) {
                dtoToBo.setResultCode(Integer.parseInt(code));
            }
            dtoToBo.setErrMsg(responseBean.getErr_resp().getMsg());
        } else {
            dtoToBo.setResultCode(SUCCESS_RESULT_CODE);
            T t = responseBean.getData();
            dtoToBo.setData(t);
        }

        return Observable.just(dtoToBo);
    }


}

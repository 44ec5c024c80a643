/*
 * Converts a coupon service response into the shared BaseResponse form, returning an Observable so
 * it fits an RxJava flatMap step.
 */
package com.welreria.coupon.bean.bo.base;

import android.text.TextUtils;

import com.rm.lib.basemodule.model.http.data.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 服务器返回数据通过该类转换统一的数据结构
 */
public class BaseCouponResponseConvert<T> implements Function<CouponBaseResponseBean<T>, Observable<BaseResponse<T>>> {

    public static final int SUCCESS_RESULT_CODE = 200;

    @Override
    public Observable<BaseResponse<T>> apply(CouponBaseResponseBean<T> CouponBaseResponseBean) throws Exception {
        BaseResponse<T> baseResponse = new BaseResponse<>(new Throwable());

        // Error body first: a code such as "4001" becomes the result code, while a non-numeric
        // code such as "E01" is not copied and only the message is. A digits-only code too large
        // for int makes parseInt throw.
        if (CouponBaseResponseBean.getErr_resp() != null) {
            //返回异常信息
            if (!TextUtils.isEmpty(CouponBaseResponseBean.getErr_resp().getCode())
                    && TextUtils.isDigitsOnly(CouponBaseResponseBean.getErr_resp().getCode())) {
                baseResponse.setResultCode(Integer.parseInt(CouponBaseResponseBean.getErr_resp().getCode()));
            }
            baseResponse.setErrMsg(CouponBaseResponseBean.getErr_resp().getMsg());

        } else {
            // Without an error body, code 200 is set and the data is passed on, even when the data
            // is null.
            baseResponse.setResultCode(SUCCESS_RESULT_CODE);
            baseResponse.setData(CouponBaseResponseBean.getData());
        }
        return Observable.just(baseResponse);
    }
}

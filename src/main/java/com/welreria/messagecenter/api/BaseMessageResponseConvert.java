/*
 * Turns the message service's response wrapper into the app's shared BaseResponse, emitted as a
 * one-item Observable for use in a flatMap after the query calls.
 */
package com.welreria.messagecenter.api;

import android.text.TextUtils;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.messagecenter.bean.bo.BaseMessageResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * @Description: 请求转换, 转为自定义返回结构
 */
public class BaseMessageResponseConvert<T> implements Function<BaseMessageResponse<T>, Observable<BaseResponse<T>>> {

    public static final int SUCCESS_RESULT_CODE = 200;

    @Override
    public Observable<BaseResponse<T>> apply(BaseMessageResponse<T> response) throws Exception {
        BaseResponse<T> baseResponse = new BaseResponse<>(new Throwable());
        if (null != response.getErrorBean()) {
            // isDigitsOnly is true for an empty string, so the emptiness check keeps parseInt off
            // ""; a code like "E01" leaves the result code unset, but the message is still copied.
            if (!TextUtils.isEmpty(response.getErrorBean().getCode())
                    && TextUtils.isDigitsOnly(response.getErrorBean().getCode())) {
                baseResponse.setResultCode(Integer.parseInt(response.getErrorBean().getCode()));
            }

            baseResponse.setErrMsg(response.getErrorBean().getMsg());
        } else {
            baseResponse.setResultCode(SUCCESS_RESULT_CODE);
            baseResponse.setData(response.getData());

        }

        return Observable.just(baseResponse);
    }
}

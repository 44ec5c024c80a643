/*
 * Converts a search-service envelope into the shared BaseResponse form, as an RxJava Function. If
 * the envelope carries an error object, its numeric code and message are copied over. Otherwise
 * the result code becomes 200 and the payload data is copied.
 */
package com.welreria.search.api;

import android.text.TextUtils;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.search.bean.bo.BaseSearchResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseSearchResponseConvert<T> implements Function<BaseSearchResponse<T>, Observable<BaseResponse<T>>> {

    public static final int SUCCESS_RESULT_CODE = 200;

    @Override
    public Observable<BaseResponse<T>> apply(BaseSearchResponse<T> response) throws Exception {
        BaseResponse<T> baseResponse = new BaseResponse<>(new Throwable());
        if(response.getErr_resp() != null){
            // A code that is empty or contains non-digits is left unset rather than parsed, so a
            // code such as "E01" never reaches parseInt.
            if(!TextUtils.isEmpty(response.getErr_resp().getCode()) && TextUtils.isDigitsOnly(response.getErr_resp().getCode())){
                baseResponse.setResultCode(Integer.parseInt(response.getErr_resp().getCode()));
            }
            baseResponse.setErrMsg(response.getErr_resp().getMsg());

        }else {
            baseResponse.setResultCode(SUCCESS_RESULT_CODE);
            baseResponse.setData(response.getData());
        }
        return Observable.just(baseResponse);
    }

}

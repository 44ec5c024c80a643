/*
 * Adapts a BaseResponseBean into a one-item Observable of BaseResponse for use in flatMap. If the
 * bean has an error part, the result carries that part's numeric code and message; otherwise it
 * carries code 200 and the bean's data.
 */
package com.welreria.mine.model;

import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.mine.bean.bo.BaseResponseBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseResponseConvert<T> implements Function<BaseResponseBean<T>, Observable<BaseResponse<T>>> {

    @Override
    public Observable<BaseResponse<T>> apply(BaseResponseBean<T> baseResponseBean) throws Exception {
        BaseResponse<T> response = new BaseResponse<>(new Throwable());
        if (baseResponseBean.getErr_resp() != null){
            String code = baseResponseBean.getErr_resp().getCode();
            // A code that is not a decimal integer, or a null code, makes parseInt throw; inside
            // flatMap this arrives at the subscriber as onError.
            response.setResultCode(Integer.parseInt(code));
            response.setErrMsg(baseResponseBean.getErr_resp().getMsg());
        }else{
            response.setResultCode(200);
            response.setData(baseResponseBean.getData());
        }
        return Observable.just(response);
    }
}

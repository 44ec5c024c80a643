/*
 * Same conversion as BaseCommunityResponseConvert, but for the RVipBaseResponse envelope of the
 * member record list endpoints. The code, message and data are copied into a BaseResponse.
 */
package com.alnetor.module.mine.biz.vip.model.api;

import com.alnetor.module.mine.biz.vip.model.data.bo.RVipBaseResponse;
import com.alnetor.platform.basic.model.remote.data.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseVipResponseConvert<T>
        implements Function<RVipBaseResponse<T>, Observable<BaseResponse<T>>> {
    @Override
    public Observable<BaseResponse<T>> apply(RVipBaseResponse<T> responseBody)
            throws Exception {

        BaseResponse<T> response = new BaseResponse<>(new Throwable());
        response.setResultCode(responseBody.getCode());
        response.setErrMsg(responseBody.getMsg());
        response.setData(responseBody.getData());

        // Emits exactly one item, so flatMap yields one BaseResponse per reply.
        return Observable.just(response);
    }
}

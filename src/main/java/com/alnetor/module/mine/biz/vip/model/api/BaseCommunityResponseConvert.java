/*
 * Adapts the RCommunityBaseResponse envelope of the R value and task endpoints into the shared
 * BaseResponse. It copies the code, message and data, so CommunityRepository can chain it with
 * flatMap in createCall.
 */
package com.alnetor.module.mine.biz.vip.model.api;

import com.alnetor.module.mine.biz.vip.model.data.bo.RCommunityBaseResponse;
import com.alnetor.platform.basic.model.remote.data.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BaseCommunityResponseConvert<T>
        implements Function<RCommunityBaseResponse<T>, Observable<BaseResponse<T>>> {
    @Override
    public Observable<BaseResponse<T>> apply(RCommunityBaseResponse<T> responseBody)
            throws Exception {

        // Uses the Throwable-taking constructor and then sets every copied field explicitly. It
        // always emits exactly one item.
        BaseResponse<T> response = new BaseResponse<>(new Throwable());
        response.setResultCode(responseBody.getCode());
        response.setErrMsg(responseBody.getMsg());
        response.setData(responseBody.getData());

        return Observable.just(response);
    }
}

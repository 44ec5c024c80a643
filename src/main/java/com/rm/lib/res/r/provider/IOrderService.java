/*
 * ARouter provider exposing order data as LiveData of Bundle, a token string and the
 * SaicPayService pay callback; registering by request number does nothing by default.
 */
package com.rm.lib.res.r.provider;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IOrderService extends IProvider {

    LiveData<Bundle> getMyUnifiedOrderLiveData();

    String getTutaiPidToken();

    SaicPayService.OnPayResultCallBack getPayResultCallBack();

    default void registerOnPayResultCallBack(String reqNo) {

    }
}

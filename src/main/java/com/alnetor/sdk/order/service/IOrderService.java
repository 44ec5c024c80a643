/*
 * Declares order operations: reading unified-order results as Bundle LiveData, reading a token,
 * registering a pay-result callback by key, and fetching one.
 */
package com.alnetor.sdk.order.service;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.alnetor.sdk.pay.service.IPayService;

public interface IOrderService {

    LiveData<Bundle> getMyUnifiedOrderLiveData();

    String getTutaiPidToken();

    void registerOnPayResultCallBack(String key);

    IPayService.OnPayResultCallBack getPayResultCallBack();
}

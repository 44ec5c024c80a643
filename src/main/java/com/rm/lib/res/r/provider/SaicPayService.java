/*
 * ARouter provider for payment: callers get Bundle key names from RouterExtras and accepted values
 * from RouterExtraValues, start pay-way selection with a Bundle and an OnPayResultCallBack, and
 * watch results as LiveData strings. The current pay result callback can be read back and released
 * with unregisterCallBack.
 */
package com.rm.lib.res.r.provider;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SaicPayService extends IProvider {

    RouterExtras getRouterExtras();

    RouterExtraValues getRouterExtraValues();

    LiveData<String> getPayResultLiveData();

    void startSelectPayWay(Bundle bundle, OnPayResultCallBack onPayResultSuccessCallBack);


    OnPayResultCallBack getPayResultCallBack();

    void unregisterCallBack();

    interface RouterExtras {
        String getOrderIdKey();

        String getMallTypeKey();

        String getAlipayVisibleKey();

        String getWxPayVisibleKey();

        String getPayWayKey();

        String getPriceKey();

        String getExtraValuesKey();

        String getPayIdKey();
    }

    interface RouterExtraValues {
        String getPayVisibleValue();

        String getPayInvisibleValue();

        String getAlipayPayWay();

        String getWxpayPayWay();
    }

    /**
     * Defaults: back-to-home and order-list return false; success and fail order detail and the
     * jump to pay result return true; button text is null and the three notifications are empty,
     * so each hook is optional.
     */
    interface OnPayResultCallBack {

        default boolean onPayResultBackPressedToHome(Bundle data) {
            return false;
        }

        default boolean onPayResultSuccessOrderDetail(Bundle data) {
            return true;
        }

        default boolean onPayResultFailOrderDetail(Bundle data) {
            return true;
        }

        default boolean onPayResultSuccessOrderToOrderList(Bundle data) {
            return false;
        }


        default boolean onSelectPayWayJumpToPayResult(Bundle data){
            return true;
        }


        default String getPayResultBtnOrderText(Bundle data) {
            return null;
        }

        default void onPaySuccess(Bundle data) {};

        default void onPayFail(Bundle data) {};

        default void onPayResultBackPressed(Bundle data) {};
    }

    /**
     * Status values are strings, so compare them with equals rather than ==.
     */
    interface PayResultConstant {
        String PAY_STATUS_SUCCESS = "1";
        String PAY_STATUS_FAIL = "-1";
        String PAY_STATUS_PAYING = "2";
    }
}

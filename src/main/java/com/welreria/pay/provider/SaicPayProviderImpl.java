/*
 * Supplies the Bundle keys and values that callers use to open the pay-way selection page, and
 * holds the state that links that page back to its caller. startSelectPayWay stores the caller's
 * callback before it navigates, so the page can fetch the callback through getPayResultCallBack;
 * unregisterCallBack releases it. Results can also reach observers through payResultLiveData,
 * which postPayData feeds.
 */
package com.welreria.pay.provider;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SaicPayService;

public class SaicPayProviderImpl implements SaicPayService {
    /**
     * There is a single slot for the callback. A later startSelectPayWay replaces the earlier
     * callback, and the callback stays referenced until unregisterCallBack clears it.
     */
    private OnPayResultCallBack onPayResultCallBackCustom;
    private RouterExtras routerExtras;
    private RouterExtraValues routerExtraValues;

    /**
     * One LiveData instance lives for the life of this provider, so observers attached through
     * getPayResultLiveData keep receiving every later postPayData.
     */
    private MutableLiveData<String> payResultLiveData = new MutableLiveData<>();

    @Override
    public void init(Context context) {

    }

    @Override
    public RouterExtras getRouterExtras() {
        // The key set is created on the first call and the same instance is returned afterwards;
        // getRouterExtraValues follows the same pattern.
        if (routerExtras == null) {
            routerExtras = new RouterExtras() {
                @Override
                public String getExtraValuesKey() {
                    return "extraValues";
                }

                @Override
                public String getPriceKey() {
                    return "price";
                }

                @Override
                public String getAlipayVisibleKey() {
                    return "isAlipayPayVisible";
                }

                @Override
                public String getWxPayVisibleKey() {
                    return "isWxPayVisible";
                }

                @Override
                public String getPayWayKey() {
                    return "payWayKey";
                }

                @Override
                public String getMallTypeKey() {
                    return "mallType";
                }

                @Override
                public String getOrderIdKey() {
                    return "orderId";
                }

                @Override
                public String getPayIdKey() {
                    return "payId";
                }
            };
        }
        return routerExtras;
    }

    @Override
    public RouterExtraValues getRouterExtraValues() {
        if (routerExtraValues == null) {
            routerExtraValues = new RouterExtraValues() {
                @Override
                public String getAlipayPayWay() {
                    // The pay-way value for Alipay is the string "1" and for wx pay it is "2". The
                    // visibility flags further down use "1" for visible and "0" for invisible.
                    return String.valueOf(1);
                }

                @Override
                public String getWxpayPayWay() {
                    return String.valueOf(2);
                }

                @Override
                public String getPayInvisibleValue() {
                    return "0";
                }

                @Override
                public String getPayVisibleValue() {
                    return "1";
                }
            };
        }
        return routerExtraValues;
    }

    @Override
    public void startSelectPayWay(Bundle extras, OnPayResultCallBack onPayResultCallBackCustom) {
        // The callback is stored before navigating, so it is already in place when the pay-way
        // page starts and looks it up through getPayResultCallBack.
        this.onPayResultCallBackCustom = onPayResultCallBackCustom;
        RouterManager.getInstance().navigation("/RPay/showPayWayPage/R", extras);
    }

    @Override
    public OnPayResultCallBack getPayResultCallBack() {
        return onPayResultCallBackCustom;
    }

    @Override
    public void unregisterCallBack() {
        onPayResultCallBackCustom = null;
    }

    @Override
    public LiveData<String> getPayResultLiveData() {
        return payResultLiveData;
    }

    /**
     * postValue hands the value to the main thread, so this can be called from a worker thread. If
     * several values are posted before delivery, observers receive only the last one.
     */
    public void postPayData(String payData) {
        if (payResultLiveData != null) {
            payResultLiveData.postValue(payData);
        }
    }
}

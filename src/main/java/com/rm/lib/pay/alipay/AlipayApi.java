/*
 * Keeps one instance, created by the holder class on the first getInstance call. startAliPay runs
 * PayTask.payV2 on an io thread, then dispatchResult turns the result map into one listener call:
 * success, cancel, or an error with the parsed status code and the memo text. An exception from
 * the SDK call also reaches onAliPayError, with code -1.
 */
package com.rm.lib.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 支付宝支付: hands the signed order to the Alipay SDK off the main thread and reports its
 * resultStatus to the listener on the main thread.
 */
public class AlipayApi {

    /** 订单支付成功 */
    private static final String STATUS_SUCCESS = "9000";
    /** 用户中途取消 */
    private static final String STATUS_CANCEL = "6001";
    /** 结果无法解析 */
    private static final int CODE_UNKNOWN = -1;

    private static class SingletonHolder {
        private static final AlipayApi instance = new AlipayApi();
    }

    private AlipayApi() {
    }

    public static AlipayApi getInstance() {
        return SingletonHolder.instance;
    }

    public void startAliPay(final Activity activity, final String orderInfo, final SaicAliPayListener listener) {
        // payV2 blocks until the payment ends, hence the io thread; true lets the SDK show its own
        // loading.
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> dispatchResult(result, listener),
                        throwable -> {
                            if (listener != null) {
                                listener.onAliPayError(CODE_UNKNOWN, throwable.getMessage());
                            }
                        });
    }

    private void dispatchResult(Map<String, String> result, SaicAliPayListener listener) {
        if (listener == null) {
            return;
        }
        // A null map or missing key leaves status null, which matches neither code and so falls to
        // the error branch.
        String status = result == null ? null : result.get("resultStatus");
        String memo = result == null ? null : result.get("memo");
        if (TextUtils.equals(status, STATUS_SUCCESS)) {
            listener.onAlipaySuccess();
        } else if (TextUtils.equals(status, STATUS_CANCEL)) {
            listener.onAliPayCancel();
        } else {
            int code = CODE_UNKNOWN;
            // A null or non-numeric status keeps -1, e.g. "4000" gives code 4000 but null gives
            // -1.
            try {
                code = Integer.parseInt(status);
            } catch (NumberFormatException ignored) {
            }
            listener.onAliPayError(code, memo);
        }
    }
}

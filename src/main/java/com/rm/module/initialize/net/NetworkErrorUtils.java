/*
 * Turns request failures into user feedback. handleErrorResponse sorts a throwable into an expired
 * account, another server error, or any other failure. Expiry codes go into a static
 * PublishSubject, which the static initializer subscribes with a two-second debounce on the main
 * thread, so a burst of failing calls yields one re-login dialog through TokenChangeService. Other
 * failures may show a toast.
 */
package com.rm.module.initialize.net;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.TokenChangeService;
import com.rm.module.initialize.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

/**
 * 客户端网络异常情况统一处理类
 */
public class NetworkErrorUtils {
    /**
     * The subject does not replay, but the static block subscribes it during class initialisation,
     * before any handleErrorResponse call can emit.
     */
    private static PublishSubject<String> mTokenExpireSubject = PublishSubject.create();
    private static Observer<String> mTokenExpireObserver = new Observer<String>() {
        @Override
        public void onSubscribe(Disposable disposable) {

        }

        @Override
        public void onNext(String message) {
            // The dialog appears over whichever activity is on top when the debounce fires;
            // nothing is shown if no TokenChangeService is registered.
            Activity activity = ActivityUtils.getTopActivity();
            TokenChangeService tokenChangeService= RouterManager.getInstance().getService(TokenChangeService.class);
            if (tokenChangeService!=null){
                tokenChangeService.showTokenFailDialog(activity,message);
            }
        }

        @Override
        public void onError(Throwable throwable) {

        }

        @Override
        public void onComplete() {

        }
    };

    static {
        // debounce emits only after two seconds with no new message, so five expiry errors 100 ms
        // apart produce one dialog about two seconds after the last one.
        mTokenExpireSubject.debounce(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mTokenExpireObserver);
    }

    public static void handleErrorResponse(Throwable e, boolean showToast, int gravity, int xOffset, int yOffset) {
        if (e instanceof BaseResponseException) {
            BaseResponseException baseException = (BaseResponseException) e;
            String code = baseException.getErrorCode();
            // The code is compared as text and must not be null. A match returns early, so no
            // toast appears even when showToast is true.
            if (code.equalsIgnoreCase(String.valueOf(14101)) || code.equalsIgnoreCase(String.valueOf(14102))
                    || code.equalsIgnoreCase(String.valueOf(14108)) || code.equalsIgnoreCase(String.valueOf(40301))
                    || code.equalsIgnoreCase(String.valueOf(40303))) {
                // 账号失效类错误码，弹出重新登录提示
                mTokenExpireSubject.onNext("账号已失效，请重新登录!");
                return;
            }
            if (showToast) {
                // The text comes from ErrorCodeUtils for the code, falling back to the exception's
                // own message; if both are empty, no toast is shown.
                String toastDismiss = ErrorCodeUtils.getErrorContentByCode(baseException.getErrorCode());
                if (TextUtils.isEmpty(toastDismiss)) {
                    toastDismiss = baseException.getErrorMessage();
                }
                if (!TextUtils.isEmpty(toastDismiss)) {
                    MGToast.showShortToast(Utils.getApp(), toastDismiss, gravity, xOffset, yOffset);
                }
            }
        } else {
            // For other throwables, a toast appears only when the device reports no connection,
            // and the stack trace is printed in every case.
            if (showToast && !NetworkUtils.isConnected()) {
                MGToast.showShortToast(Utils.getApp(), StringUtils.getString(R.string.module_init_no_net_info), gravity, xOffset, yOffset);
            }
            e.printStackTrace();
        }
    }
}

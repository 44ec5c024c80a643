/*
 * Turns request failures into feedback for the user. Server errors whose code is one of five
 * session-expiry codes are sent into a static PublishSubject. That subject is throttled and
 * delivered on the main thread to one observer, which clears the login and shows at most one alert
 * at a time. Other server errors become a short toast with the text from ErrorCodeUtils, and any
 * other error shows a no-network toast only while the device is offline.
 */
package com.alnetor.init.tasks.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.alnetor.init.tasks.R;
import com.alnetor.kit.widget.MGToast;
import com.alnetor.platform.basic.model.remote.data.BaseResponseException;
import com.alnetor.platform.basic.service.ServiceManager;
import com.alnetor.sdk.login.service.AlertTokenFailDialogListener;
import com.alnetor.sdk.login.service.ILoginService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class NetworkErrorProcessor {
    /**
     * Subscribed once, in the static initialiser; onNext may be called from any thread.
     */
    private static PublishSubject<String> mTokenExpireSubject = PublishSubject.create();

    private static Observer<String> mTokenExpireObserver = new Observer<String>() {
        // Blocks further alerts while one is open. Because of observeOn, it is only read and
        // written on the main thread.
        boolean isDialogShowing;
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(String message) {
            if (!isDialogShowing) {
                ILoginService loginService = ServiceManager.getInstance()
                        .getService(ILoginService.class);
                if (loginService != null) {
                    loginService.clearLogin();
                    // The returned flag decides whether later events are ignored: if the dialog
                    // reports false, the next expiry event can show another alert. Either button
                    // clears the flag.
                    isDialogShowing = loginService.showAlertTokenFailDialog(message, new AlertTokenFailDialogListener() {
                        @Override
                        public void onOkClick() {
                            isDialogShowing = false;
                        }

                        @Override
                        public void onLoginClick() {
                            isDialogShowing = false;
                        }
                    });
                } else {
                    // With no login service, only a long toast is shown and no login is cleared.
                    MGToast.showLongToast(Utils.getApp(), message);
                }
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    static {
        // throttleFirst lets the first event in each 2-second window through and drops the rest.
        // For example, five requests that fail with 14101 within one second produce a single
        // alert.
        mTokenExpireSubject.throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mTokenExpireObserver);
    }

    public static void handleErrorResponse(final Throwable e, boolean showToast, int gravity, int xOffset, int yOffset) {
        if (e instanceof BaseResponseException) {
            BaseResponseException netCallBackEx = (BaseResponseException) e;
            String errorCodeStr = netCallBackEx.getErrorCode();
            // The check compares the raw string, so " 14101" with a leading space does not match
            // here even though ErrorCodeUtils would trim it. A null code throws
            // NullPointerException.
            if (errorCodeStr.equalsIgnoreCase(String.valueOf(ErrorCodeUtils.ErrorCode.LOGIN_ERROR_14101))
                    || errorCodeStr.equalsIgnoreCase(String.valueOf(ErrorCodeUtils.ErrorCode.LOGIN_ERROR_14102))
                    || errorCodeStr.equalsIgnoreCase(String.valueOf(ErrorCodeUtils.ErrorCode.LOGIN_ERROR_14108))
                    || errorCodeStr.equalsIgnoreCase(String.valueOf(ErrorCodeUtils.ErrorCode.COMMUNITY_ERROR_40301))
                    || errorCodeStr.equalsIgnoreCase(String.valueOf(ErrorCodeUtils.ErrorCode.COMMUNITY_ERROR_40303))) {
                // Sent whatever the value of showToast.
                mTokenExpireSubject.onNext("账号已失效，请重新登录!");
            }else {
                if (showToast) {
                    String errorContent = ErrorCodeUtils.getErrorContentByCode(netCallBackEx.getErrorCode());
                    // An unknown code comes back as empty text and is replaced by the no-network
                    // resource.
                    if(TextUtils.isEmpty(errorContent)){
                        errorContent = StringUtils.getString(R.string.init_no_net_info);
                    }
                    if(!TextUtils.isEmpty(errorContent)){
                        MGToast.showShortToast(Utils.getApp(), errorContent ,gravity,xOffset,yOffset);
                    }
                }
            }

        } else {
            if (showToast) {
                // Errors of any other type show a toast only while offline; when the device is
                // connected, the error is only printed.
                if (!NetworkUtils.isConnected()) {
                    MGToast.showShortToast(Utils.getApp(), StringUtils.getString(R.string.init_no_net_info) ,gravity,xOffset,yOffset);
                }
            }
            e.printStackTrace();
        }
    }
}

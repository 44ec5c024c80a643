/*
 * Opens a URL in an external app through a VIEW intent and reports the outcome to the page as
 * JSON. startSystemWebViewWithCallBack first optionally checks that a named package is installed,
 * then launches the browsable intent. It completes the handler with a map built by getErrorInfo.
 * WebViewErrorCode holds the code strings used for failures.
 */
package com.alnetor.platform.basic.webview.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.alnetor.platform.basic.R;
import com.alnetor.platform.basic.webview.core.CompletionHandler;

import java.util.HashMap;
import java.util.Map;

public class WebViewUtil {

    private static final String TAG = "WebViewUtil";

    /**
     * Does nothing without a handler. An empty packageName skips the install check. An empty url
     * returns without ever completing the handler.
     */
    public static void startSystemWebViewWithCallBack(Activity activity, String url, String packageName, CompletionHandler completionHandler) {
        if (completionHandler == null) {
            return;
        }
        if (!TextUtils.isEmpty(packageName)) {
            if (!AppUtils.isAppInstalled(packageName)) {
                completionHandler.complete(GsonUtils.toJson(getErrorInfo(false, WebViewErrorCode.ERROR_CODE_APP_NOT_INSTALLED, Utils.getApp().getResources().getString(R.string.basic_app_not_installed))));
                return;
            }
        }
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            // NEW_TASK keeps the launch valid even when the given context is not an activity task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            // Clearing component and selector leaves resolution to the action, the BROWSABLE
            // category and the data URI alone.
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                activity.startActivity(intent);
                // Success is reported as soon as startActivity returns without throwing.
                completionHandler.complete(GsonUtils.toJson(getErrorInfo(true, null, Utils.getApp().getResources().getString(R.string.basic_browser_scheme_start_success))));
            } catch (Exception e) {
                LogUtils.wTag(TAG, e);
                completionHandler.complete(GsonUtils.toJson(getErrorInfo(false, WebViewErrorCode.ERROR_CODE_SCHEME_START_FAIL, Utils.getApp().getResources().getString(R.string.basic_browser_scheme_start_fail))));
            }
        }
    }

    /**
     * errorCode is added only on failure. Success gives {"success":true,"message":...}; failure
     * also includes errorCode, such as "10001".
     */
    public static Map<String, Object> getErrorInfo(boolean success, String errorCode, String message) {
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("success", success);
        if (!success) {
            infoMap.put("errorCode", errorCode);

        }
        infoMap.put("message", message);

        return infoMap;
    }


    /**
     * Error code strings placed in the errorCode field of failure results.
     */
    public static class WebViewErrorCode {
        /**
         * 应用未安装
         */
        public static final String ERROR_CODE_APP_NOT_INSTALLED = "10001";
        /**
         * scheme启动浏览器失败
         */
        public static final String ERROR_CODE_SCHEME_START_FAIL = "10002";
    }
}

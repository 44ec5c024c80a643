/*
 * Helpers for sending the user out of the app through a URI or scheme and reporting the outcome to
 * a CompletionHandler as a JSON string. startSystemWebViewWithCallBack can check that a package is
 * installed and then fires an ACTION_VIEW intent. It answers through getErrorInfo, whose map is
 * serialised with GsonUtils, using the error codes in WebViewErrorCode.
 */
package com.welreria.vehicle.library.widget.webview.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.library.R;
import com.welreria.vehicle.library.widget.webview.core.CompletionHandler;

import java.util.HashMap;
import java.util.Map;

public class WebViewUtil {
    /**
     * A null handler makes the call a no-op, so nothing is launched. When websiteSchemes is empty
     * and the package check passes, the handler is never called.
     */
    public static void startSystemWebViewWithCallBack(Activity activity, String websiteSchemes, String pkgName, CompletionHandler handler) {
        if (handler == null) {
            return;
        }

        // An empty pkgName skips the install check entirely, so only the scheme decides what
        // happens.
        if (!TextUtils.isEmpty(pkgName) && !AppUtils.isAppInstalled(pkgName)) {
            handler.complete(GsonUtils.toJson(getErrorInfo(
                    false, WebViewErrorCode.ERROR_CODE_APP_NOT_INSTALLED,
                    Utils.getApp().getResources().getString(R.string.webview_app_not_installed))));
            return;
        }

        if (!TextUtils.isEmpty(websiteSchemes)) {
            Intent intent = new Intent();
            // NEW_TASK lets the target open in its own task, separate from the calling activity's
            // stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(websiteSchemes));

            try {
                activity.startActivity(intent);
                handler.complete(GsonUtils.toJson(getErrorInfo(
                        true, null,
                        Utils.getApp().getResources().getString(R.string.webview_browser_scheme_start_success))));
            } catch (Exception e) {
                // Any exception from startActivity is reported as a scheme start failure,
                // including when no activity resolves the URI.
                handler.complete(GsonUtils.toJson(getErrorInfo(
                        false,
                        WebViewErrorCode.ERROR_CODE_SCHEME_START_FAIL,
                        Utils.getApp().getResources().getString(R.string.webview_browser_scheme_start_fail))));
            }
        }
    }

    public static class WebViewErrorCode {
        public static final String ERROR_CODE_APP_NOT_INSTALLED = "10001";
        public static final String ERROR_CODE_SCHEME_START_FAIL = "10002";
    }

    /**
     * The errorCode key is written only on failure. For example, (true, null, m) gives
     * {success=true, message=m}, and (false, "10001", m) adds errorCode=10001.
     */
    public static Map<String, Object> getErrorInfo(boolean success, String errorCode, String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("success", success);
        if (!success) {
            map.put("errorCode", errorCode);
        }
        map.put("message", message);
        return map;
    }

}

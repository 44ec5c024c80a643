/*
 * Opens a URI string in whatever external activity handles ACTION_VIEW and reports the outcome to
 * a CompletionHandler as a JSON string. The JSON is Gson's serialization of the map built by
 * getErrorInfo, with a message loaded from the app's string resources.
 */
package com.rm.lib.webview.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.kit.webview.CompletionHandler;
import com.rm.lib.webview.R;

import java.util.HashMap;
import java.util.Map;

public class WebViewUtil {
    private final static String TAG = "WebViewUtil";

    /**
     * Returns without doing anything when handler is null. An empty appPackage skips the install
     * check; a non-empty one must be installed, otherwise the handler gets error 10001. If info is
     * empty while that check passes, no activity starts and the handler is not called at all.
     */
    public static void startSystemWebViewWithCallBack(Activity activity, String info, String appPackage, CompletionHandler handler) {
        if (handler == null) {
            return;
        }
        if (TextUtils.isEmpty(appPackage)||AppUtils.isAppInstalled(appPackage)) {
            if (!TextUtils.isEmpty(info)) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                Uri url = Uri.parse(info);
                intent.setData(url);
                // startActivity throws when no activity can handle the parsed URI; the exception
                // is logged and the handler receives error 10002 instead of the success message.
                try {
                    activity.startActivity(intent);
                    handler.complete(GsonUtils.toJson(getErrorInfo(true, null, Utils.getApp().getResources().getString(R.string.webview_browser_scheme_start_success))));
                } catch (Exception e) {
                    LogUtils.wTag(TAG, e);
                    handler.complete(GsonUtils.toJson(getErrorInfo(false, WebViewErrorCode.ERROR_CODE_SCHEME_START_FAIL, Utils.getApp().getResources().getString(R.string.webview_browser_scheme_start_fail))));
                }
            }
        }else{
            handler.complete(GsonUtils.toJson(getErrorInfo(false, WebViewErrorCode.ERROR_CODE_APP_NOT_INSTALLED,  Utils.getApp().getResources().getString(R.string.webview_app_not_installed))));
        }
    }

    /**
     * Builds the result map. Example: getErrorInfo(false, "10001", msg) gives {success=false,
     * errorCode="10001", message=msg}. getErrorInfo(true, "x", msg) gives {success=true,
     * message=msg}, because the errorCode argument is ignored on success.
     */
    public static Map<String, Object> getErrorInfo(boolean success, String errorCode, String message) {
        Map<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("success", success);
        if (!success) {
            stringObjectHashMap.put("errorCode", errorCode);
        }
        stringObjectHashMap.put("message", message);
        return stringObjectHashMap;
    }

    /**
     * Codes are strings, so they appear quoted in the serialized JSON.
     */
    public static class WebViewErrorCode {
        public final static String ERROR_CODE_SCHEME_START_FAIL = "10002";
        public final static String ERROR_CODE_APP_NOT_INSTALLED = "10001";
    }
}

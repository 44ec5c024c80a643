/*
 * ARouter provider for calls coming from web pages: each method receives the activity, the JSON
 * payload and a CompletionHandler for replying. The boolean result tells the caller whether the
 * call was taken; every default returns false without touching the handler, so an implementation
 * overrides only the actions it supports and leaves the rest declined.
 */
package com.rm.lib.res.r.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.kit.webview.CompletionHandler;

import org.json.JSONObject;

public interface IRWWebJSProcessor extends IProvider {
    default boolean webShare(Activity activity, JSONObject jsonObject, CompletionHandler handler) {
        return false;
    }

    default boolean webJumpToNativePage(Activity activity, JSONObject jsonObject, CompletionHandler handler) {
        return false;
    }

    default boolean webSendMessageToNative(Activity activity, JSONObject jsonObject, CompletionHandler handler) {
        return false;
    }

    default boolean webPay(Activity activity, JSONObject jsonObject, CompletionHandler handler) {
        return false;
    }

    default boolean webAppointment(Activity activity, JSONObject jsonObject, CompletionHandler handler) {
        return false;
    }

    default boolean webCheckBill(Activity activity, JSONObject jsonObject, CompletionHandler handler) {
        return false;
    }

    default boolean webStoreDetail(Activity activity, JSONObject jsonObject, CompletionHandler handler) {
        return false;
    }

    /**
     * Scanning follows the same default: it returns false and leaves the handler unused.
     */
    default boolean webScanQRCode(Activity activity, JSONObject jsonObject, CompletionHandler handler) {
        return false;
    }

    default boolean webOrderDetails(Activity activity, JSONObject jsonObject, CompletionHandler handler) {
        return false;
    }
}

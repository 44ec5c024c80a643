/*
 * Lets native code plug handlers into the web page's JavaScript bridge. Interceptors are added and
 * removed through the service. Each interceptor overrides only the bridge calls it wants to
 * handle, and gets the call's JSON payload plus a Callback for replying with a string result. Most
 * calls it does not override return the shared defaultResult. onActivityResult lets an interceptor
 * handle a result delivered to the page's activity.
 */
package com.alnetor.sdk.browser.service;

import android.content.Intent;

import org.json.JSONObject;

public interface IWebJsBridgeService {
  void addJsBridgeInterceptor(JsBridgeInterceptor jsBridgeInterceptor);

  void removeJsBridgeInterceptor(JsBridgeInterceptor jsBridgeInterceptor);

  interface Callback {
    void onComplete(String result);
  }

  interface JsBridgeInterceptor {

    /**
     * Interface fields are implicitly static, so this object is created once and every default
     * handler that returns it hands back the same instance; both of its flags start false.
     */
    JsCallResult defaultResult = new JsCallResult();

    /**
     * The default handlers ignore data and callback and never invoke the callback; an
     * implementation that takes over a call overrides the method and returns its own JsCallResult.
     */
    default JsCallResult sendMessageToNative(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult jumpToNativePage(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult viewOrderDetails(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult appointment(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult addressList(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult checkBill(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult getToken(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult openWebView(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult closeWebView(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult serviceError(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult share(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult pay(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult statistics(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult getLocation(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult copy(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult scan(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult openStore(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult getUserId(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult getUserInfo(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult getNickName(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult shareComplete(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult networkStatus(JSONObject data, Callback callback) {
      return defaultResult;
    }

    default JsCallResult openWebViewWithTitle(JSONObject data, Callback callback) {
      return defaultResult;
    }
    default JsCallResult navigateToAddress(JSONObject data, Callback callback) {
      return null;
    }

    /**
     * Unlike the bridge calls, this returns a plain boolean, which is false unless overridden;
     * requestCode and resultCode are passed through as given.
     */
    default boolean onActivityResult(int requestCode, int resultCode, Intent data, Callback callback) {
      return false;
    }
  }

  /**
   * Plain holder of two public flags, both false when built with new JsCallResult().
   */
  class JsCallResult {
    public boolean isInterceptor;
    public boolean isActivityResultCallback;
  }
}

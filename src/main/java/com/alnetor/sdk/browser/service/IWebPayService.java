/*
 * Lets callers register interceptors that may take over a payment's success or failure result,
 * given its Bundle data, and reply through a string Callback.
 */
package com.alnetor.sdk.browser.service;

import android.os.Bundle;

public interface IWebPayService {

  void removeInterceptor(WebViewPayHandlerInterceptor webViewPayHandlerInterceptor);

  void addInterceptor(WebViewPayHandlerInterceptor webViewPayHandlerInterceptor);

  interface WebViewPayHandlerInterceptor {
    boolean isInterceptPayResultFailCallBack(Bundle data,Callback callback);

    boolean isInterceptPayResultSuccessCallBack(Bundle data, Callback callback);
  }

  interface Callback {
    void onComplete(String result);
  }
}

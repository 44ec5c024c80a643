/*
 * Callback that receives a single string value.
 */
package com.alnetor.platform.basic.webview.core;

public interface OnReturnValue {
    void onValue(String value);

}

/*
 * Single-method callback that receives one value as a string.
 */
package com.welreria.vehicle.library.widget.webview.core;

public interface OnReturnValue {

    void onValue(String value);
}

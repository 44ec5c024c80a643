/*
 * Receives activity results that a web view container forwards.
 */
package com.welreria.vehicle.library.widget.webview;

import android.content.Intent;

public interface IActivityResultCallback {
    void onResultCallback(int requestCode, int resultCode, Intent intent);
}

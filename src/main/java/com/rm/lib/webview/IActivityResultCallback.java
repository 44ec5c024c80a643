package com.rm.lib.webview;

import android.content.Intent;

/**
 * Gets every activity result of its web view container, unfiltered by requestCode.
 */
public interface IActivityResultCallback {

    void onResultCallback(int requestCode, int resultCode, Intent intent);
}

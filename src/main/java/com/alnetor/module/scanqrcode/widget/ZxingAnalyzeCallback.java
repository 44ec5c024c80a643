package com.alnetor.module.scanqrcode.widget;

import android.graphics.Bitmap;

/**
 * Results of the QR scanner, and the torch switch.
 */
public interface ZxingAnalyzeCallback {

    void onAnalyzeSuccess(Bitmap bitmap, String result);

    void onAnalyzeFailed();

    void onFlashLightChanged(boolean isOpen);
}

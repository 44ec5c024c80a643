/*
 * Declares a QR scanning service. A caller registers a listener, which then receives each decode
 * outcome; finishZXingActivity has an empty default.
 */
package com.rm.lib.res.r.provider.zxing;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 二维码扫描service
 */
public interface ZXingService extends IProvider {

    /**
     * Receives decode results. onAnalyzeSuccess gets the activity, the bitmap and the decoded
     * text, and returns a boolean to the scanner.
     */
    interface OnZXingScanResultListener {
        /**
         * 解析成功
         */
        boolean onAnalyzeSuccess(Activity activity, Bitmap mBitmap, String result);

        /**
         * 解析失败
         */
        void onAnalyzeFailed();
    }

    /**
     * 注册二维码扫描Service服务
     * @param onZXingScanResultListener onZXingScanResultListener
     */
    void registerZxingService(OnZXingScanResultListener onZXingScanResultListener);

    /**
     * 结束二维码扫描
     */
    default void finishZXingActivity() {

    }
}

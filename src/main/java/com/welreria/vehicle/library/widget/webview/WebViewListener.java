/*
 * Callback interfaces that a web view reports to: load errors, page titles, load start, progress
 * and completion, and toolbar visibility.
 */
package com.welreria.vehicle.library.widget.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface WebViewListener {
    /**
     * 加载错误时回调
     */
    public interface OnReceivedErrorListener {
        void onReceivedError();
    }

    /**
     * 加载Title回调
     */
    public interface OnReceivedTitleListener {

        void onReceivedTitle(String title);
    }

    /**
     * Implementers must handle both shouldOverrideUrlLoading overloads, one taking a
     * WebResourceRequest and the other a URL string, since they mirror the two WebViewClient
     * forms.
     */
    public interface OnWebviewLoadListener {
        /**
         * 开始加载Url
         */
        void onWebviewLoadStart();

        /**
         * 加载完成
         *
         * @param success true - 成功 false - 失败
         */
        void onWebviewLoadDone(boolean success);

        void showToolbar(boolean isShow);

        void onWebviewProgressChanged(int progress);

        // 返回true,则系统不负责跳转，自己负责跳转
        boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

        // 返回true,则系统不负责跳转，自己负责跳转
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }
}

/*
 * Groups the callback interfaces a web page host reports through: load errors, the page title, and
 * the load cycle with its start, done, toolbar, progress and URL-override hooks.
 */
package com.rm.lib.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface WebViewListener {

    /**
     * 加载错误时回调
     */
    interface OnReceivedErrorListener {
        void onReceivedError();
    }

    /**
     * 加载Title回调
     */
    interface OnReceivedTitleListener {
        void onReceivedTitle(String title);
    }

    interface OnWebviewLoadListener {

        void onWebviewLoadStart();

        /**
         * @param success true - 成功 false - 失败
         */
        void onWebviewLoadDone(boolean success);

        void showToolbar(boolean isShow);

        void onWebviewProgressChanged(int progress);

        // 返回true,则系统不负责跳转，自己负责跳转
        boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

        /**
         * String-URL form of the override hook; as with the request form, returning true means the
         * listener handles the navigation itself.
         */
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }
}

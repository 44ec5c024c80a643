/*
 * Groups callback interfaces for a web page's title, its load errors and its loading progress.
 */
package com.alnetor.platform.basic.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface WebViewListener {

    interface OnReceivedTitleListener{
        /**
         * 当h5中更新标题回调
         * @param title 接收到的H5的标题
         */
        void onReceivedTitle(String title);
    }

    interface OnReceivedErrorListener{
        void onReceivedError();
    }

    interface OnWebViewLoadListener{
        void onWebViewProgressChanged(int newProgress);

        void onWebViewLoadStart();

        void onWebViewLoadDone(boolean success);

        /**
         * The two overloads make the same interception decision, one from a request object and one
         * from a plain URL string.
         */
        boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request);

        boolean shouldOverrideUrlLoading(WebView view, String url);

        void showToolbar(boolean isShow);
    }

}

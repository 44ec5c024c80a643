/*
 * Keeps web links inside this WebView and shows the screen's progress bar from the start to the
 * end of each page load.
 */
package com.welreria.vehicle.chargemap.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the web page's links in the page and shows the progress bar while a page loads.
 */
public class WebViewClientImpl extends WebViewClient {

    private final WebActivity activity;

    public WebViewClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links with an http or https scheme are loaded into this same view and reported as
        // handled; a null url or any other scheme returns false and is left to the WebView.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            view.loadUrl(url);
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Shown when a load starts and hidden again in onPageFinished; the bar may be absent,
        // hence the null checks.
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}

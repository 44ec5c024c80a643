/*
 * Feeds the web screen's progress bar and title bar from the WebView's chrome events.
 */
package com.welreria.vehicle.chargemap.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.welreria.vehicle.R;

/**
 * Shows the page's loading progress, and its title when the screen was opened without one.
 */
public class WebChromeClientImpl extends WebChromeClient {

    private final WebActivity activity;

    public WebChromeClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The bar may not exist on the screen; WebView reports progress from 0 to 100.
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        TextView titleView = activity.findViewById(R.id.tv_title);
        // A title passed in the intent's "title" extra takes priority, so the page's own title is
        // shown only without that extra and only when it is not empty.
        if (titleView != null && !activity.getIntent().hasExtra("title") && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
}

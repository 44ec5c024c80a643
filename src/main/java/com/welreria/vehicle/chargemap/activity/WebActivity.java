/*
 * Shows the web page named by the "URL" extra in an ExpandWebView, with an optional title and
 * cache mode taken from the intent. Both the system back key and the on-screen back button step
 * back through web history before leaving the activity. onDestroy detaches the view, clears its
 * clients and data, and destroys it.
 */
package com.welreria.vehicle.chargemap.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.library.widget.webview.core.ExpandWebView;

public class WebActivity extends VehicleBaseActivity implements View.OnClickListener {

    ExpandWebView webView;

    ProgressBar progressBar;
    private TextView titleText;
    private ImageView backButton;

    /**
     * The null check matters because onDestroy sets webView to null.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            // When there is no page history left, this defers to onBackPressed, which checks again
            // and then leaves the activity.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * The view is removed from its parent before destroy(). The clients are cleared so they stop
     * receiving callbacks. The field is set to null, and the null checks here and in onBackPressed
     * rely on that.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // detach from the parent before destroying
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);

            webView.stopLoading();
            webView.clearCache(false);
            webView.clearHistory();
            webView.clearFormData();

            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_web;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // The "URL" extra is passed straight to loadUrl.
        final String url = getIntent().getStringExtra("URL");
        webView.loadUrl(url);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        backButton.setOnClickListener(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        titleText = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        // The layout's title is replaced only when the caller sent a "title" extra.
        if (getIntent().hasExtra("title")) {
            titleText.setText(getIntent().getStringExtra("title"));
        }

        webView.clearCache(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        WebSettings settings = webView.getSettings();
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        // The "CacheMode" extra must be one of the WebSettings cache constants. The fallback of -1
        // is the value of WebSettings.LOAD_DEFAULT.
        if (getIntent().hasExtra("CacheMode")) {
            settings.setCacheMode(getIntent().getIntExtra("CacheMode", -1));
        } else {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // Together, these two settings make the page lay out at its own viewport width and zoom
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebChromeClientImpl(this));
    }
}

/*
 * Shows one page in a plain WebView under the toolbar of the base toolbar activity. setUpData
 * injects the routed title and url, then loads that url. initToolbar writes title into the
 * toolbar, so the title appears only if the injection has already run by then.
 */
package com.welreria.vehicle.web;

import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;

/**
 * <p>
 * 原生的webview 的容器
 * <p>
 */
public class VehicleSimpleWebViewActivity extends VehicleBaseToolbarActivity {
    private WebView webView;
    String title;
    String url;

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_web_simple_activity;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(title);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        ARouter.getInstance().inject(this);
        webView = findViewById(R.id.web_view);
        webView.loadUrl(url);
        VdsAgent.loadUrl(webView, url);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the base class tears down the activity.
        webView.destroy();
        super.onDestroy();
    }
}

/*
 * Hosts a web page whose address comes from the "URL" extra, using a VehicleWebViewManager that is
 * built with the "CacheMode" int extra when one is present and given a custom user agent. The
 * title-bar, close and status-bar hooks are left empty, so the page keeps the plain layout. A
 * retry on the error state restarts the manager.
 */
package com.welreria.vehicle.chargemap.activity;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.library.widget.webview.BaseWebViewActivity;
import com.welreria.vehicle.library.widget.webview.WebViewManager;
import com.welreria.vehicle.library.widget.webview.core.ExpandWebView;
import com.welreria.vehicle.web.VehicleWebViewManager;

public class ChargeMapDsBridgeActivity extends BaseWebViewActivity {
    private WebViewManager webViewManager;

    @Override
    public WebViewManager initWebViewManager() {
        // hasExtra is checked first, so the -1 default never reaches the constructor and an absent
        // extra uses the no-argument manager.
        if (this.getIntent().hasExtra("CacheMode")) {
            this.webViewManager = new VehicleWebViewManager(this.getIntent().getIntExtra("CacheMode", -1));
        } else {
            this.webViewManager = new VehicleWebViewManager();
        }

        this.webViewManager.setCustomUserAgent(";Roewe");
        return this.webViewManager;
    }

    @Override
    public ExpandWebView initWebView() {
        return findViewById(R.id.webview);
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.webview;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_h5;
    }

    @Override
    protected void initData() {
        super.initData();
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // getStringExtra returns null when no "URL" extra was supplied.
        this.loadUrl(this.getIntent().getStringExtra("URL"));
    }

    @Override
    public void showTitleBar(boolean show) {
    }

    @Override
    public void showClose(boolean show) {
    }

    @Override
    public void restoreStatusBar() {
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // The base class uses this listener for its retry action on the error state.
        return this::onRestartClick;
    }

    private void onRestartClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // The manager is assigned only in initWebViewManager, hence the null check before
        // restarting.
        if (this.webViewManager != null) {
            this.webViewManager.restart();
        }

    }
}

/*
 * Shows a page in a WebView under a title bar, loading the URL passed in the "extra_key_url"
 * intent extra. No presenter or MVP view is used, since both factory methods return null. The back
 * button goes through onBackPressed, and the WebView is destroyed before the activity's own
 * onDestroy runs.
 */
package com.welreria.vehicle.tts.protocol;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.core.mvp.view.BaseActivity2;
import com.welreria.vehicle.core.mvp.view.MvpView;

public class TTSProtocolActivity extends BaseActivity2 {

    private WebView webView;

    @Override
    protected BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    protected MvpView createView() {
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_tts_activity_protocol;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        TextView titleName = findViewById(R.id.title_name);
        View titleRight = findViewById(R.id.title_right);
        webView = findViewById(R.id.web_view);

        titleName.setText(R.string.vehicle_tts_protocol_title);
        // The right title button is made INVISIBLE rather than GONE, so it keeps its space in the
        // title bar and the title does not shift.
        titleRight.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(titleRight, View.INVISIBLE);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // The URL comes only from the starting intent, and webView must already have been found in
        // setUpView.
        String url = getIntent().getStringExtra("extra_key_url");
        webView.loadUrl(url);
        VdsAgent.loadUrl(webView, url);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        findViewById(R.id.title_back).setOnClickListener(this::onBackClick);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    private void onBackClick(View view) {
        VdsAgent.lambdaOnClick(view);
        onBackPressed();
    }
}

/*
 * Shows a bridged web page for the vehicle named by vin and turns the page's reply into an
 * activity result. initData injects vin, and setUpView installs a bridge delegate and loads the
 * page. When the page sends a message whose "message" object holds "orderNo", the activity sets
 * RESULT_OK with an "orderNo" extra and finishes. The back key is swallowed.
 */
package com.welreria.vehicle.bind.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.core.config.ChargeConfig;
import com.welreria.vehicle.core.constant.VehicleCoreConstant;
import com.welreria.vehicle.library.widget.webview.BaseDsBridgeDelegate;
import com.welreria.vehicle.library.widget.webview.BaseWebViewActivity;
import com.welreria.vehicle.library.widget.webview.WebViewManager;
import com.welreria.vehicle.library.widget.webview.core.CompletionHandler;
import com.welreria.vehicle.library.widget.webview.core.ExpandWebView;
import com.welreria.vehicle.web.VehicleWebViewManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GotellDsBridgeActivity extends BaseWebViewActivity {

    public static final int DEFAULT_VALUE = 0;

    String vin;
    private WebViewManager webViewManager;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_gotell_dsbridge;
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
    public WebViewManager initWebViewManager() {
        // Kept in a field because setUpView and the retry listener use it, so initWebViewManager
        // must run before setUpView.
        webViewManager = new VehicleWebViewManager();
        webViewManager.setCustomUserAgent(";Autobrand");
        return webViewManager;
    }

    @Override
    public void restoreStatusBar() {

    }

    @Override
    public void showClose(boolean showLeft) {

    }

    @Override
    public void showTitleBar(boolean show) {

    }

    @Override
    protected void initData() {
        super.initData();
        // vin must be injected before setUpView builds the URL from it.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        webViewManager.setBridgeDelegate(new BaseDsBridgeDelegate() {
            @Override
            public boolean sendMessageToNative(JSONObject obj, CompletionHandler handler) {
                if (obj != null) {
                    // A message without "message" or "orderNo" throws JSONException, which is only
                    // logged; the message is still passed to the base delegate below.
                    try {
                        JSONObject messageBody = obj.getJSONObject("message");
                        String orderNo = messageBody.getString("orderNo");
                        finishWithOrderNo(orderNo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return super.sendMessageToNative(obj, handler);
            }
        });
        // vin is concatenated as is, e.g. vin "ABC" gives the base URL +
        // "rw-gtac-h5/#/?vin=ABC&appId=" + the app id. A null vin appears as the text "null".
        loadUrl(ChargeConfig.getH5BaseUrl() + "rw-gtac-h5/#/?vin=" + vin + "&appId=" + VehicleCoreConstant.getAppId());
    }

    private void finishWithOrderNo(String orderNo) {
        Intent intent = new Intent();
        intent.putExtra("orderNo", orderNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return view -> {
            VdsAgent.lambdaOnClick(view);
            if (webViewManager != null) {
                webViewManager.restart();
            }
        };
    }

    // 处理返回按键拦截
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {

        // Both down and up back events return true without reaching super, so the back key cannot
        // close this page.
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }

        return super.dispatchKeyEvent(keyEvent);
    }
}

/*
 * Shows a text field filled in with the social host address and a button that opens the typed
 * address in the app's browser page through the router. The browser route provider supplies both
 * the extra key that carries the address and the path of the page, so both come from the same
 * service.
 */
package com.welreria.r.prompt.browser;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.welreria.r.R;

/**
 * Sample screen: opens the typed address in the app's browser page.
 */
public class BrowserActivity extends BaseAppActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_prompt_browser;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        EditText etUrl = findViewById(R.id.et_url);
        // This is only a starting value; the user can replace it before pressing the button.
        etUrl.setText(BaseUrlConfig.getSocialHost());
        // The click does nothing without a browser route provider or an address.
        findViewById(R.id.btn_open).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Trimming keeps stray spaces out of the address, and an entry of only blanks then
            // counts as empty.
            String url = etUrl.getText().toString().trim();
            BrowserRouteProvider browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
            if (browserRouteProvider == null || browserRouteProvider.getBrowserExtra() == null || TextUtils.isEmpty(url)) {
                return;
            }
            Bundle args = new Bundle();
            // The key is taken from the provider, not fixed here, so the page receives the address
            // under the key the provider gives.
            args.putString(browserRouteProvider.getBrowserExtra().keyDSUrl(), url);
            RouterManager.getInstance().navigation(browserRouteProvider.getBrowserPagePath(), args);
        });
    }
}

/*
 * Hosts the shop web page in a web-view fragment and connects it to brand switching, login events
 * and a JS bridge. initView first fills the ARouter services and the Dagger presenter, then
 * installs the bridge delegate and load listener and picks the URL by brand. The page loads
 * lazily, the first time the fragment becomes visible, and a later login reloads it only if that
 * load has happened. The status bar can be styled from the URL's query parameters, and the
 * presenter is unsubscribed on destroy.
 */
package com.welreria.shop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.webview.CompletionHandler;
import com.rm.kit.webview.ExpandWebView;
import com.rm.kit.widget.RLoadingImageView;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.BrowserService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.webview.BaseDsBridgeDelegate;
import com.rm.lib.webview.BaseWebViewFragment;
import com.rm.lib.webview.WebContainerAttribute;
import com.rm.lib.webview.WebViewListener;
import com.rm.lib.webview.WebViewManager;
import com.welreria.shop.R;
import com.welreria.shop.ShopBusinessProvider;
import com.welreria.shop.constant.Constants;
import com.welreria.shop.di.component.DaggerShopPageComponent;
import com.welreria.shop.mvp.ShopContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class ShopFragment extends BaseWebViewFragment implements ShopContract.IShopView {
    @Autowired
    SwitcherService switcherService;
    @Autowired
    ILoginService iLoginService;
    private WebViewManager webViewManager;
    private ExpandWebView expandWebView;
    private RLoadingImageView ivLoading;
    @Inject
    ShopContract.IShopPresenter presenter;
    private String webUrl;
    /**
     * Becomes true on the first onSupportVisible and stays true; it gates the single initial load
     * and the reload on login.
     */
    private boolean isLoaded = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initWebView returns this field, so it has to be assigned before anything asks for the
        // web view.
        expandWebView = view.findViewById(R.id.webview);
        ivLoading = view.findViewById(R.id.iv_loading);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before getUrl(), which reads switcherService, and before the login block, which
        // checks iLoginService.
        ARouter.getInstance().inject(this);
        // Assigns presenter to a new ShopPresenter; a null business component from the provider
        // makes shopBusinessComponent(...) throw.
        DaggerShopPageComponent
                .builder()
                .shopBusinessComponent(ShopBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        if (null != presenter) {
            presenter.onSubscribe(this);
        }

        // webViewManager is only assigned in initWebViewManager, so that method must have run
        // before this line.
        webViewManager.setBridgeDelegate(new BaseDsBridgeDelegate() {
            @Override
            public boolean getUserId(JSONObject jsonObject, CompletionHandler handler) {
                // Passes the handler through so the presenter can answer the page's getUserId
                // request.
                presenter.getUserId(handler);
                return true;
            }
        });
        webViewManager.setListener(new WebViewListener.OnWebviewLoadListener() {
            @Override
            public void showToolbar(boolean show) {

            }

            @Override
            public void onWebviewLoadStart() {

            }

            @Override
            public void onWebviewProgressChanged(int newProgress) {

            }

            @Override
            public void onWebviewLoadDone(boolean success) {
                // Hides the loading image whether the load succeeded or failed.
                ivLoading.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // Chosen once per fragment instance; a later brand switch does not change webUrl here.
        webUrl = getUrl();

        if (iLoginService != null) {
            iLoginService.setLoginStateChangeListener(new LoginStateChangeListener() {
                @Override
                public void onLogin() {
                    // A login before the first visible load does nothing here, because
                    // onSupportVisible will load the page fresh.
                    if (isLoaded) {
                        expandWebView.reload();
                    }
                }

                @Override
                public void onLogout() {

                }

                @Override
                public void onTokenChange() {

                }
            });
        }
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_shop;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Loads only on the first call; later visibility changes keep the current page. isLoaded
        // is set even if the load fails, so this method never retries.
        if (!isLoaded) {
            loadUrl(webUrl);
        }
        isLoaded = true;
    }

    @Override
    public void showTitleBar(boolean b) {
        //do nothing
    }

    @Override
    public void showClose(boolean b) {
        //do nothing
    }

    @Override
    public WebViewManager initWebViewManager() {
        // Prefers the manager supplied by a BrowserService provider. It falls back to a plain
        // WebViewManager subclass with no overrides when the service is missing or returns null.
        BrowserService browserService = RouterManager.getInstance().getService(BrowserService.class);
        if (browserService != null) {
            webViewManager = browserService.getWebManager();
        }
        if (null == webViewManager) {
            webViewManager = new WebViewManager() {
            };
        }
        return webViewManager;
    }

    @Override
    public ExpandWebView initWebView() {
        return expandWebView;
    }


    @Override
    protected int setLayoutContentID() {
        return R.id.webview;
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // The click goes to VdsAgent first; restart runs only when a manager exists.
        return v -> {
            VdsAgent.lambdaOnClick(v);
            if (null != webViewManager) {
                webViewManager.restart();
            }
        };
    }

    /**
     * Splits the URL query into pairs and styles the status bar only when both statusbarcolor and
     * statusbarfontcolor are present. For "?statusbarcolor=black&statusbarfontcolor=white" the bar
     * is black with light icons and fitsSystemWindows is true. Values must match the enum constant
     * names exactly; any other value leaves the status bar as it is.
     */
    private void setStatusBar() {
        if (null == getActivity()) {
            return;
        }
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        Map<String, String> params = new HashMap<>(5);
        int index = webUrl.indexOf("?");
        // A URL with no '?' or one ending in '?' has no query, so nothing is styled.
        if (index < 0 || index == webUrl.length() - 1) {
            return;
        }
        String paramsCut = webUrl.substring(index + 1);
        if (TextUtils.isEmpty(paramsCut)) {
            return;
        }
        String[] strings = null;
        try {
            strings = paramsCut.split("&");
        } catch (Exception ignore) {

        }
        if (null == strings || strings.length == 0) {
            return;
        }
        for (String s : strings) {
            String[] param = null;
            try {
                param = s.split("=");
            } catch (Exception ignore) {

            }
            // Pairs without exactly one '=' are dropped. "a=b=c" splits into three parts, and "a="
            // into one because split drops trailing empty strings. A repeated key keeps its last
            // value.
            if (null != param && param.length == 2) {
                params.put(param[0], param[1]);
            }
        }
        if (params.size() == 0) {
            return;
        }
        WebContainerAttribute.StatusBarColor statusBarColor = null;
        WebContainerAttribute.StatusBarFontColor statusBarFontColor = null;
        try {
            if (params.containsKey("statusbarcolor")) {
                // An unknown name makes valueOf throw IllegalArgumentException, which ends the
                // method, so a valid color with an invalid font color changes nothing.
                statusBarColor = WebContainerAttribute.StatusBarColor.valueOf(params.get("statusbarcolor"));
            }
            if (params.containsKey("statusbarfontcolor")) {
                statusBarFontColor = WebContainerAttribute.StatusBarFontColor.valueOf(params.get("statusbarfontcolor"));
            }
        } catch (IllegalArgumentException ignore) {
            return;
        }
        if (null != statusBarColor && null != statusBarFontColor) {
            ImmersionBar immersionBar = ImmersionBar.with(getActivity());
            // Transparent lets content draw under the bar (fitsSystemWindows false). Any other
            // color except black becomes white with content padded below the bar.
            if (statusBarColor == WebContainerAttribute.StatusBarColor.transparent) {
                immersionBar.transparentStatusBar().fitsSystemWindows(false);
            } else {
                immersionBar.statusBarColorInt(statusBarColor == WebContainerAttribute.StatusBarColor.black ? Color.BLACK : Color.WHITE).fitsSystemWindows(true);
            }
            // Dark icons are used only when the font color is black; init() applies the collected
            // settings.
            immersionBar.statusBarDarkFont(statusBarFontColor == WebContainerAttribute.StatusBarFontColor.black).init();
        }
    }

    @Override
    public void restoreStatusBar() {
        // Re-applies the URL-driven styling; this does nothing when the URL lacks a valid color
        // pair.
        this.setStatusBar();
    }

    private String getUrl() {
        // Defaults to RW_SHOP_URL when switcherService is null. Brand code "4" selects R_SHOP_URL;
        // any other code, including null, keeps RW_SHOP_URL.
        String webUrl = Constants.RW_SHOP_URL;
        if (null != switcherService) {
            if ("4".equals(switcherService.getBrandCode())) {
                webUrl = Constants.R_SHOP_URL;
            } else {
                webUrl = Constants.RW_SHOP_URL;
            }
        }
        return webUrl;
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before super.onDestroy and clears the field so the fragment drops its
        // reference to the presenter.
        if (null != presenter) {
            presenter.onUnSubscribe();
            presenter = null;
        }
        super.onDestroy();
    }
}

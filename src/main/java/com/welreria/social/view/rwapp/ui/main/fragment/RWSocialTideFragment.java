/*
 * Hosts a web page in a web-view fragment and switches between the page, an error panel and a top
 * network-error bar. The URL is read from the fragment arguments in initData. It is loaded on
 * first lazy display, again after login or logout, and on retry. Network callbacks and the initial
 * connectivity check only toggle the error bar, while a web load error hides the page and shows
 * the error panel until retry reverses it. The login and network listeners registered during setup
 * are removed in onDestroyView.
 */
package com.welreria.social.view.rwapp.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.util.RxUtils;
import com.rm.kit.webview.ExpandWebView;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.BrowserService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.webview.BaseWebViewFragment;
import com.rm.lib.webview.WebViewListener;
import com.rm.lib.webview.WebViewManager;
import com.welreria.social.R;
import com.welreria.social.util.constants.SocialCommonConstants;

import io.reactivex.functions.Consumer;

/**
 * 潮社
 */
public class RWSocialTideFragment extends BaseWebViewFragment implements LoginStateChangeListener, NetworkUtils.OnNetworkStatusChangedListener {

    private View llNetLoading;
    private View llNetEmpty;
    private View llNetError;
    private View flNetErrorBar;
    private String mSocialTideUrl;
    private ExpandWebView mWebView;
    private ILoginService service;
    private WebViewManager mWebViewManager;

    /**
     * Stores the page URL in the arguments so initData can read it back after the fragment is
     * recreated.
     */
    public static RWSocialTideFragment newInstance(String webUrl) {
        RWSocialTideFragment fragment = new RWSocialTideFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SocialCommonConstants.KEY_TIDE_URL, webUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static RWSocialTideFragment newInstance(String webUrl, long id) {
        RWSocialTideFragment fragment = new RWSocialTideFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SocialCommonConstants.KEY_TIDE_URL, webUrl);
        bundle.putLong(SocialCommonConstants.KEY_TAB_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_fragment_partner_plan;
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments mSocialTideUrl stays null, and every later loadUrl call receives null.
        if (getArguments() != null){
            mSocialTideUrl = getArguments().getString(SocialCommonConstants.KEY_TIDE_URL);
        }
        // If no login service is registered, login and logout never trigger a reload.
        service = RouterManager.getInstance().getService(ILoginService.class);
        if (service != null) {
            service.setLoginStateChangeListener(this);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        llNetLoading = getView().findViewById(R.id.ll_net_loading);
        llNetEmpty = getView().findViewById(R.id.ll_net_empty);
        llNetError = getView().findViewById(R.id.ll_net_error);
        flNetErrorBar = getView().findViewById(R.id.fl_net_error_bar);
        // Paired with the unregister call in onDestroyView; without it the fragment would keep
        // receiving network callbacks after its views are gone.
        NetworkUtils.registerNetworkStatusChangedListener(this);
        // hideErrorTab returns early while mWebView is null, so this initial check only takes
        // effect if initWebView has already run.
        hideErrorTab(NetworkUtils.isConnected() || NetworkUtils.isWifiConnected());
        RxUtils.clicks(getView().findViewById(R.id.tv_retry_btn), 1000, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Reloads the same URL and shows the web view at once, before the load finishes; a
                // new load error switches back to the error panel through the manager's error
                // listener.
                loadUrl(mSocialTideUrl);
                showSocialContent();
            }
            });
      }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
        // The first load happens here, on first lazy display, rather than in initView.
        loadUrl(mSocialTideUrl);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onLogin() {
        // Reloads so the page reflects the new login state; onLogout does the same, and
        // onTokenChange does nothing.
        loadUrl(mSocialTideUrl);
    }

    @Override
    public void onLogout() {
        loadUrl(mSocialTideUrl);
    }

    @Override
    public void onTokenChange() {

    }

    @Override
    public WebViewManager initWebViewManager() {
        // Uses the shared manager from the browser service when one is registered, otherwise an
        // anonymous empty WebViewManager, so mWebViewManager is never null after this method.
        BrowserService browserService = RouterManager.getInstance().getService(BrowserService.class);
        if (browserService != null) {
            mWebViewManager = browserService.getWebManager();
        } else {
            mWebViewManager = new WebViewManager() {};
        }
        // Sets a custom user-agent string on the manager.
        mWebViewManager.setCustomUserAgent(";Roewe");
        // Any received load error replaces the page with the error panel.
        mWebViewManager.setOnReceivedErrorListener(new WebViewListener.OnReceivedErrorListener() {
            @Override
            public void onReceivedError() {
                showSocialError();
            }
        });
        return mWebViewManager;
    }

    @Override
    public ExpandWebView initWebView() {
        mWebView = (ExpandWebView) getView().findViewById(R.id.web_view);
        if (mWebView != null && mWebView.getSettings()!=null) {
            // Fixes text zoom at 100 percent so the page does not scale with a different zoom
            // setting.
            mWebView.getSettings().setTextZoom(100);
        }
        return mWebView;
    }

    @Override
    public void restoreStatusBar() {
        // Keeps the status bar transparent with content laid out beneath it instead of inset by
        // the system window.
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
    }

    @Override
    public void showTitleBar(boolean isCustomUrl) {

    }

    @Override
    public void showClose(boolean showClose) {

    }

    @Override
    public void onDestroyView() {
        // Listener removal and manager teardown happen before super.onDestroyView, while the
        // fields still refer to live objects.
        if (service != null) {
            service.removeLoginStateChangeListener(this);
        }
        if (mWebViewManager != null) {
            mWebViewManager.onDestroy();
        }
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDisconnected() {
        hideErrorTab(false);
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        hideErrorTab(true);
    }

    private void showSocialError() {
        setVisibility(mWebView, View.GONE);
        setVisibility(llNetLoading, View.GONE);
        setVisibility(llNetEmpty, View.GONE);
        setVisibility(llNetError, View.VISIBLE);
    }

    private void showSocialContent() {
        setVisibility(mWebView, View.VISIBLE);
        setVisibility(llNetLoading, View.GONE);
        setVisibility(llNetEmpty, View.GONE);
        setVisibility(llNetError, View.GONE);
    }

    /**
     * Null-safe, and only applies and reports a visibility change when the value differs from the
     * current one.
     */
    private void setVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(view,visibility);
        }
    }

    /**
     * Connected gives GONE for the error bar and disconnected gives VISIBLE; the page and error
     * panel are left as they are.
     */
    private void hideErrorTab(boolean isConnected) {
        if (mWebView == null) {
            return;
        }
        setVisibility(flNetErrorBar, isConnected ? View.GONE : View.VISIBLE);
    }
}

/*
 * Hosts a web page inside a tab. The URL comes from the fragment arguments; it is first loaded on
 * lazy init and reloaded on login, logout, network reconnect and retry. The web view manager comes
 * from BrowserService when available and turns page load errors into the error panel, while a
 * network listener shows or hides an error bar. The login listener is registered in initData and
 * the network listener in initView, and both are removed in onDestroyView. isInit holds back
 * login-driven reloads until the first lazy load.
 */
package com.welreria.social.view.rapp.ui.main.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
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
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.view.widget.SocialWebView;

import io.reactivex.functions.Consumer;

public class SocialPartnerPlanFragment extends BaseWebViewFragment  implements LoginStateChangeListener, NetworkUtils.OnNetworkStatusChangedListener {

    private String mPartnerPlanUrl;

    private SocialWebView mWebView;
    private WebViewManager           mWebViewManager;

    /**
     * Stores only the URL, so no tab id is kept and setUserVisibleHint sends no page event.
     */
    public static SocialPartnerPlanFragment newInstance(String partnerPlanUrl) {
        SocialPartnerPlanFragment fragment = new SocialPartnerPlanFragment();
        Bundle                   bundle   = new Bundle();
        bundle.putString(SocialCommonConstants.KEY_PARTNER_PLAN_URL, partnerPlanUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also stores the tab id that setUserVisibleHint reports when the page becomes visible.
     */
    public static SocialPartnerPlanFragment newInstance(String partnerPlanUrl, long tabId) {
        SocialPartnerPlanFragment fragment = new SocialPartnerPlanFragment();
        Bundle                   bundle   = new Bundle();
        bundle.putString(SocialCommonConstants.KEY_PARTNER_PLAN_URL, partnerPlanUrl);
        bundle.putLong(SocialCommonConstants.KEY_TAB_ID, tabId);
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
        if (getArguments() != null) {
            // Reads the URL once; every later load reuses this field.
            mPartnerPlanUrl = getArguments().getString(SocialCommonConstants.KEY_PARTNER_PLAN_URL);
        }
        // Registers as login listener when the router supplies the service; the field keeps it so
        // onDestroyView can unregister.
        ILoginService service=RouterManager.getInstance().getService(ILoginService.class);
        this.service = service;
        if(service != null){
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

        NetworkUtils.registerNetworkStatusChangedListener(this);// 网络监听
        // Applies the current state once; later changes arrive through onConnected and
        // onDisconnected.
        hideErrorTab(NetworkUtils.isConnected() || NetworkUtils.isWifiConnected());

        RxUtils.clicks(getView().findViewById(R.id.tv_retry_btn), 1000, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Retry reloads the page and switches straight to the web view, without a loading
                // panel.
                loadUrl(mPartnerPlanUrl);
                showSocialContent();
            }
        });
    }

    @Override
    public void onLazyInited() {
        super.onLazyInited();
        // Marks the first load, so onLogin and onLogout may reload from now on.
        isInit = true;
        loadUrl(mPartnerPlanUrl);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getArguments() != null) {
            // -1 is the default when no tab id was given; only ids of 0 or more send the page
            // event.
            long tabId = getArguments().getLong(SocialCommonConstants.KEY_TAB_ID, -1L);
            Log.i("SocialFragment", this + " setUserVisibleHint:" + isVisibleToUser + " id:" + tabId);
            if (tabId >= 0) {
                SocialGioUtils.socialFragmentPageGio(this, "\u63a2\u7d22", String.valueOf(tabId));
            }
        }
    }

    private boolean isInit;

    @Override
    public void onLogin(){
        // Ignores login changes before lazy init, since the lazy load fetches the page later
        // anyway.
        if(!isInit){
            return;
        }
        loadUrl(mPartnerPlanUrl);
    }
    @Override
    public void onLogout(){
        if(!isInit){
            return;
        }
        loadUrl(mPartnerPlanUrl);
    }
    /**
     * Token changes do not reload the page.
     */
    @Override
    public void onTokenChange(){

    }

    @Override
    public WebViewManager initWebViewManager() {
        // Falls back to a plain WebViewManager when no BrowserService is registered, so the setup
        // below always has a manager.
        BrowserService browserService=
                RouterManager.getInstance().getService(BrowserService.class);
        if(browserService != null){
            mWebViewManager = browserService.getWebManager();
        }else{
            mWebViewManager = new WebViewManager() {};
        }
        // Passes a custom user agent string to the manager.
        mWebViewManager.setCustomUserAgent(";Roewe");
        mWebViewManager.setOnReceivedErrorListener(new WebViewListener.OnReceivedErrorListener() {
            @Override
            public void onReceivedError() {
                // Any received load error swaps the web view for the error panel until a retry or
                // reconnect.
                showSocialError();
            }
        });
        return mWebViewManager;
    }

    @Override
    public ExpandWebView initWebView() {
        mWebView = getView().findViewById(R.id.web_view);
        if (mWebView != null && mWebView.getSettings()!=null) {
            // Fixes text zoom at 100 so the system font size does not rescale the page.
            mWebView.getSettings().setTextZoom(100);
        }
        return mWebView;
    }

    // 显示加载……
    private  View                             llNetLoading;
    // 显示空页面
    private  View                             llNetEmpty;
    // 显示失败网页
    private  View                             llNetError;
    // 显示失败条目
    private  View                             flNetErrorBar;

    /**
     * Exactly one of the web view and the error panel shows; the loading and empty panels are
     * always hidden here.
     */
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
     * Skips null views and unchanged states, and reports each real change to VdsAgent.
     */
    private void setVisibility(View v, int visibility) {
        if (v != null && v.getVisibility() != visibility) {
            v.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(v, visibility);
        }
    }

    /**
     * Left empty so this tab does nothing on status bar, title bar and close requests.
     */
    @Override
    public void restoreStatusBar() {

    }

    @Override
    public void showTitleBar(boolean show) {

    }

    @Override
    public void showClose(boolean show) {

    }

    @Override
    public void onDestroyView() {
        // Unregisters both listeners and destroys the manager with the view; initData and initView
        // register again when the view is recreated.
        if(service != null){
            service.removeLoginStateChangeListener(this);
        }
        if(mWebViewManager != null){
            mWebViewManager.onDestroy();
        }
        NetworkUtils.unregisterNetworkStatusChangedListener(this);// 网络监听
        super.onDestroyView();
    }

    private ILoginService service;

    @Override
    public void onDisconnected() {
        hideErrorTab(false);
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        // Reconnecting reloads the page and shows it, even if the error panel was showing.
        hideErrorTab(true);
        loadUrl(mPartnerPlanUrl);
        showSocialContent();
    }

    private void hideErrorTab(boolean isHide) {
        // Does nothing until the web view has been bound.
        if (mWebView == null) {
            return;
        }

        setVisibility(flNetErrorBar, isHide ? View.GONE : View.VISIBLE);
    }

    public void scrollToTop() {
        // Scrolls the web view itself to its top-left corner.
        mWebView.scrollTo(0, 0);
    }
}

/*
 * Customizes the shared web view manager for the vehicle app. It keeps its own bridge delegate,
 * which answers JavaScript bridge calls such as token, nickname, user info, native page jumps and
 * new web view screens from the local user cache. Any delegate injected by callers is placed
 * inside it as a child. The caller's load listener is wrapped behind a fixed forwarding listener,
 * so the base manager keeps the same delegate and listener objects while their inner targets can
 * change. setWebViewContainer installs both on the base class, and loadUrl records the last
 * requested address, which the token handler consults.
 */
package com.welreria.vehicle.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.rm.lib.res.r.BaseUrlConfig;
import com.welreria.vehicle.core.config.ChargeConfig;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.error.VehicleGlobalStateChangeReporter;
import com.welreria.vehicle.library.util.StringUtils;
import com.welreria.vehicle.library.widget.webview.BaseDsBridgeDelegate;
import com.welreria.vehicle.library.widget.webview.ISupportWebViewContainer;
import com.welreria.vehicle.library.widget.webview.WebViewListener;
import com.welreria.vehicle.library.widget.webview.WebViewManager;
import com.welreria.vehicle.library.widget.webview.core.CompletionHandler;
import com.welreria.vehicle.library.widget.webview.core.ExpandWebView;
import com.welreria.vehicle.library.widget.webview.util.WebViewUtil;
import com.welreria.vehicle.utils.GsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebViewManager定制。对DsBridge的扩展在内部的{@link BaseDsBridgeDelegate}中实现，
 * 外部注入的{@link BaseDsBridgeDelegate}作为其内层代理。
 */
@SuppressWarnings("unused")
public class VehicleWebViewManager extends WebViewManager {

    /**
     * Written only by loadUrl, so it holds the last address requested through this manager, not
     * whatever the page later navigated to; getToken compares it with one fixed page address.
     */
    private String currentUrl;
    public VehicleWebViewManager() {
        super();
    }

    public VehicleWebViewManager(int pageId) {
        super(pageId);
    }

    @Override
    protected String getCustomUserAgent() {
        if(!TextUtils.isEmpty(super.getCustomUserAgent())){
            return super.getCustomUserAgent();
        }
        return ";DemoBrand";
    }

    @Override
    public void loadUrl(String url) {
        // Recorded before delegating so that a getToken call arriving during the load already sees
        // the new address.
        currentUrl=url;
        super.loadUrl(url);
    }

    @Override
    public void setBridgeDelegate(BaseDsBridgeDelegate bridgeDelegate) {

        // WebViewManager中具体的DsBridge接口实现为{@link BaseDsBridgeDelegate}的实现，
        // 但是并不应该直接被此处注入的{@link BaseDsBridgeDelegate}参数覆盖掉，这里把注入的bridgeDelegate对象作为内层。
        this.bridgeDelegate.setChildBridgeDelegate(bridgeDelegate);
    }

    /**
     * Fixed delegate handed to the base manager in setWebViewContainer. Most overrides first call
     * the base implementation and run their own fallback only when it returns false; overrides
     * that just return super add no behavior. getNickName does not consult super at all.
     */
    private final BaseDsBridgeDelegate bridgeDelegate = new BaseDsBridgeDelegate() {

        @Override
        @Deprecated
        public boolean getToken(JSONObject obj, CompletionHandler handler) {
            // A true result from the base implementation means the call was already answered, so
            // the posted lookup below must not complete the handler a second time.
            if(super.getToken(obj,handler)){
                return true;
            }
            // The page's address is read on the main thread, where the web view answers it: only a
            // page on the app's own hosts is handed the token, any other page gets "".
            new Handler(Looper.getMainLooper()).post(() -> {
                ExpandWebView webView = VehicleWebViewManager.this.mWebview;
                String token = "";
                if (webView == null || !BaseUrlConfig.isAppPage(webView.getUrl())) {
                    token = "";
                } else if (TextUtils.equals(currentUrl, "https://mall.brand.example/wap/content-info.html?aid=5")) {
                    if (!ChargeConfig.isEnabled()) {
                        token = "";
                    } else {
                        token = VehicleBusinessCacheManager.getUserToken();
                    }
                } else {
                    token = VehicleBusinessCacheManager.getUserToken();
                }

                // The reply always reports success, so a page that is not allowed a token, or a
                // user with no cached token, sees success with an empty token rather than an
                // error.
                HashMap<String, Object> map = new HashMap<>();
                map.put("success", true);
                map.put("message", "请求成功");
                map.put("token", token);
                map.put("url", "www.baidu.com");
                handler.complete(GsonUtils.map2Json(map));
            });
            // Returns true before the posted task has run, so the bridge treats the call as
            // handled while the answer arrives asynchronously on the main thread.
            return true;
        }

        @Override
        @Deprecated
        public boolean openWebViewWithTitle(JSONObject obj, CompletionHandler handler) {
            if(super.openWebViewWithTitle(obj,handler)){
                return true;
            }
            // Falls back to this delegate's own openWebView, which again gives the base
            // implementation the first chance before opening a bridge web view page.
            return openWebView(obj, handler);
        }

        @Override
        public boolean closeWebView(JSONObject obj, CompletionHandler handler) {

            return super.closeWebView(obj, handler);
        }

        @Override
        @Deprecated
        public boolean shareComplete(JSONObject obj, CompletionHandler handler) {
            if(super.shareComplete(obj,handler)){
                return true;
            }
            // The result of share is ignored; the call counts as handled either way.
            share(obj, handler);
            return true;
        }


        @Override
        @Deprecated
        public boolean sendMessageToNative(JSONObject obj, CompletionHandler handler) {

            return super.sendMessageToNative(obj, handler);
        }

        @Override
        @Deprecated
        public boolean getNickName(JSONObject obj, CompletionHandler handler) {
            // An empty or null cached token is treated as logged out: the page gets a failure
            // reply, the soft keyboard is hidden if shown, and a token-expired report is queued
            // for the main thread.
            String token = VehicleBusinessCacheManager.getUserToken();

            HashMap<String, Object> map = new HashMap<>();
            if (TextUtils.isEmpty(token)) {
                map.put("success", false);
                map.put("message", "请求失败");
                if (KeyboardUtils.isSoftInputVisible(VehicleWebViewManager.this.webViewContainer.getAppActivity())) {
                    KeyboardUtils.hideSoftInput(VehicleWebViewManager.this.webViewContainer.getAppActivity());
                }
                notifyTokenExpired();
            } else {
                map.put("success", true);
                map.put("message", "请求成功");
                map.put("nickName", getDisplayNickname());
            }
            handler.complete(GsonUtils.map2Json(map));

            return true;
        }

        @Override
        public boolean getUserInfo(JSONObject obj, CompletionHandler handler) {
            if(super.getUserInfo(obj,handler)){
                return true;
            }
            // Same logged-out handling as getNickName, except the failure reply is completed
            // before the keyboard is hidden and the expiry is reported.
            if (TextUtils.isEmpty(VehicleBusinessCacheManager.getUserToken())) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("success", false);
                map.put("message", "请求失败");
                handler.complete(GsonUtils.map2Json(map));
                if (KeyboardUtils.isSoftInputVisible(VehicleWebViewManager.this.webViewContainer.getAppActivity())) {
                    KeyboardUtils.hideSoftInput(VehicleWebViewManager.this.webViewContainer.getAppActivity());
                }
                notifyTokenExpired();
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("success", true);
                map.put("message", "请求成功");
                map.put("nickName", getDisplayNickname());
                String imageUrl = VehicleBusinessCacheManager.getUserPhotoUrl();
                // A missing photo address is sent as an empty string, so the page always receives
                // a headUrl field.
                map.put("headUrl", TextUtils.isEmpty(imageUrl) ? "" : imageUrl);
                handler.complete(GsonUtils.map2Json(map));
            }
            return true;
        }

        @Override
        public boolean getUserId(JSONObject obj, CompletionHandler handler) {
            if(super.getUserId(obj,handler)){
                return true;
            }
            // Login is judged here by the cached user id rather than the token, so a cache holding
            // a token but no id still yields a failure and a token-expired report.
            String uid = VehicleBusinessCacheManager.getUserId();
            if (TextUtils.isEmpty(uid)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("success", false);
                map.put("message", "请求失败");
                handler.complete(GsonUtils.map2Json(map));
                if (KeyboardUtils.isSoftInputVisible(VehicleWebViewManager.this.webViewContainer.getAppActivity())) {
                    KeyboardUtils.hideSoftInput(VehicleWebViewManager.this.webViewContainer.getAppActivity());
                }
                notifyTokenExpired();
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("success", true);
                map.put("message", "请求成功");
                map.put("userId", uid);
                handler.complete(GsonUtils.map2Json(map));
            }
            return true;
        }

        @Override
        @Deprecated
        public boolean statistics(JSONObject obj, CompletionHandler handler) {

            return super.statistics(obj, handler);
        }

        @Override
        public boolean networkStatus(JSONObject obj, CompletionHandler handler) {

            return super.networkStatus(obj, handler);
        }

        @Override
        public boolean getLocation(JSONObject obj, CompletionHandler handler) {

            return super.getLocation(obj, handler);
        }

        @Override
        @Deprecated
        public boolean scan(JSONObject obj, CompletionHandler handler) {
            // Whatever the base scan returns, the call is reported as handled.
            super.scan(obj, handler);
            return true;
        }

        @Override
        @Deprecated
        public boolean openStore(JSONObject obj, CompletionHandler handler) {

            return super.openStore(obj, handler);
        }

        @Override
        public boolean pay(JSONObject obj, CompletionHandler handler) {

            return super.pay(obj, handler);
        }

        @Override
        public boolean copy(JSONObject obj, CompletionHandler handler) {

            return super.copy(obj, handler);
        }

        @Override
        public boolean share(JSONObject obj, CompletionHandler handler) {

            return super.share(obj, handler);
        }

        @Override
        @Deprecated
        public boolean checkBill(JSONObject obj, CompletionHandler handler) {

            return super.checkBill(obj, handler);
        }

        @Override
        @Deprecated
        public boolean appointment(JSONObject obj, CompletionHandler handler) {

            return super.appointment(obj, handler);
        }

        @Override
        @Deprecated
        public boolean addressList(JSONObject obj, CompletionHandler handler) {

            return super.addressList(obj, handler);
        }

        @Override
        public boolean navigateToAddress(JSONObject obj, CompletionHandler handler) {

            return super.navigateToAddress(obj, handler);
        }

        @Override
        public boolean viewOrderDetails(JSONObject obj, CompletionHandler handler) {

            return super.viewOrderDetails(obj, handler);
        }

        @Override
        public boolean jumpToNativePage(JSONObject obj, CompletionHandler handler) {
            if(super.jumpToNativePage(obj,handler)){
                return true;
            }
            // optString returns "" when pageType is absent, which matches no case and leads to
            // returning false.
            String pageType = obj.optString("pageType");

            switch (pageType) {
                case "/WebView/jumpToBrowser/RW":
                case "/WebView/jumpToBrowser/R": {
                    JSONObject parameters = obj.optJSONObject("parameters");
                    // Without a parameters object nothing is opened and the handler is not
                    // completed, yet the call is still reported as handled.
                    if (parameters != null) {
                        String schemeUrl = parameters.optString("schemeUrl");
                        String packageName = parameters.optString("packageName");
                        WebViewUtil.startSystemWebViewWithCallBack(VehicleWebViewManager.this.webViewContainer.getAppActivity(), schemeUrl, packageName, handler);
                    }
                    return true;
                }

            }

            return false;
        }

        @Override
        public boolean serviceError(JSONObject obj, CompletionHandler handler) {
            if(super.serviceError(obj,handler)){
                return true;
            }
            try {
                // getString throws when "code" is missing; the exception is caught below and the
                // call returns false, so no reply is sent.
                String code = obj.getString("code");
                switch (code) {
                    // Either of these two codes triggers the token-expired report and a success
                    // reply; any other code returns false unanswered.
                    case "14108":
                    case "14101":
                        notifyTokenExpired();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("success", true);
                        map.put("message", "");
                        handler.complete(GsonUtils.map2Json(map));
                        return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean openWebView(JSONObject obj, CompletionHandler handler) {
            if(super.openWebView(obj,handler)){
                return true;
            }
            Bundle bundle = new Bundle();
            String url = obj.optString("url", "");
            String title = obj.optString("title", "");
            // The key is read with this exact spelling, so a page sending any other spelling gets
            // no landscape setting.
            String landscape = obj.optString("lanscape", "");
            String show_nav = obj.optString("showNav", "");
            if (!TextUtils.isEmpty(url)) {
                bundle.putString("key_ds_url", url);
            }
            if (!TextUtils.isEmpty(title)) {
                bundle.putString("key_ds_title", title);
                // A title forces the navigation bar on, overriding any showNav value the page
                // sent.
                show_nav = "true";
            }
            if (!TextUtils.isEmpty(show_nav)) {
                bundle.putString("NAVIGATIONBAR", show_nav);
                // With showNav but no title, a default title is supplied; for example {url:"u",
                // showNav:"false"} produces NAVIGATIONBAR "false" together with the default title.
                if (TextUtils.isEmpty(title)) {
                    bundle.putString("key_ds_title", "导航");
                }
            }

            if (!TextUtils.isEmpty(landscape)) {
                bundle.putString("key_ds_landscape", landscape);
            }

            // Opens the bridge web view route with the collected extras; an empty url is passed as
            // no url key at all.
            ARouter.getInstance().build("/vehicle_common/bridgeWebView")
                    .with(bundle)
                    .navigation();

            HashMap<String, Object> map = new HashMap<>();
            map.put("success", true);
            map.put("message", "");
            // Success is reported right after navigation is requested, without waiting for the new
            // page to open.
            handler.complete(GsonUtils.map2Json(map));
            return true;
        }
    };
    /**
     * Caller's listener; may be null, and each forwarding method checks it on every call.
     */
    private WebViewListener.OnWebviewLoadListener loadListener;
    /**
     * Installed on the base manager once, so replacing loadListener later through setListener
     * takes effect without touching the base class. With no listener, both URL override checks
     * return false, so loading is not intercepted.
     */
    private final WebViewListener.OnWebviewLoadListener forwardingLoadListener = new WebViewListener.OnWebviewLoadListener() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return loadListener != null && loadListener.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return loadListener != null && loadListener.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onWebviewLoadStart() {
            if (loadListener == null) {
                return;
            }
            loadListener.onWebviewLoadStart();
        }

        @Override
        public void onWebviewLoadDone(boolean success) {
            if (loadListener == null) {
                return;
            }
            loadListener.onWebviewLoadDone(success);
        }

        @Override
        public void onWebviewProgressChanged(int progress) {
            if (loadListener == null) {
                return;
            }
            loadListener.onWebviewProgressChanged(progress);
        }

        @Override
        public void showToolbar(boolean show) {
            if (loadListener == null) {
                return;
            }
            loadListener.showToolbar(show);
        }
    };

    /**
     * Hides the middle of a phone-number nickname. For example 13812345678 becomes 138 + **** +
     * 5678 = 138****5678: characters 0 to 2, four asterisks, then everything from index 7.
     */
    private static String getDisplayNickname() {
        String nickName = VehicleBusinessCacheManager.getNickname();
        if (StringUtils.isPhoneNum(nickName)) {
            nickName = nickName.substring(0, 3) + "****" + nickName.substring(7);
        }
        // When the nickname is empty, the cached mobile number is used with the same masking; if
        // both are empty, the empty or null nickname is returned as is.
        if (TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(VehicleBusinessCacheManager.getMobile())) {
            nickName = VehicleBusinessCacheManager.getMobile();
            nickName = nickName.substring(0, 3) + "****" + nickName.substring(7);
        }
        return nickName;
    }

    @Override
    public void setListener(WebViewListener.OnWebviewLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void setWebViewContainer(ISupportWebViewContainer webViewContainer, ExpandWebView expandWebView) {
        // The forwarding listener and this class's own delegate are set through super, because
        // this class overrides setListener and setBridgeDelegate to change only the inner targets.
        super.setListener(forwardingLoadListener);
        super.setWebViewContainer(webViewContainer, expandWebView);
        super.setBridgeDelegate(bridgeDelegate);
    }

    private static void notifyTokenExpired() {
        // Always posted rather than run inline, so the report happens on the main thread after the
        // current bridge call has returned, even when called from the main thread.
        new Handler(Looper.getMainLooper()).post(VehicleGlobalStateChangeReporter::reportTokenExpired);
    }
}

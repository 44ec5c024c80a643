/*
 * Holds the app's web view setup and answers the JavaScript bridge calls that the base bridge
 * delegate leaves unhandled. When a container is attached, an internal load listener and bridge
 * delegate are installed directly through the superclass. Any listener or delegate set later is
 * wrapped rather than replacing them: load events are forwarded to the caller's listener, and an
 * outside delegate becomes the child of the internal one. Most bridge methods try the superclass
 * first, then the provider from WebViewEventManager, then a local fallback. Results go back to the
 * page as Gson-serialized maps through the CompletionHandler. Login, pay, share and routing work
 * is reached through services looked up on RouterManager.
 */
package com.rm.module.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.webview.CompletionHandler;
import com.rm.kit.webview.ExpandWebView;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.route.RouteNavigationCallback;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.CarChatService;
import com.rm.lib.res.r.provider.DeepLinkService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.ITrackWebViewMonitor;
import com.rm.lib.res.r.provider.MainSerivce;
import com.rm.lib.res.r.provider.SaicPayService;
import com.rm.lib.res.r.provider.ScanQRCodeEventManager;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.provider.VehicleCloudService;
import com.rm.lib.res.r.provider.VehicleHtmlToNativeService;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.rm.lib.res.r.route.order.IOrderServiceRouteProvider;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.callback.IShareResultListener;
import com.rm.lib.webview.BaseDsBridgeDelegate;
import com.rm.lib.webview.ISupportWebViewContainer;
import com.rm.lib.webview.WebViewListener;
import com.rm.lib.webview.WebViewManager;
import com.rm.lib.webview.util.WebViewUtil;
import com.rm.module.browser.manager.WebViewEventManager;
import com.rm.module.browser.model.BrowserRepository;
import com.rm.module.browser.service.BrowserRouteProviderImpl;
import com.rm.module.browser.service.BrowserServiceImpl;
import com.welreria.vehicle.scan.VehicleScanEntrance;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe: 应用内的Webview配置以及通用的JS能力注入<br/>
 */
public class AppWebViewManager extends WebViewManager {
    private static final String TAG = "AppWebViewManager";

    /**
     * Lazily filled by getBrowserService(); stays null until a pay result callback first needs it.
     */
    private BrowserServiceImpl browserService;

    /**
     * Page-load tracker, looked up only once a progress event arrives in a non-debug build, then
     * kept for later events.
     */
    private ITrackWebViewMonitor mTracker;

    public AppWebViewManager() {
        super();
    }

    public AppWebViewManager(int drawableRes) {
        super(drawableRes);
    }

    /**
     * Calls the superclass setters directly so that the overrides of setListener and
     * setBridgeDelegate below are bypassed. The base class therefore receives the internal
     * listener and delegate, and those overrides can keep the caller's objects as the next link in
     * the chain.
     */
    @Override
    public void setWebViewContainer(ISupportWebViewContainer webViewContainer, ExpandWebView mWebview) {
        //添加自定义的能力注入 特例
        super.setListener(mDefaultLoadListener);
        super.setWebViewContainer(webViewContainer, mWebview);
        // Installs appBridgeDelegate itself. A delegate passed to the overridden setBridgeDelegate
        // afterwards is attached as its child instead.
        super.setBridgeDelegate(appBridgeDelegate);
    }

    /**
     * Handles the bridge calls of this app. Nearly every override first gives super (and so any
     * child delegate) the call. Returning true means the call was taken, and the page is answered
     * now or later through the handler. Returning false leaves it unhandled.
     */
    private BaseDsBridgeDelegate appBridgeDelegate = new BaseDsBridgeDelegate() {
        // Order of attempts: super, then the event provider's webPay, then the local pay picker.
        // Only the last step reads the order fields from data.
        @Override
        public boolean pay(JSONObject data, CompletionHandler handler) {
            if (super.pay(data, handler)) {
                return true;
            }
            if (WebViewEventManager.getInstance().getEventProvider() != null &&
                    WebViewEventManager.getInstance().getEventProvider().webPay(webViewContainer.getAppActivity(), data, handler)) {
                return true;
            }
            // optString yields "" for a missing key, so absent fields reach the pay screen as
            // empty strings rather than null.
            String payId = data.optString("ordId");
            String orderId = data.optString("orderId");
            String price = data.optString("price");
            String mallType = data.optString("mall_type");
            // Price is the only required field. Without it the page receives a failure result with
            // a localized message, and no pay screen opens.
            if (TextUtils.isEmpty(price)) {
                Map resultMap = new HashMap();
                resultMap.put("success", false);
                resultMap.put("message", StringUtils.getString(R.string.module_browser_pay_price_empty));
                handler.complete(GsonUtils.toJson(resultMap));
                return true;
            }
            // The handler is completed later by the pay service's onPaySuccess or onPayFail
            // callback, not here.
            startSelectPayWay(price, payId, mallType, orderId, handler);
            return true;
        }

        @Override
        public boolean getLocation(JSONObject data, CompletionHandler handler) {
            if (super.getLocation(data, handler)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean copy(JSONObject data, CompletionHandler handler) {
            if (super.copy(data, handler)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean navigateToAddress(JSONObject data, CompletionHandler handler) {
            if (super.navigateToAddress(data, handler)) {
                return true;
            }
            return false;
        }

        // Dispatches on data.pageType. A missing pageType becomes "" and matches no case, so the
        // method returns false.
        @Override
        public boolean jumpToNativePage(JSONObject data, CompletionHandler handler) {
            if (super.jumpToNativePage(data, handler)) {
                return true;
            }
            if (WebViewEventManager.getInstance().getEventProvider() != null &&
                    WebViewEventManager.getInstance().getEventProvider().webJumpToNativePage(webViewContainer.getAppActivity(), data, handler)) {
                return true;
            }
            Bundle bundle = new Bundle();
            String pageType = data.optString("pageType");
            switch (pageType) {
                case "goInsExplain":
                    //保险说明
                    String url = "";
                    String urlTitle = "";
                    // If "parameters" is absent, optJSONObject returns null and the chained call
                    // throws. The catch then leaves url and title as "" and the page still opens.
                    try {
                        url = data.optJSONObject("parameters").optString("urlHref");
                        urlTitle = data.optJSONObject("parameters").optString("urlTitle");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bundle.putString("NAVIGATIONBAR", "true");
                    bundle.putString("key_ds_url", url);
                    bundle.putString("key_ds_title", urlTitle);
                    RouterManager.getInstance().navigation("/RWebView/showWebViewPage", bundle);
                    return true;
                // Shows parameters.message as a short toast, and only when it is non-empty.
                case "/WebView/showToast/R":
                    try {
                        String message = data.optJSONObject("parameters").optString("message");
                        if (!TextUtils.isEmpty(message))
                            MGToast.showShortToast(webViewContainer.getAppActivity(), message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                case "/UserSetting/cancelAccount/R":
                    // Logout runs through the main-thread handler field, so handleLogout always
                    // runs on the main looper even if the bridge call arrives on another thread.
                    AppWebViewManager.this.handler.post(new LogoutThread());
                    return true;
                // Three help-page routes share one entry point in VehicleScanEntrance.
                case "/CarControlModule/showCarEngineHelpPage/R":
                case "/BindingVehicles/showBindCarHelpPage/R":
                case "/CarControlModule/showByodHelpPage/R":
                    VehicleScanEntrance.entryUnifiedVehicleScanHelper(webViewContainer.getAppActivity());
                    return true;
                case "/PublicPile/showChargeMapHelpPage/R":
                    VehicleScanEntrance.showChargeMapHelpPage(webViewContainer.getAppActivity());
                    return true;
                // Both route variants hand schemeUrl and packageName to WebViewUtil, which gets
                // the handler to report back. If parameters is missing nothing happens, yet the
                // call still counts as handled.
                case "/WebView/jumpToBrowser/R":
                case "/WebView/jumpToBrowser/RW":
                    JSONObject parameters = data.optJSONObject("parameters");
                    if (parameters != null) {
                        final String schemeUrl = parameters.optString("schemeUrl");
                        final String packageName = parameters.optString("packageName");
                        WebViewUtil.startSystemWebViewWithCallBack(webViewContainer.getAppActivity(), schemeUrl, packageName, handler);
                    }
                    return true;
            }
            return false;
        }

        @Override
        public boolean networkStatus(JSONObject data, CompletionHandler handler) {
            if (super.networkStatus(data, handler)) {
                return true;
            }
            return false;
        }

        // Opens a new web view page through the router and always answers success, even when url
        // is empty. A given title forces the navigation bar on. A showNav value without a title
        // gets the default title "导航". Example: {url:"u", showNav:"true"} yields
        // NAVIGATIONBAR="true" and title "导航". {url:"u", title:"A"} yields NAVIGATIONBAR="true"
        // and title "A".
        @Override
        public boolean openWebView(JSONObject data, CompletionHandler handler) {
            //已经实现 方法名：openWebView
            if (super.openWebView(data, handler)) {
                return true;
            }
            Bundle bundle = new Bundle();
            String resultUrl = data.optString("url", "");
            String resultTitle = data.optString("title", "");
            String resultLanscape = data.optString("lanscape", "");
            String resultShowNav = data.optString("showNav", "");
            if (!TextUtils.isEmpty(resultUrl)) {
                bundle.putString("key_ds_url", resultUrl);
            }
            // Setting resultShowNav here makes the next block add NAVIGATIONBAR; its inner
            // default-title branch is skipped because a title exists.
            if (!TextUtils.isEmpty(resultTitle)) {
                bundle.putString("key_ds_title", resultTitle);
                resultShowNav = "true";
            }
            if (!TextUtils.isEmpty(resultShowNav)) {
                bundle.putString("NAVIGATIONBAR", resultShowNav);
                if (TextUtils.isEmpty(resultTitle)) {
                    bundle.putString("key_ds_title", "导航");
                }
            }
            // The key "lanscape" is read exactly as spelled and copied into key_ds_landscape.
            if (!TextUtils.isEmpty(resultLanscape)) {
                bundle.putString("key_ds_landscape", resultLanscape);
            }
            RouterManager.getInstance().navigation("/RWebView/showWebViewPage", bundle);
            Map resultMap = new HashMap();
            resultMap.put("success", true);
            resultMap.put("message", "");
            handler.complete(GsonUtils.toJson(resultMap));
            return true;
        }

        // Only to="root", compared case-insensitively, is handled here. It routes to the stage
        // path of the switcher module, and the call counts as handled even when that service is
        // missing. Any other value returns false.
        @Override
        public boolean closeWebView(JSONObject data, CompletionHandler handler) {
            //已经实现 方法名：closeWebView
            if (super.closeWebView(data, handler)) {
                return true;
            }
            if ("root".equalsIgnoreCase(data.optString("to"))) {
                SwitcherRouterConstantsProvider switcherService = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
                if (switcherService != null) {
                    String path = switcherService.getSwitcherModuleStagePath();
                    RouterManager.getInstance().navigation(path);
                }
                return true;
            }
            return false;
        }

        // data.getString throws JSONException when "code" is absent. The exception is caught and
        // the method returns false, so the call stays unhandled.
        @Override
        public boolean serviceError(JSONObject data, CompletionHandler handler) {
            if (super.serviceError(data, handler)) {
                return true;
            }
            try {
                String code = data.getString("code");
                switch (code) {
                    // Only these two codes are acted on. They open the login page with the current
                    // brand code and answer success right away, without waiting for the login
                    // result.
                    case "14101":
                    case "14108":
                        // Used when SwitcherService cannot be found; otherwise replaced by the
                        // service's brand code.
                        String brandCode = "1";
                        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
                        if (switcherService != null) {
                            brandCode = switcherService.getBrandCode();
                        }
                        LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
                        if (loginRouteProvider != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString(loginRouteProvider.getLoginExtra().getKeyBrandcode(), brandCode);
                            // The callback only defers to RouteNavigationCallback's default
                            // arrival and lost handling.
                            RouterManager.getInstance().navigation(loginRouteProvider.getLoginModuleLoginPath(), bundle, new RouteNavigationCallback() {
                                @Override
                                protected boolean handleArrivalEvent(Postcard postcard) {
                                    return super.handleArrivalEvent(postcard);
                                }

                                @Override
                                protected boolean handleLostEvent(Postcard postcard) {
                                    return super.handleLostEvent(postcard);
                                }
                            });
                        }
                        Map resultMap = new HashMap();
                        resultMap.put("success", true);
                        resultMap.put("message", "");
                        handler.complete(GsonUtils.toJson(resultMap));
                        return true;
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

        // Order of attempts: super, then the provider's webShare, then the built-in share panel.
        // The page is answered once, by successShare or errorShare, after the user shares or it
        // fails.
        @Override
        public boolean share(JSONObject data, CompletionHandler handler) {
            //已经实现 方法名：share
            if (super.share(data, handler)) {
                return true;
            }

            if (WebViewEventManager.getInstance().getEventProvider() != null &&
                    WebViewEventManager.getInstance().getEventProvider().webShare(webViewContainer.getAppActivity(), data, handler)) {
                return true;
            }

            String resultUrl;
            // If DeepLinkService exists, the page's url is mapped through getPlatformShareUrl;
            // otherwise the raw url is shared.
            DeepLinkService deepLinkService = RouterManager.getInstance().getService(DeepLinkService.class);
            if (deepLinkService != null) {
                resultUrl = deepLinkService.getPlatformShareUrl(data.optString("url", ""));
            } else {
                resultUrl = data.optString("url", "");
            }
            final String url = resultUrl;
            final String title = data.optString("title", "");
            final String content = data.optString("content", "");
            final String imgUrl = data.optString("imgUrl", "");
            final int shareType;
            // Only shareType "1" maps to 4. Any other value, including a missing one, maps to 2.
            switch (data.optString("shareType", "")) {
                case "1":
                    shareType = 4;
                    break;
                default:
                    shareType = 2;
                    break;
            }
            // The MODEL_WEIBO target is offered only for a non-empty url whose upper-cased form
            // has no "VIDEO". Example: ".../video/1" becomes ".../VIDEO/1" and is excluded.
            final boolean isSupportWeiBo = !TextUtils.isEmpty(url) && !url.toUpperCase().contains("VIDEO");
            ShareManager shareManager = new ShareManager(webViewContainer);
            // The order of this list is the order passed to setPlatformList for the share panel.
            final List<String> platforms = new ArrayList<>();
            platforms.add("MODEL_WECHAT_MOMENT");
            platforms.add("MODEL_WECHAT");
            platforms.add("MODEL_QQ");
            platforms.add("MODEL_QZONE");
            if (isSupportWeiBo) {
                platforms.add("MODEL_WEIBO");
            }
            //添加分享结果回调
            shareManager.setShareResultListener(new IShareResultListener() {
                //分享平台对应的回传渠道名
                String getChannel(String platform) {
                    if (TextUtils.equals("MODEL_QQ", platform)) {
                        return "QQ";
                    } else if (TextUtils.equals("MODEL_QZONE", platform)) {
                        return "QQZone";
                    } else if (TextUtils.equals("MODEL_WECHAT", platform)) {
                        return "WeChat";
                    } else if (TextUtils.equals("MODEL_WECHAT_MOMENT", platform)) {
                        return "friendCircle";
                    } else if (TextUtils.equals("MODEL_WEIBO", platform)) {
                        return "WeiBo";
                    } else if (TextUtils.equals("MODEL_CLIP", platform)) {
                        return "复制链接";
                    }
                    return "";
                }

                // Reports the channel name from getChannel. A platform not in that mapping gives
                // channel "".
                @Override
                public void successShare(ShareData data) {
                    HashMap map = new HashMap();
                    map.put("success", true);
                    map.put("message", "请求成功");
                    map.put("channel", getChannel(data.getPlatform()));
                    handler.complete(GsonUtils.toJson(map));
                }

                @Override
                public void errorShare(String message) {
                    HashMap map = new HashMap();
                    map.put("success", false);
                    map.put("message", "请求失败");
                    handler.complete(GsonUtils.toJson(map));
                }
            });
            // The share is started from the main thread and is bound to the container's lifecycle
            // up to its DESTROY event.
            Observable.just(shareManager)
                    .compose(webViewContainer.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(manager -> {
                        // The mini-program path is set to the url only when the brand code equals
                        // "4"; otherwise it is null. The Weibo text is the title with the url
                        // appended directly.
                        ShareData shareData = new ShareData.Builder()
                                .setUrl(url)
                                .setTitleMaxLength128(title)
                                .setContentMaxLength512(content)
                                .setImageUrl(imgUrl)
                                .setMiniPath("4".equals(BaseUrlConfig.getBrandCode()) ? url : null)
                                .setShareType(shareType)
                                .setPlatformList(platforms)//分享时需要显示的平台
                                .setWbContent(title + url)//微博内容
                                .setAppNameMaxLength16("R标")
                                .build();
                        shareManager.share(shareData);

                    });

            // Returns true at once; the result reaches the page asynchronously.
            return true;
        }

        // Kept for older pages. Unless super handles it, it behaves exactly like share.
        @Override
        @Deprecated
        public boolean shareComplete(JSONObject data, CompletionHandler handler) {
            //已经实现 方法名：shareComplete
            if (super.shareComplete(data, handler)) {
                return true;
            }
            share(data, handler);
            return true;
        }

        // Without a token, the page gets a failure result, any open soft keyboard is hidden, and
        // the login page opens. With a token, nickName appears both at the top level and inside
        // userInfo, next to the live-stream fields.
        @Override
        public boolean getUserInfo(JSONObject data, CompletionHandler handler) {
            //已经实现 方法名：getUserInfo
            if (super.getUserInfo(data, handler)) {
                return true;
            }
            String token = getUserToken();
            if (TextUtils.isEmpty(token)) {
                HashMap map = new HashMap();
                map.put("success", false);
                map.put("message", "请求失败");
                handler.complete(GsonUtils.toJson(map));
                if (KeyboardUtils.isSoftInputVisible(webViewContainer.getAppActivity())) {
                    KeyboardUtils.hideSoftInput(webViewContainer.getAppActivity());
                }
                navToLogin();
            } else {
                // getUserNick, getUserMobile and the live helpers call ILoginService directly, so
                // this branch relies on that service being registered.
                HashMap map = new HashMap();
                map.put("success", true);
                map.put("message", "请求成功");
                map.put("nickName", getUserNick());
                HashMap userInfo = new HashMap();
                userInfo.put("nickName", getUserNick());
                userInfo.put("headUrl", getUserPhoto());
                userInfo.put("mobile", getUserMobile());
                map.put("userInfo", userInfo);

                map.put("liveId", getLiveId());
                map.put("liveWatchManId", getLiveWatchManId());
                map.put("liveWatchManMobile", getLiveWatchManMobile());
                map.put("liveWatchManToken", getLiveWatchManToken());
                handler.complete(GsonUtils.toJson(map));
            }
            return true;
        }

        @Override
        @Deprecated
        public boolean addressList(JSONObject data, CompletionHandler handler) {
            //已经实现 方法名：addressList
            if (super.addressList(data, handler)) {
                return true;
            }

            return false;
        }

        // Needs both a token and a user identifier. With either missing, it answers failure and
        // goes to login as getUserInfo does. Otherwise BrowserRepository fetches the id
        // asynchronously and the page is answered in onSuccess or onFailed.
        @Override
        public boolean getUserId(JSONObject data, CompletionHandler handler) {
            //已经实现 方法名: getUserId
            if (super.getUserId(data, handler)) {
                return true;
            }
            String token = getUserToken();
            String userId = getUserIdentifier();
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
                Map resultMap = new HashMap();
                resultMap.put("success", false);
                resultMap.put("message", "请求失败");
                handler.complete(GsonUtils.toJson(resultMap));
                if (KeyboardUtils.isSoftInputVisible(webViewContainer.getAppActivity())) {
                    KeyboardUtils.hideSoftInput(webViewContainer.getAppActivity());
                }
                navToLogin();
                return true;
            } else {
                //根据 token 和 user_id 获取
                new BrowserRepository().getUserId(token, userId)
                        .compose(webViewContainer.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                        .subscribe(new ResultObserver<String>() {
                            // Loading events are ignored; only the final result completes the
                            // handler.
                            @Override
                            public void onLoading(String code) {

                            }

                            @Override
                            public void onSuccess(String userId) {
                                HashMap map = new HashMap();
                                map.put("success", true);
                                map.put("message", "请求成功");
                                map.put("userId", userId);
                                handler.complete(GsonUtils.toJson(map));
                            }

                            @Override
                            public void onFailed(String errorMsg, Throwable e) {
                                HashMap map = new HashMap();
                                map.put("success", false);
                                map.put("message", "请求失败");
                                handler.complete(GsonUtils.toJson(map));
                            }
                        });
                return true;
            }
        }

        // Unlike the other overrides, this one does not consult super. It always answers itself,
        // once, after deciding between the failure-plus-login path and the nickname result.
        @Override
        @Deprecated
        public boolean getNickName(JSONObject data, CompletionHandler handler) {
            String token = getUserToken();
            Map map = new HashMap();
            if (TextUtils.isEmpty(token)) {
                map.put("success", false);
                map.put("message", "请求失败");
                if (KeyboardUtils.isSoftInputVisible(webViewContainer.getAppActivity())) {
                    KeyboardUtils.hideSoftInput(webViewContainer.getAppActivity());
                }
                navToLogin();
            } else {
                map.put("success", true);
                map.put("message", "请求成功");
                map.put("nickName", getUserNick());
            }
            handler.complete(GsonUtils.toJson(map));
            return true;
        }

        // Opens the scanner through a VIEW intent carrying a QRRequest map. The receiver is tagged
        // with this manager's hashCode, and the page is answered by the listener registered below
        // when a result for request type 7 comes back.
        @Override
        @Deprecated
        public boolean scan(JSONObject data, CompletionHandler handler) {
            if (super.scan(data, handler)) {
                return true;
            }
            Intent NoticeMainIntent = new Intent("android.intent.action.VIEW");
            NoticeMainIntent.setData(Uri.parse("smartsaic://marvel/pilecontrol"));
            NoticeMainIntent.addCategory("android.intent.category.BROWSABLE");
            NoticeMainIntent.setComponent(null);
            NoticeMainIntent.setSelector(null);
            // request_type 7 must match the requestType checks in the listener below, or results
            // are ignored.
            HashMap<String, Object> map = new HashMap<>();
            map.put("hand_light", true);
            map.put("hand_input", false);
            map.put("title", "将条码/二维码放入框内即可开始扫描");
            map.put("request_type", 7);
            map.put("bar_code", false);
            // getReceiverHashCode returns this same string, which ties the scan result to this
            // manager.
            map.put("receiver", String.valueOf(AppWebViewManager.this.hashCode()));
            NoticeMainIntent.putExtra("QRRequest", map);
            webViewContainer.startNewActivityIfNeeded(NoticeMainIntent, -1);
            // If ScanQRCodeEventManager is missing, the scanner still opens but the handler is
            // never completed.
            ScanQRCodeEventManager service = RouterManager.getInstance().getService(ScanQRCodeEventManager.class);
            if (service != null) {
                service.addScanQRCodeEventListener(new ScanQRCodeEventManager.IScanQRCodeReceiver() {

                    @Override
                    public String getReceiverHashCode() {
                        return String.valueOf(AppWebViewManager.this.hashCode());
                    }

                    @Override
                    public void onSuccess(String result, int requestType) {
                        // Results for other request types belong to other callers and are skipped.
                        if (requestType == 7) {
                            //非JSON结果按字符串返回
                            try {
                                // Parsing only tests whether result is a JSON object. Any other
                                // text is wrapped in double quotes, so "ABC123" becomes
                                // "\"ABC123\"" before it goes into value.
                                new JSONObject(result);
                            } catch (JSONException e) {
                                result = "\"" + result + "\"";
                            }
                            HashMap map = new HashMap();
                            map.put("success", true);
                            map.put("message", "请求成功");
                            map.put("value", result);
                            handler.complete(GsonUtils.toJson(map));
                        }
                    }

                    @Override
                    public void onFailed(String message, int requestType) {
                        if (requestType == 7) {
                            Map resultMap = new HashMap();
                            resultMap.put("success", false);
                            resultMap.put("message", "请求失败");
                            resultMap.put("value", "");
                            handler.complete(GsonUtils.toJson(resultMap));
                        }
                    }
                });
            }

            return true;
        }

        // After super and the provider's webStoreDetail decline, only a long toast appears and
        // false is returned.
        @Override
        @Deprecated
        public boolean openStore(JSONObject data, CompletionHandler handler) {
            if (super.openStore(data, handler)) {
                return true;
            }

            if (WebViewEventManager.getInstance().getEventProvider() != null &&
                    WebViewEventManager.getInstance().getEventProvider().webStoreDetail(webViewContainer.getAppActivity(), data, handler)) {
                return true;
            }
            if (webViewContainer != null && webViewContainer.getAppContext() != null) {
                MGToast.showLongToast(webViewContainer.getAppContext(), "openStore未实现");
            }
            return false;
        }

        @Override
        @Deprecated
        public boolean statistics(JSONObject data, CompletionHandler handler) {
            if (super.statistics(data, handler)) {
                return true;
            }

            return false;
        }

        // Opens the invoice list for data.orderId when IOrderServiceRouteProvider exists and
        // orderId is non-empty. Otherwise it shows a toast and returns false.
        @Override
        @Deprecated
        public boolean checkBill(JSONObject data, CompletionHandler handler) {
            if (super.checkBill(data, handler)) {
                return true;
            }
            if (WebViewEventManager.getInstance().getEventProvider() != null &&
                    WebViewEventManager.getInstance().getEventProvider().webCheckBill(webViewContainer.getAppActivity(), data, handler)) {
                return true;
            }
            String orderId = data.optString("orderId");
            IOrderServiceRouteProvider orderService = RouterManager.getInstance().getService(IOrderServiceRouteProvider.class);
            if (orderService != null && !TextUtils.isEmpty(orderId)) {
                Bundle bundle = new Bundle();
                bundle.putString(orderService.getOrderExtra().getKeyOrderId(), orderId);
                RouterManager.getInstance().navigation(orderService.getInvoiceListPath(), bundle);
                return true;
            }
            if (webViewContainer != null && webViewContainer.getAppContext() != null) {
                MGToast.showLongToast(webViewContainer.getAppContext(), "IOrderServiceRouteProvider 未实现");
            }
            return false;
        }

        // After super and the provider decline, dispatches on data.type. The payload for the save
        // and get calls is data.message. A type not listed below returns false.
        @Override
        @Deprecated
        public boolean sendMessageToNative(JSONObject data, CompletionHandler handler) {
            //已经实现 方法名:sendMessageToNative
            if (super.sendMessageToNative(data, handler)) {
                return true;
            }
            if (WebViewEventManager.getInstance().getEventProvider() != null &&
                    WebViewEventManager.getInstance().getEventProvider().webSendMessageToNative(webViewContainer.getAppActivity(), data, handler)) {
                return true;
            }
            // Looked up before the type check. Each branch treats a null service as a no-op, or
            // answers null for the get calls.
            VehicleHtmlToNativeService vehicleHtmlToNativeService = RouterManager.getInstance().getService(VehicleHtmlToNativeService.class);
            String type = data.optString("type");
            String message = data.optString("message");
            if ("bindCarSuccess".equals(type)) {
                if (webViewContainer != null && webViewContainer.getAppContext() != null) {
                    MGToast.showLongToast(webViewContainer.getAppContext(), "bindCarSuccess回调未实现");
                }
                return true;
            } else if ("getStatusBarHeight".equals(type)) {
                // success is always true here. When there is no activity, the answer falls back to
                // a fixed height of 24 and says so in message.
                Map resultMap = new HashMap();
                resultMap.put("success", true);
                if (webViewContainer.getAppActivity() != null) {
                    resultMap.put("message", "请求成功");
                    // ImmersionBar gives pixels. px2dp converts them, so a 72 px bar on a 3.0
                    // density screen is reported as 24.
                    resultMap.put("statusBarHeight", ConvertUtils.px2dp(ImmersionBar.getStatusBarHeight(webViewContainer.getAppActivity())));
                } else {
                    resultMap.put("message", "请求失败，返回默认高度");
                    resultMap.put("statusBarHeight", 24);
                }
                handler.complete(GsonUtils.toJson(resultMap));
                return true;
            } else if ("saveFinancialInfoFromH5".equals(type)) {
                //保存金融信息
                if (vehicleHtmlToNativeService != null) {
                    vehicleHtmlToNativeService.saveFinancialInfo(message);
                }
                return true;
            } else if ("getFinancialInfoFromNative".equals(type)) {
                //获取金融信息
                handler.complete(vehicleHtmlToNativeService != null ? vehicleHtmlToNativeService.getFinancialInfo(message) : null);
                return true;
            } else if ("saveVehicleConfigInfoToNative".equals(type)) {
                //保存车辆配置信息
                if (vehicleHtmlToNativeService != null) {
                    vehicleHtmlToNativeService.saveVehicleConfigInfoToNative(message);
                }
                return true;
            } else if ("getVehicleConfigInfoFromNative".equals(type)) {
                //获取车辆配置信息
                handler.complete(vehicleHtmlToNativeService != null ? vehicleHtmlToNativeService.getVehicleConfigInfoFromNative() : null);
                return true;
            } else if ("removeNativeVehicleInfo".equals(type)) {
                //清除本地车辆信息缓存
                if (vehicleHtmlToNativeService != null) {
                    vehicleHtmlToNativeService.removeNativeVehicleInfo();
                }
                // Answers with an empty JSON object so the page knows the cache was cleared.
                handler.complete("{}");
                return true;
            }

            return false;
        }

        // After super and the provider's webAppointment decline, only a long toast appears and
        // false is returned.
        @Override
        @Deprecated
        public boolean appointment(JSONObject data, CompletionHandler handler) {
            if (super.appointment(data, handler)) {
                return true;
            }

            if (WebViewEventManager.getInstance().getEventProvider() != null &&
                    WebViewEventManager.getInstance().getEventProvider().webAppointment(webViewContainer.getAppActivity(), data, handler)) {
                return true;
            }
            if (webViewContainer != null && webViewContainer.getAppContext() != null) {
                MGToast.showLongToast(webViewContainer.getAppContext(), "appointment 未实现");
            }
            return false;
        }

        // Only orderType "900100" is handled locally, with a long toast. Empty or other types
        // return false.
        @Override
        public boolean viewOrderDetails(JSONObject data, CompletionHandler handler) {
            if (super.viewOrderDetails(data, handler)) {
                return true;
            }

            if (WebViewEventManager.getInstance().getEventProvider() != null &&
                    WebViewEventManager.getInstance().getEventProvider().webOrderDetails(webViewContainer.getAppActivity(), data, handler)) {
                return true;
            }

            String orderType = data.optString("orderType");
            if (!TextUtils.isEmpty(orderType)) {
                switch (orderType) {
                    case "900100":
                        if (webViewContainer != null && webViewContainer.getAppContext() != null) {
                            MGToast.showLongToast(webViewContainer.getAppContext(), "SuperVipServiceInsuranceOrder 未实现");
                        }
                        return true;
                }
            }
            return false;
        }

        // Treated exactly like openWebView, unless super handles it first.
        @Override
        @Deprecated
        public boolean openWebViewWithTitle(JSONObject data, CompletionHandler handler) {
            if (super.openWebViewWithTitle(data, handler)) {
                return true;
            }
            openWebView(data, handler);
            return true;
        }

        // success is always true, so the page has to treat an empty token as "no token".
        @Override
        @Deprecated
        public boolean getToken(JSONObject data, CompletionHandler handler) {
            if (super.getToken(data, handler)) {
                return true;
            }

            // The page's address is read on the main thread, where the web view answers it: only a
            // page on the app's own hosts is handed the token, any other page gets "".
            new Handler(Looper.getMainLooper()).post(() -> {
                ExpandWebView webView = mWebview;
                // The token is read only after the page address passes isAppPage. A null web view,
                // or a page on any other host, gets "".
                String token = webView != null && BaseUrlConfig.isAppPage(webView.getUrl()) ? getUserToken() : "";
                Map map = new HashMap();
                map.put("success", true);
                map.put("message", "请求成功");
                map.put("token", token);
                map.put("url", "www.baidu.com");
                handler.complete(GsonUtils.toJson(map));
            });
            return true;
        }

    };


    /**
     * Does not replace appBridgeDelegate; it hangs the given delegate under it as a child. Field
     * initializers run after super(), so appBridgeDelegate is null if the superclass constructor
     * calls this method, and the check skips that case.
     */
    @Override
    public void setBridgeDelegate(BaseDsBridgeDelegate bridgeDelegate) {
        //添加自定义的能力注入
        if (appBridgeDelegate != null) {
            appBridgeDelegate.setChildBridgeDelegate(bridgeDelegate);
        }
    }

    /**
     * Only stores the caller's listener. The base class keeps mDefaultLoadListener, which forwards
     * each event here.
     */
    @Override
    public void setListener(WebViewListener.OnWebviewLoadListener webViewLoadListener) {
        this.mWebViewLoadListener = webViewLoadListener;
    }

    private WebViewListener.OnWebviewLoadListener mWebViewLoadListener;
    /**
     * Installed in the base class by setWebViewContainer. Forwards every event to
     * mWebViewLoadListener when one is set, and adds page tracking and custom-scheme handling.
     */
    private WebViewListener.OnWebviewLoadListener mDefaultLoadListener = new WebViewListener.OnWebviewLoadListener() {
        // The string-URL variant only forwards and does not check the custom scheme.
        @Override
        public boolean shouldOverrideUrlLoading(WebView web, String url) {
            return mWebViewLoadListener != null && mWebViewLoadListener.shouldOverrideUrlLoading(web, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A true answer from the caller's listener wins. Only otherwise is the custom scheme
            // checked.
            boolean result = mWebViewLoadListener != null && mWebViewLoadListener.shouldOverrideUrlLoading(view, request);
            if (result) {
                return true;
            }
            //处理特殊1v1 scheme协议
            Uri scheme = request.getUrl();
            // URLs with this prefix are never loaded by the web view. They go to CarChatService
            // with the current activity, and are consumed even when the service is missing.
            if (scheme.toString().startsWith("scheme://saic/1v1service")) {
                CarChatService carChatService = RouterManager.getInstance().getService(CarChatService.class);
                if (carChatService != null) {
                    carChatService.handle1V1Extance(scheme, webViewContainer.getAppActivity());
                }
                return true;
            }
            return false;

        }

        @Override
        public void onWebviewLoadStart() {
            if (mWebViewLoadListener != null) {
                mWebViewLoadListener.onWebviewLoadStart();
            }
        }

        @Override
        public void onWebviewProgressChanged(int newProgress) {
            // Tracking runs only in non-debug builds. The tracker lookup is repeated on each
            // progress event until a service is found.
            if (!AppUtils.isAppDebug()) {
                if (mTracker == null) {
                    mTracker = RouterManager.getInstance().getService(ITrackWebViewMonitor.class);
                }
                if (mTracker != null) {
                    mTracker.trackWebMonitor(mWebview, newProgress);
                }
            }
            if (mWebViewLoadListener != null) {
                mWebViewLoadListener.onWebviewProgressChanged(newProgress);
            }
        }

        @Override
        public void onWebviewLoadDone(boolean isSuccess) {
            if (mWebViewLoadListener != null) {
                mWebViewLoadListener.onWebviewLoadDone(isSuccess);
            }
        }

        @Override
        public void showToolbar(boolean show) {
            if (mWebViewLoadListener != null) {
                mWebViewLoadListener.showToolbar(show);
            }
        }
    };


    /**
     * A non-empty value from the superclass takes precedence. Otherwise the app's fixed suffix is
     * returned.
     */
    @Override
    protected String getCustomUserAgent() {
        //添加一些自定义的userAgent信息
        if (!TextUtils.isEmpty(super.getCustomUserAgent())) {
            return super.getCustomUserAgent();
        }
        return ";Roewe";
    }

    /**
     * 获取用户头像
     */
    private static String getUserPhoto() {

        // Returns "" when the login service is missing, so the page always gets a string for
        // headUrl.
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            return loginService.getPhotoUrl();
        }
        return "";
    }

    /**
     * 获取用户手机号
     */
    private static String getUserMobile() {
        // A non-empty phone number is returned Base64-encoded. An empty one gives "".
        String token = RouterManager.getInstance().getService(ILoginService.class).getPhoneNum();
        if (TextUtils.isEmpty(token)) {
            return "";
        } else {
            return EncryptUtils.toBase64String(token);
        }
    }

    /**
     * 获取登录的usrToken
     */
    private static String getUserToken() {

        // Returns null, not "", when there is no login service. Callers test the result with
        // TextUtils.isEmpty, which treats both the same.
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            return loginService.getUserToken();
        }
        return null;
    }

    /**
     * 获取登录的userIdentifier
     */
    private static String getUserIdentifier() {
        // Returns null when there is no login service, as getUserToken does.
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            return loginService.getUserId();
        }
        return null;
    }

    /**
     * 获取用户昵称
     */
    private static String getUserNick() {
        // Masks a phone-number nickname, and falls back to the masked phone number when the
        // nickname is empty. For example, "12345678901" becomes "123****8901": the first 3
        // characters, four stars, then everything from index 7.
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        String nickName = loginService.getNickName();
        if (com.rm.kit.util.StringUtils.isPhoneNum(nickName)) {
            nickName = nickName.substring(0, 3) + "****" + nickName.substring(7);
        }
        // Applies only when the nickname is empty and a phone number exists. The result is masked
        // the same way as above.
        if (TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(loginService.getPhoneNum())) {
            String phoneNum = loginService.getPhoneNum();
            nickName = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
        }

        return nickName;
    }

    /**
     * 获取直播的用户Id
     */
    private static String getLiveId() {
        // The live user id is the login user id, Base64-encoded, or "" when it is empty.
        String token = RouterManager.getInstance().getService(ILoginService.class).getUserId();
        if (TextUtils.isEmpty(token)) {
            return "";
        } else {
            return EncryptUtils.toBase64String(token);
        }
    }

    /**
     * Constant value, independent of the logged-in user.
     */
    private static String getLiveWatchManId() {
        return "watchManSocialApi";
    }

    /**
     * 获取观察者的用户手机号
     */
    private static String getLiveWatchManMobile() {
        // Same encoding as getUserMobile: the phone number Base64-encoded, or "".
        String token = RouterManager.getInstance().getService(ILoginService.class).getPhoneNum();
        if (TextUtils.isEmpty(token)) {
            return "";
        } else {
            return EncryptUtils.toBase64String(token);
        }
    }

    /**
     * 获取直播Token
     */
    private static String getLiveWatchManToken() {
        return RouterManager.getInstance().getService(ILoginService.class).getWatchManToken();
    }

    /**
     * Opens the login page with the brand code in the bundle. The code defaults to "1" when
     * SwitcherService is missing. Nothing happens when LoginRouteProvider is missing.
     */
    private static void navToLogin() {
        String brandCode = "1";
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        if (switcherService != null) {
            brandCode = switcherService.getBrandCode();
        }
        LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
        if (loginRouteProvider != null) {
            String loginLoginPath = loginRouteProvider.getLoginModuleLoginPath();
            Bundle bundle = new Bundle();
            bundle.putString(loginRouteProvider.getLoginExtra().getKeyBrandcode(), brandCode);
            RouterManager.getInstance().navigation(loginLoginPath, bundle);
        }
    }

    /**
     * 处理退出登录逻辑
     */
    private void handleLogout() {
        //停止服务
        if (vehicleCloudService == null) {
            // Services are looked up once and cached in the fields declared below. Order: stop
            // cloud transfer, report logged-out to the main module, clear login data, then go to
            // the switcher stage page.
            vehicleCloudService = RouterManager.getInstance().getService(VehicleCloudService.class);
        }
        if (vehicleCloudService != null) {
            vehicleCloudService.stopCloudTransferService();
        }
        //发送退出登录刷新首页
        if (mainSerivce == null) {
            mainSerivce = RouterManager.getInstance().getService(MainSerivce.class);
        }
        if (mainSerivce != null) {
            mainSerivce.postLoginResult(false);
        }
        // This lookup goes through ARouter directly instead of RouterManager, as the other lookups
        // do.
        ILoginService iLoginService = ARouter.getInstance().navigation(ILoginService.class);
        if (iLoginService != null) {
            iLoginService.clearLogin();
        }
        SwitcherRouterConstantsProvider switcherService = RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);
        if (switcherService != null) {
            String path = switcherService.getSwitcherModuleStagePath();
            RouterManager.getInstance().navigation(path);
        }

    }

    /**
     * Opens the pay-method picker with the order fields stored under the keys that the pay service
     * defines. The callbacks decide where to go after paying, and onPaySuccess or onPayFail
     * answers the page. Without the pay service or its router extras, nothing opens.
     */
    private void startSelectPayWay(String price, String payId, String mallType, String orderId, CompletionHandler handler) {
        SaicPayService payService = RouterManager.getInstance().getService(SaicPayService.class);
        if (payService != null) {
            SaicPayService.RouterExtras routerExras = payService.getRouterExtras();
            if (routerExras != null) {
                Bundle bundle = new Bundle();
                bundle.putString(routerExras.getPriceKey(), price);
                bundle.putString(routerExras.getPayIdKey(), payId);
                bundle.putString(routerExras.getMallTypeKey(), mallType);
                bundle.putString(routerExras.getOrderIdKey(), orderId);
                payService.startSelectPayWay(bundle, new SaicPayService.OnPayResultCallBack() {
                    @Override
                    public boolean onPayResultSuccessOrderDetail(Bundle bundle) {
                        // BrowserServiceImpl may take over navigation after success. If it
                        // declines, the unified order list opens at tab index "0", and a null
                        // bundle is replaced by a new one.
                        BrowserServiceImpl browserService = getBrowserService();
                        if (browserService != null && browserService.interceptPayResultSuccessOrderDetail(bundle)) {
                            return true;
                        }
                        IOrderServiceRouteProvider orderService = RouterManager.getInstance().getService(IOrderServiceRouteProvider.class);
                        if (orderService != null && orderService.getOrderExtra() != null) {
                            Bundle tempBundle = bundle;
                            if (tempBundle == null) {
                                tempBundle = new Bundle();
                            }
                            tempBundle.putString(orderService.getOrderExtra().getKeyOrderTypeIndex(), "0");
                            RouterManager.getInstance().navigation(orderService.getMyUnifiedOrderPath(), tempBundle);
                        }
                        return true;
                    }

                    // Returning false skips the pay result page. This happens only for the two
                    // mall types checked below; any other bundle, or a null one, returns true.
                    @Override
                    public boolean onSelectPayWayJumpToPayResult(Bundle bundle) {
                        if (bundle != null) {
                            //这两种商城类型支付后不跳转支付结果页面
                            String mallType = bundle.getString(routerExras.getMallTypeKey());
                            if ("300200".equals(mallType)
                                    || "300300".equals(mallType)) {
                                return false;
                            }
                        }
                        return true;
                    }

                    // Mirrors the success case: the browser service may intercept, otherwise the
                    // unified order list opens at index "0".
                    @Override
                    public boolean onPayResultFailOrderDetail(Bundle bundle) {
                        BrowserServiceImpl browserService = getBrowserService();
                        if (browserService != null && browserService.interceptPayResultFailOrderDetail(bundle)) {
                            return true;
                        }
                        IOrderServiceRouteProvider orderService = RouterManager.getInstance().getService(IOrderServiceRouteProvider.class);
                        if (orderService != null && orderService.getOrderExtra() != null) {
                            Bundle tempBundle = bundle;
                            if (tempBundle == null) {
                                tempBundle = new Bundle();
                            }
                            tempBundle.putString(orderService.getOrderExtra().getKeyOrderTypeIndex(), "0");
                            RouterManager.getInstance().navigation(orderService.getMyUnifiedOrderPath(), tempBundle);
                        }
                        return true;
                    }

                    // Null means the pay result page keeps its own button text.
                    @Override
                    public String getPayResultBtnOrderText(Bundle bundle) {
                        return null;
                    }

                    @Override
                    public void onPayResultBackPressed(Bundle bundle) {

                    }

                    // These hooks return false and add no behaviour of their own.
                    @Override
                    public boolean onPayResultSuccessOrderToOrderList(Bundle bundle) {
                        return false;
                    }

                    @Override
                    public boolean onPayResultBackPressedToHome(Bundle bundle) {
                        return false;
                    }

                    // The null check is needed because handler reaches this point as a parameter.
                    // Success and failure each answer the page once, with a localized message.
                    @Override
                    public void onPaySuccess(Bundle bundle) {
                        if (handler != null) {
                            Map resultMap = new HashMap();
                            resultMap.put("success", true);
                            resultMap.put("message", StringUtils.getString(R.string.module_browser_pay_success_text));
                            handler.complete(GsonUtils.toJson(resultMap));
                        }
                    }

                    @Override
                    public void onPayFail(Bundle bundle) {
                        if (handler != null) {
                            Map resultMap = new HashMap();
                            resultMap.put("success", false);
                            resultMap.put("message", StringUtils.getString(R.string.module_browser_pay_failed_text));
                            handler.complete(GsonUtils.toJson(resultMap));
                        }
                    }
                });
            }
        }
    }

    /**
     * Looks up the browser route service once and caches it. If the lookup finds nothing, or an
     * object that fails the instanceof check, the field stays null and the lookup is retried on
     * the next call.
     */
    private BrowserServiceImpl getBrowserService() {
        if (browserService == null) {
            Object service = RouterManager.getInstance().getService("/RWebView/service");
            if (service != null && service instanceof BrowserRouteProviderImpl) {
                browserService = (BrowserServiceImpl) service;
            }
        }
        return browserService;
    }


    /**
     * Cached by handleLogout on first use.
     */
    private MainSerivce mainSerivce;

    private VehicleCloudService vehicleCloudService;

    /**
     * Posted to the main-thread handler by the cancelAccount route. It only delegates to
     * handleLogout.
     */
    class LogoutThread implements Runnable {

        @Override
        public void run() {
            handleLogout();
        }

    }

    /**
     * Bound to the main looper, so work posted by the bridge runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Maps share platform constants to display names, while getChannel inside share maps them to
     * callback channel names. An unknown or null name gives "".
     */
    public static String getShareModeName(String modeName) {
        if (TextUtils.equals("MODEL_QQ", modeName)) {
            return "QQ";
        } else if (TextUtils.equals("MODEL_QZONE", modeName)) {
            return "QQ空间";
        } else if (TextUtils.equals("MODEL_WECHAT", modeName)) {
            return "微信";
        } else if (TextUtils.equals("MODEL_WECHAT_MOMENT", modeName)) {
            return "朋友圈";
        } else if (TextUtils.equals("MODEL_WEIBO", modeName)) {
            return "微博";
        } else if (TextUtils.equals("MODEL_CLIP", modeName)) {
            return "复制链接";
        }
        return "";
    }
}

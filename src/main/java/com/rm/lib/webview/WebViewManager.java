/*
 * Hosts an ExpandWebView that an owning container hands over, configures it once, and turns its
 * page, chrome and JavaScript-bridge events into calls on that container and on optional
 * listeners. setWebViewContainer runs initWebView, which applies settings, installs a
 * WebViewClient and a WebChromeClient, and registers a JsBridgeDelegate on a new BaseDsApi. Load
 * callbacks drive the progress-bar animations and the mLoadError flag; that flag switches the
 * container between content and retry views and decides what is reported when progress reaches
 * 100. Location and contact bridge calls park their CompletionHandler by permission name, so
 * onResume can retry them, and finish through permission callbacks or registered activity-result
 * callbacks. The host must forward onPause, onResume and onDestroy; onDestroy drops the web view
 * reference when one is held.
 */
package com.rm.lib.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.rm.kit.jsbridge.JsBridgeDelegate;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.webview.CompletionHandler;
import com.rm.kit.webview.ExpandWebView;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.MgBottomDialog;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.vehicle.library.widget.webview.bean.AmapLocationRequestBean;
import com.rm.lib.webview.map.AMapLocationController;
import com.rm.lib.webview.util.FileChooserUtils;
import com.rm.lib.webview.util.JsContractUtils;
import com.rm.lib.webview.util.MapCorrelationUtils;
import com.rm.lib.webview.util.WebViewUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract although every method has a body, so callers work through a subclass; the
 * protected getParameterSchemeUrl and getCustomUserAgent are the hooks such a subclass can
 * override.
 */
public abstract class WebViewManager {
    /**
     * Assigned in setWebViewContainer and set to null in onDestroy; canGoback, goBack and the
     * full-screen helpers use it without a null check, so they are only valid between those two
     * calls.
     */
    protected ExpandWebView mWebview;
    private ProgressBar mProgressBar;
    /**
     * Most client callbacks below call this without a null check, so setWebViewContainer must be
     * given a non-null container before any page is loaded.
     */
    protected ISupportWebViewContainer webViewContainer;
    /**
     * Created only in initWebView, so setBridgeDelegate works only after setWebViewContainer has
     * been called with a non-null web view.
     */
    private BaseDsApi mApi;

    private WebViewListener.OnWebviewLoadListener mListener;
    private WebViewListener.OnReceivedTitleListener mOnReceivedTitleListener;

    /**
     * Set by restart and cleared by any load error or when progress reaches 100;
     * setLoadError(false) reads it to choose the web view's visibility.
     */
    private boolean isRestarting = false;
    /**
     * Holds the last value passed to setLoadError; onPageFinished, the onReady event and
     * onWebviewLoadDone all read it.
     */
    private boolean mLoadError = false;
    private WebViewListener.OnReceivedErrorListener receivedErrorListener;
    private ObjectAnimator mDismissAnim;
    private ObjectAnimator mProgressAnim;
    /**
     * Start value of the next progress animation, read back from the bar in progressbarChange
     * before each animation.
     */
    private int currentProgress;
    private boolean isShowProgress = true;
    /**
     * Stays true from the moment the fade-out starts until it ends, so later reports of 100 do not
     * start a second fade.
     */
    private boolean isAnimStart = false;
    FileChooserUtils fileChooserUtils;
    /**
     * The default answers visible every time, so permission requests go ahead unless the host
     * installs another listener; setting null makes both request methods do nothing.
     */
    private OnWebViewContainerListener onWebViewContainerListener = new OnWebViewContainerListener() {
        @Override
        public boolean isViewVisible() {
            return true;
        }
    };
    AMapLocationController locationController;
    private ContractResultCallback contractCallback;
    /**
     * Pending bridge handlers keyed by Android permission name: the bridge methods put an entry,
     * the request methods remove it once they actually issue the request, and onResume retries
     * whatever is left.
     */
    private Map<String, CompletionHandler> permissionReqestJsCallBack = new HashMap<>();
    private MgBottomDialog mNaviDialog;

    /**
     * cacheMode goes unchanged to WebSettings.setCacheMode in initWebView; the no-argument
     * constructor passes -1, which is WebSettings.LOAD_DEFAULT.
     */
    public WebViewManager(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public WebViewManager() {
        this(-1);
    }

    private int cacheMode;//网络缓存模式

    private INativeUIStatusChangeCall mNativeUIStatusChangeCall;

    /**
     * Created lazily under a lock, and the delegate keeps the web view that mWebview holds at its
     * first call; that first call therefore has to come after setWebViewContainer.
     */
    public INativeUIStatusChangeCall getNativeUIStatusChangeCall() {
        if (mNativeUIStatusChangeCall == null) {
            synchronized (this) {
                if (mNativeUIStatusChangeCall == null) {
                    mNativeUIStatusChangeCall = new NativeUIStatusDelegate(mWebview);
                }
            }
        }
        return mNativeUIStatusChangeCall;
    }


    /**
     * initWebView runs its body only once per manager because of isInit; if the view passed here
     * is null, isInit stays false and a later call with a real view still configures it.
     */
    public void setWebViewContainer(ISupportWebViewContainer webViewContainer, ExpandWebView webview) {
        this.webViewContainer = webViewContainer;
        this.mWebview = webview;
        initWebView();
    }

    public void loadUrl(String url) {
        if (mWebview != null) {
            mWebview.loadUrl(url);
        }
    }

    public void setOnWebViewContainerListener(OnWebViewContainerListener onWebViewContainerListener) {
        this.onWebViewContainerListener = onWebViewContainerListener;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.mProgressBar = progressBar;
    }

    public void setShowProgress(boolean showProgress) {
        isShowProgress = showProgress;
    }

    /**
     * Animates the bar's progress property from currentProgress to newProgress over 300 ms with
     * deceleration; mProgressAnim keeps only the latest animator, which onDestroy cancels.
     */
    private void startProgressAnimation(int newProgress) {
        mProgressAnim = ObjectAnimator.ofInt(mProgressBar, "progress", currentProgress, newProgress);
        mProgressAnim.setDuration(300);
        mProgressAnim.setInterpolator(new DecelerateInterpolator());
        mProgressAnim.start();
    }

    /**
     * Fades the bar from alpha 1 to 0 over 1500 ms while filling it toward 100; for example,
     * starting from 80, the bar shows 80 + 20 * 0.5 = 90 at fraction 0.5.
     */
    private void startDismissAnimation(final int progress) {
        mDismissAnim = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1.0f, 0.0f);
        mDismissAnim.setDuration(1500);
        mDismissAnim.setInterpolator(new DecelerateInterpolator());
        mDismissAnim.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            int offset = 100 - progress;
            if (mProgressBar != null) {
                mProgressBar.setProgress((int) (progress + offset * fraction));
            }
        });
        mDismissAnim.addListener(new AnimatorListenerAdapter() {
            // At the end the bar is reset to 0 and hidden, and isAnimStart is cleared so the next
            // page load can fade again.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(0);
                    mProgressBar.setVisibility(View.GONE);
                    // Each VdsAgent call repeats the view or load change just made on the line
                    // before it to that agent.
                    VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
                }
                isAnimStart = false;
            }
        });
        mDismissAnim.start();
    }

    /**
     * 进度条变化时调用
     *
     * @param newProgress
     */
    private void progressbarChange(int newProgress) {
        // Example: the bar at 60 receiving 40 means a new load began, so the bar snaps to 0 and
        // animates 0 to 40; receiving 100 sets the bar to 100 and starts the fade instead of a
        // progress animation.
        if (isShowProgress && mProgressBar != null) {
            currentProgress = mProgressBar.getProgress();
            if (newProgress >= 100 && !isAnimStart) {
                isAnimStart = true;
                mProgressBar.setProgress(newProgress);
                startDismissAnimation(mProgressBar.getProgress());
            } else {
                if (currentProgress > newProgress) {
                    currentProgress = 0;
                    mProgressBar.setProgress(0);
                }
                startProgressAnimation(newProgress);
            }
        }
    }

    private String customUserAgent;

    public void setCustomUserAgent(String ua) {
        customUserAgent = ua;
    }

    protected String getCustomUserAgent() {
        return customUserAgent;
    }

    /**
     * 重刷
     */
    public void restart() {
        // Restarts the page: cache (without disk files), history and form data are cleared first,
        // and isRestarting is set before setLoadError(false) so that call sees the restart.
        if (mWebview != null) {
            mWebview.clearCache(false);
            mWebview.clearHistory();
            mWebview.clearFormData();
            isRestarting = true;
            // mLoadError is still true here after a failed load, so setLoadError keeps the web
            // view INVISIBLE; onPageFinished then shows it only if the reload does not fail again.
            setLoadError(false);
            mWebview.reload();
        }
    }

    public void onPause() {
        if (mWebview != null) {
            // The page is told it is hidden before the web view itself is paused.
            getNativeUIStatusChangeCall().onNativeUIStatuChange(INativeUIStatusChangeCall.NativeUIStatus.onHide);
            mWebview.onPause();
        }
    }

    public void onResume() {
        if (mWebview != null) {
            // The page is told it is shown before the web view resumes.
            getNativeUIStatusChangeCall().onNativeUIStatuChange(INativeUIStatusChangeCall.NativeUIStatus.onShow);
            mWebview.onResume();
        }
        // Retries a location or contact request that could not be issued while the view was not
        // visible; only the first matching key is handled per resume.
        if (permissionReqestJsCallBack != null && permissionReqestJsCallBack.size() > 0) {
            for (String permission : permissionReqestJsCallBack.keySet()) {
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    requestLocationPermission(permissionReqestJsCallBack.get(permission));
                    // The break is required: the request method removes this key from the map
                    // being iterated, and continuing the loop after that removal would throw
                    // ConcurrentModificationException.
                    break;
                } else if (Manifest.permission.READ_CONTACTS.equals(permission)) {
                    requestContactPermission(permissionReqestJsCallBack.get(permission));
                    break;
                }

            }
        }
    }

    /**
     * Tears down in order: animations, the location controller, the lifecycle delegate (which
     * drops its web view), then the web view itself.
     */
    public void onDestroy() {
        if (mProgressAnim != null) {
            mProgressAnim.cancel();
        }
        if (mDismissAnim != null) {
            mDismissAnim.cancel();
        }
        if (locationController != null) {
            locationController.destroy();
        }

        if (mNativeUIStatusChangeCall != null) {
            mNativeUIStatusChangeCall.release();
        }

        if (mWebview != null) {
            ViewGroup viewGroup = (ViewGroup) mWebview.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mWebview);
            }
            // Clients are detached first so any callbacks raised during the rest of the teardown
            // no longer reach the handlers above, which use mWebview and webViewContainer.
            mWebview.setWebViewClient(null);
            mWebview.setWebChromeClient(null);
            mWebview.stopLoading();
            mWebview.clearCache(false);
            mWebview.clearHistory();
            mWebview.clearFormData();
            mWebview.destroy();
            mWebview = null;
        }
    }

    private boolean isInit;

    /**
     * Runs once; the user agent becomes the default string, then the custom one (empty when null),
     * then ";osType=1;appVersion=" and the app version name, so setCustomUserAgent must be called
     * before setWebViewContainer to take effect.
     */
    private void initWebView() {
        if (isInit) {
            return;
        }
        if (mWebview != null) {
            // mApi must exist before initJsCallback at the end, which registers the bridge
            // delegate on it.
            mApi = new BaseDsApi();
            mWebview.setJavascriptInterface(mApi);
            mWebview.clearCache(false);

            mWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            WebSettings webSettings = mWebview.getSettings();
            // 不支持多窗口
            webSettings.setSupportMultipleWindows(false);

            webSettings.setDomStorageEnabled(true);
            //支持js
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(cacheMode);
            // 设置此属性，可任意比例缩放
            webSettings.setUseWideViewPort(true);
            // 内容缩放至屏幕宽度
            webSettings.setLoadWithOverviewMode(true);

            // 设置UA
            webSettings.setUserAgentString(webSettings.getUserAgentString() + Objects.toString(getCustomUserAgent(), "") + ";osType=1;appVersion=" + AppUtils.getAppVersionName());
            // Geolocation requests from pages are then routed to
            // onGeolocationPermissionsShowPrompt in the chrome client below.
            webSettings.setGeolocationEnabled(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setDatabaseEnabled(true);
            //允许访问文件
            webSettings.setAllowFileAccess(true);
            //不允许file URL中的脚本读取其他文件
            webSettings.setAllowFileAccessFromFileURLs(false);
            // Clients are installed before isInit is set, and initJsCallback needs mApi created
            // above.
            initWebViewListener();
            initJsCallback();
            isInit = true;
        }
    }

    /**
     * Package names checked with AppUtils.isAppInstalled before the two app-specific schemes below
     * are launched.
     */
    public static final String SINA_APP_URL = "com.sina.weibo";
    public static final String TIKTOK_APP_URL = "com.ss.android.ugc.aweme";

    /**
     * 初始化监听
     */
    private void initWebViewListener() {
        mWebview.setWebViewClient(new NBSWebViewClient() {
            // Certificate errors always cancel the load, so such a page is never shown; no load
            // error is flagged for it here.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 遇到证书错误,取消加载
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The web view is shown only when no error was flagged for this load; otherwise
                // the retry view set by setLoadError stays in front.
                if (!mLoadError) {
                    mWebview.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mWebview, View.VISIBLE);
                }
                //高德地图调链接或导航跳转到高德app,需要展示高德主题栏
                if (mListener != null) {
                    // The listener is asked to show the toolbar only for URLs containing the map
                    // host string checked here, and to hide it for every other URL.
                    if (url != null && (url.contains("amap.com"))) {
                        mListener.showToolbar(true);
                    } else {
                        mListener.showToolbar(false);
                    }
                }
                // The container's close button appears only when there is back history to return
                // through.
                if (mWebview.canGoBack()) {
                    webViewContainer.showClose(true);
                } else {
                    webViewContainer.showClose(false);
                }
            }

            // String overload: the host listener gets first refusal; after that every URL is
            // consumed here, either routed to another app, dropped, or loaded into this same view,
            // and any exception is printed with the navigation still reported as handled.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                if (mListener != null && mListener.shouldOverrideUrlLoading(view, url))
                    return true;
                try {
                    // The prefix is stripped and dial adds it back, so "tel:123" becomes an
                    // ACTION_DIAL intent for "tel:123".
                    if (url.startsWith("tel:")) {//拨打电话
                        WebViewManager.dial(url.replace("tel:", ""));
                        return true;
                    } else if (url.startsWith("androidamap://") || url.startsWith("baidumap://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        webViewContainer.startNewActivity(intent);
                        return true;
                    } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi/startApp?")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        webViewContainer.startNewActivity(intent);
                        return true;
                    } else if (url.startsWith("sinaweibo://")) {
                        // The app is launched only when its package is installed; otherwise a
                        // toast is shown, only when an activity is available, and the navigation
                        // is swallowed.
                        boolean isInstalled = AppUtils.isAppInstalled(SINA_APP_URL);
                        if (!isInstalled) {
                            if (webViewContainer.getRxAppActivity() != null) {
                                MGToast.showShortToast(webViewContainer.getRxAppActivity(), "您还未安装微博！");
                            }
                            return true;
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));//url为你要链接的地址
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            webViewContainer.startNewActivity(intent);
                            return true;
                        }
                    } else if (url.startsWith("snssdk1128://")) {
                        // Same installed-package check as above, but the toast uses ToastUtils and
                        // needs no activity.
                        boolean isInstalled = AppUtils.isAppInstalled(TIKTOK_APP_URL);
                        if (!isInstalled) {
                            ToastUtils.showShort("您还未安装抖音！");
                            return true;
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));//url为你要链接的地址
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            webViewContainer.startNewActivity(intent);
                            return true;
                        }

                    } else if (url.startsWith("https://s9.pstatp.com/package/apk") && url.contains(".apk")) {
                        // 跳转链接为.apk文件时，不作操作，并return true
                        return true;
                    } else {
                        // Any other URL is loaded into the current view instead of being left to
                        // the WebView's default handling.
                        view.loadUrl(url);
                        VdsAgent.loadUrl(view, url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            // Request overload for API 21 and up: the host listener gets first refusal, then a
            // checkout URL on one of the listed hosts is reloaded with its redirect_url query
            // value as the Referer header.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (mListener != null && mListener.shouldOverrideUrlLoading(view, request))
                        return true;
                    Uri uri = request.getUrl();
                    String url = uri.toString();
                    Map<String, String> headerMap = request.getRequestHeaders();
                    // Starts from the request's own headers so existing ones travel with the
                    // reload; an empty map is used when there are none.
                    if (headerMap == null) {
                        headerMap = new HashMap<>();
                    }
                    // 向Sting传递Referrer
                    if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                        if (url.contains("partner-a.example")) {
                            if (url.contains("redirect_url")) {
                                // getQueryParameter returns the decoded value, so a redirect_url=X
                                // parameter becomes "Referer: X".
                                headerMap.put("Referer", uri.getQueryParameter("redirect_url"));
                            }
                            view.loadUrl(url, headerMap);
                            VdsAgent.loadUrl(view, url, headerMap);
                            return true;
                        }
                        if (url.contains("qa.partner-b.example") || url.contains("partner-b.example")) {
                            if (url.contains("redirect_url")) {
                                headerMap.put("Referer", uri.getQueryParameter("redirect_url"));
                            }
                            view.loadUrl(url, headerMap);
                            VdsAgent.loadUrl(view, url, headerMap);
                            return true;
                        }
                        if (url.contains("uat.partner-c.example")) {
                            if (url.contains("redirect_url")) {
                                headerMap.put("Referer", uri.getQueryParameter("redirect_url"));
                            }
                            view.loadUrl(url, headerMap);
                            VdsAgent.loadUrl(view, url, headerMap);
                            return true;
                        }
                        if (url.contains("partner-d.example")) {
                            if (url.contains("redirect_url")) {
                                headerMap.put("Referer", uri.getQueryParameter("redirect_url"));
                            }
                            view.loadUrl(url, headerMap);
                            VdsAgent.loadUrl(view, url, headerMap);
                            return true;
                        }
                        if (url.contains("partner-e.example")) {
                            if (url.contains("redirect_url")) {
                                headerMap.put("Referer", uri.getQueryParameter("redirect_url"));
                            }
                            view.loadUrl(url, headerMap);
                            VdsAgent.loadUrl(view, url, headerMap);
                            return true;
                        }
                    } else if (!TextUtils.isEmpty(headerMap.get("Referer"))) {
                        view.loadUrl(url, headerMap);
                        VdsAgent.loadUrl(view, url, headerMap);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            // Each new page makes the bar visible and opaque again, undoing the hidden,
            // transparent state the fade-out leaves behind.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (isShowProgress && mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mProgressBar, View.VISIBLE);
                    mProgressBar.setAlpha(1.0f);
                }
                if (mListener != null) {
                    mListener.onWebviewLoadStart();
                }
            }

            // Older callback: any error flags the load as failed.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isRestarting = false;
                setLoadError(true);
            }

            // This overload also fires for subresources, so the load is only flagged as failed
            // when the device has no connection; a single missing image on a connected device does
            // not bring up the retry view.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!NetworkUtils.isConnected()) {
                    isRestarting = false;
                    setLoadError(true);
                }
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            // No live activity means the request is denied; otherwise every dialog outcome, cancel
            // included, invokes the callback once with retain false, so the prompt comes back on
            // the next request.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 询问用户是否对地理位置授权
                Activity activity = webViewContainer.getAppActivity();
                if (activity == null || activity.isFinishing()) {
                    callback.invoke(origin, false, false);
                } else {
                    new AlertDialog.Builder(activity)
                            .setMessage(origin + " 请求获取您的位置信息")
                            .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                            .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                            .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                            .show();
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // Content meant for a new window is loaded into the current web view, which the
            // transport receives before the message is sent on.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                // 新窗口复用当前WebView
                transport.setWebView(mWebview);
                resultMsg.sendToTarget();
                return true;
            }

            // A title containing "error" in any case counts as a failed load; for example "404
            // Error" sets the load error and is not passed to the title listener, while other
            // titles are.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    isRestarting = false;
                    setLoadError(true);
                }
                if (mOnReceivedTitleListener != null && !title.toLowerCase().contains("error")) {
                    mOnReceivedTitleListener.onReceivedTitle(title);
                }
            }

            // Order: host listener, superclass, progress bar; at 100 the restart flag is cleared,
            // onReady goes to the page only on success, and the listener gets success as
            // !mLoadError.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                VdsAgent.onProgressChangedStart(view, newProgress);
                if (mListener != null) {
                    mListener.onWebviewProgressChanged(newProgress);
                }
                super.onProgressChanged(view, newProgress);
                progressbarChange(newProgress);
                if (newProgress == 100) {
                    isRestarting = false;
                    if (!mLoadError) {
                        getNativeUIStatusChangeCall().onNativeUIStatuChange(INativeUIStatusChangeCall.NativeUIStatus.onReady);
                    }
                    if (mListener != null) {
                        mListener.onWebviewLoadDone(!mLoadError);
                    }

                }
                VdsAgent.onProgressChangedEnd(view, newProgress);
            }

            // Returns an empty match-parent FrameLayout, so video loading shows no spinner; null
            // when the container has no context.
            @Override
            public View getVideoLoadingProgressView() {//video标签的加载动画
                if (null == webViewContainer.getAppContext()) {
                    return null;
                } else {
                    FrameLayout frameLayout = new FrameLayout(webViewContainer.getAppContext());
                    frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
                    return frameLayout;
                }
            }

            //播放网络视频时全屏会被调用的方法
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // 加载全屏播放
                if (webViewContainer.getRxAppActivity() != null) {
                    webViewContainer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    showCustomView(webViewContainer.getRxAppActivity(), view, callback);
                }
            }

            @Override
            public void onHideCustomView() {//视频播放退出全屏会被调用的
                if (webViewContainer.getAppActivity() != null) {
                    hideCustomView(webViewContainer.getAppActivity());
                    webViewContainer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }

            // The FileChooserUtils instance and its result callback are created once and
            // registered once with the container; a new chooser opens only when no earlier request
            // is still pending, otherwise receive(null) is called, and the method returns true in
            // both cases.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (fileChooserUtils == null) {
                    fileChooserUtils = new FileChooserUtils();
                    //监听拍照回调
                    webViewContainer.registerResultCallback((requestCode, resultCode, data) -> {
                        if (fileChooserUtils != null) {
                            fileChooserUtils.onActivityResult(requestCode, resultCode, data);
                        }
                    });
                }
                if (!fileChooserUtils.hasValue()) {
                    fileChooserUtils.setValues(filePathCallback, acceptTypes);
                    fileChooserUtils.openMedia(webViewContainer);
                } else {
                    fileChooserUtils.receive(null);
                }
                return true;
            }

            @Override
            public Bitmap getDefaultVideoPoster() {//视频里面默认加载的图片
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
        });
    }

    /**
     * 设置加载错误时的提示view
     *
     * @param loadError
     */
    private void setLoadError(boolean loadError) {
        // true shows the title bar and retry view; false shows content, hiding the web view only
        // during a restart that follows an error, because mLoadError still holds the previous
        // value until after this branch. The error listener is told only about errors.
        if (loadError) {
            webViewContainer.showTitleBar(true);
            webViewContainer.showRetry();
        } else {
            webViewContainer.showTitleBar(false);
            webViewContainer.showContent();
            if (isRestarting) {
                if (mLoadError) {
                    mWebview.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(mWebview, View.INVISIBLE);
                } else {
                    mWebview.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mWebview, View.VISIBLE);
                }
            } else {
                mWebview.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mWebview, View.VISIBLE);
            }
        }
        mLoadError = loadError;
        if (receivedErrorListener != null && loadError) {
            receivedErrorListener.onReceivedError();
        }
    }

    public void setOnReceivedErrorListener(WebViewListener.OnReceivedErrorListener receivedErrorListener) {
        this.receivedErrorListener = receivedErrorListener;
    }

    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * 视频全屏播放的方法
     */
    private void showCustomView(Activity activity, View view, WebChromeClient.CustomViewCallback callback) {
        isFullScreen = true;
        mWebview.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mWebview, View.GONE);

        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        customView = view;

        FrameLayout decor = (FrameLayout) webViewContainer.getRxAppActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(activity);
        fullscreenContainer.addView(customView, CHILD_COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, ROOT_COVER_SCREEN_PARAMS);
        ImmersionBar.with(activity).destroy();
        ImmersionBar.with(activity)
                .hideBar(BarHide.FLAG_HIDE_BAR)  //隐藏状态栏跟底部导航栏
                .fitsSystemWindows(true).init();
        customViewCallback = callback;
    }

    /**
     * Black full-screen holder; returning true from onTouchEvent consumes touches that reach it,
     * so they do not fall through to the views beneath it in the decor.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context context) {
            super(context);
            this.setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * -1 is MATCH_PARENT, so both holder and video view fill their parent.
     */
    private static final FrameLayout.LayoutParams CHILD_COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(-1, -1);
    private static final FrameLayout.LayoutParams ROOT_COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(-1, -1);

    /**
     * 隐藏视频全屏
     */
    private void hideCustomView(Activity activity) {
        isFullScreen = false;
        mWebview.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mWebview, View.VISIBLE);

        if (customView == null) {
            return;
        }
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customViewCallback.onCustomViewHidden();
        customView = null;
        ImmersionBar.with(activity).destroy();
        webViewContainer.restoreStatusBar();
    }


    /**
     * A single delegate answers the page's bridge calls; handlers that complete return JSON
     * strings carrying success and message.
     */
    private void initJsCallback() {
        mApi.addJsBridgeDelegate(new JsBridgeDelegate() {
            @Override
            public void webviewClose(JSONObject data, CompletionHandler callBackHandler) {
                // Finishes the hosting activity; no completion is sent to the page.
                if (webViewContainer.getAppActivity() != null) {
                    webViewContainer.getAppActivity().finish();
                }
            }

            @Override
            public void webviewShare(JSONObject data, CompletionHandler callBackHandler) {

            }

            @Override
            public void webviewGoToPay(JSONObject data, CompletionHandler callBackHandler) {

            }

            @Override
            public void webviewAppointment(JSONObject data, CompletionHandler callBackHandler) {

            }

            @Override
            public void webviewStoreDetail(JSONObject data, CompletionHandler callBackHandler) {

            }

            @Override
            public void webviewOpen(JSONObject data, CompletionHandler callBackHandler) {

            }

            @Override
            public void webviewGetUserInfo(CompletionHandler callBackHandler) {

            }

            @Override
            public void webviewGetToken(CompletionHandler callBackHandler) {

            }

            @Override
            public void webviewGetNickName(CompletionHandler callBackHandler) {

            }

            @Override
            public void webviewGetUserId(CompletionHandler callBackHandler) {

            }

            @Override
            public void webviewCheckBill(JSONObject data, CompletionHandler callBackHandler) {

            }

            @Override
            public void webviewSendMessageToNative(JSONObject data, CompletionHandler callBackHandler) {

            }

            @Override
            public void webviewScan(JSONObject data, CompletionHandler callBackHandler) {

            }

            @Override
            public void webviewOrderDetail(JSONObject data, CompletionHandler callBackHandler) {

            }

            @Override
            public void webviewServiceError(JSONObject data, CompletionHandler callBackHandler) {

            }

            // A missing or non-object "parameters" throws here and is caught, leaving it null, so
            // the page is routed by pageType alone.
            @Override
            public void webviewJumpToNativePage(JSONObject data, CompletionHandler handler) {
                String pageType = data.optString("pageType");
                JSONObject parameters = null;
                try {
                    parameters = data.getJSONObject("parameters");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Bundle bundle = null;
                if (parameters != null) {
                    String parameterSchemeUrl = getParameterSchemeUrl();
                    // When pageType equals the subclass's scheme key, schemeUrl and packageName
                    // are handed to WebViewUtil together with the handler; the default key is
                    // null, so this branch is skipped.
                    if (!TextUtils.isEmpty(parameterSchemeUrl) && parameterSchemeUrl.equals(pageType)) {
                        String schemeUrl = parameters.optString("schemeUrl");
                        String packageName = parameters.optString("packageName");
                        if (webViewContainer.getAppActivity() != null) {
                            WebViewUtil.startSystemWebViewWithCallBack(webViewContainer.getAppActivity(), schemeUrl, packageName, handler);
                        }
                    } else {
                        // Every parameter becomes a string extra, for example {"id":7} gives id =
                        // "7"; an empty object leaves the bundle null.
                        Iterator<String> it = parameters.keys();
                        while (it.hasNext()) {
                            if (bundle == null)
                                bundle = new Bundle();
                            String keyStr = it.next();
                            bundle.putString(keyStr, parameters.optString(keyStr));
                        }
                        RouterManager.getInstance().navigation(pageType, bundle);
                    }
                } else {
                    RouterManager.getInstance().navigation(pageType);
                }
            }

            @Override
            public void webviewRequestNetworkStatus(JSONObject data, CompletionHandler handler) {
                String networkStatus;
                String result;
                if (NetworkUtils.isWifiConnected()) {
                    networkStatus = "WIFI";
                } else if (NetworkUtils.isConnected()) {
                    networkStatus = "4G";
                } else {
                    networkStatus = "None";
                }
                result = "{\"success\":true,\"message\":\"请求成功\",\"networkStatus\":\"" + networkStatus + "\"}";
                handler.complete(result);
            }

            @Override
            public void webviewCopy(JSONObject data, CompletionHandler handler) {
                if (webViewContainer.getAppContext() != null) {
                    String value = data.optString("value");
                    ClipboardManager cm = (ClipboardManager) webViewContainer.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", value);
                    cm.setPrimaryClip(clipData);
                    handler.complete("{\"success\":true,\"message\":\"请求成功\"}");
                }
            }

            @Override
            public void webviewGetLocation(JSONObject data, CompletionHandler handler) {
                permissionReqestJsCallBack.put(Manifest.permission.ACCESS_FINE_LOCATION, handler);
                requestLocationPermission(handler);
            }

            @Override
            public void webviewContact(JSONObject data, CompletionHandler handler) {
                if (contractCallback == null) {
                    contractCallback = new ContractResultCallback();
                    webViewContainer.registerResultCallback(contractCallback);
                }
                contractCallback.setHandler(handler);
                permissionReqestJsCallBack.put(Manifest.permission.READ_CONTACTS, handler);
                requestContactPermission(handler);
            }

            @Override
            public void webviewNaviToAddress(JSONObject data, CompletionHandler handler) {
                if (webViewContainer != null && webViewContainer.getAppActivity() != null && !webViewContainer.getAppActivity().isFinishing()) {
                    if (!webViewContainer.getAppActivity().isDestroyed()) {
                        AmapLocationRequestBean bean = GsonUtils.fromJson(NBSJSONObjectInstrumentation.toString(data), AmapLocationRequestBean.class);
                        // Latitude, longitude and destination must all be non-empty; if any map
                        // app is installed, navigation and completion are left to
                        // MapCorrelationUtils, otherwise a failure is returned with a toast.
                        if (bean != null && !TextUtils.isEmpty(bean.getLatitude()) && !TextUtils.isEmpty(bean.getLongitude()) && !TextUtils.isEmpty(bean.getDestination())) {
                            if (MapCorrelationUtils.isInstalledAnyMap(Utils.getApp())) {
                                //手机安装了
                                MapCorrelationUtils.navi(webViewContainer.getAppActivity(), bean.getLatitude(), bean.getLongitude(), bean.getDestination()
                                        , "", false, handler);
                            } else {
                                //手机没有安装地图导航软件
                                handler.complete("{\"success\":false,\"message\":\"您的手机没有安装地图导航软件\"}");
                                MGToast.showShortToast(Utils.getApp(), "您的手机没有安装地图导航软件，请安装！");
                            }
                        } else {
                            MGToast.showShortToast(Utils.getApp(), "没有获取到导航数据");
                            handler.complete("{\"success\":false,\"message\":\"没有获取到导航数据\"}");
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing unless the view reports visible; issuing the request clears the parked entry so
     * onResume does not repeat it.
     */
    private void requestContactPermission(CompletionHandler handler) {
        if (onWebViewContainerListener != null && onWebViewContainerListener.isViewVisible()) {
            permissionReqestJsCallBack.remove(Manifest.permission.READ_CONTACTS);
            //拉取权限申请
            PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo("请打开权限", AppUtils.getAppName()
                    + "需要%s权限，是否去设置", "取消", "设置");
            PermissionsUtil.requestPermission(webViewContainer.getAppActivity(),
                    tipInfo, new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permission) {
                            // Opens the system contact picker with
                            // REQUEST_CODE_SYSTEM_CONTACT_SINGLE_SELECT; the pick comes back
                            // through ContractResultCallback, which completes the handler.
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setData(ContactsContract.Contacts.CONTENT_URI);
                            webViewContainer.startNewActivityForResult(intent, REQUEST_CODE_SYSTEM_CONTACT_SINGLE_SELECT);
                        }

                        @Override
                        public void permissionDenied(String[] permission) {
                            String result = "{\"success\":false,\"message\":\"请求失败\"}";
                            handler.complete(result);
                        }
                    }, Manifest.permission.READ_CONTACTS);
        }

    }

    /**
     * Same visibility gate and parked-entry removal as the contact request; fine and coarse
     * location are requested together.
     */
    private void requestLocationPermission(CompletionHandler handler) {
        if (onWebViewContainerListener != null && onWebViewContainerListener.isViewVisible()) {
            permissionReqestJsCallBack.remove(Manifest.permission.ACCESS_FINE_LOCATION);
            PermissionsUtil.requestPermission(webViewContainer.getAppActivity(),
                    new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permission) {
                            // The controller is created on the first grant, and the stored
                            // LOCATION_INFO preference is reset to an empty string at that moment
                            // only; later grants reuse it.
                            if (locationController == null) {
                                SPUtils.getInstance().put("LOCATION_INFO", "");
                                locationController = new AMapLocationController(webViewContainer.getAppContext(), mWebview);
                            }
                            locationController.locationToHandler(handler);

                        }

                        @Override
                        public void permissionDenied(String[] permission) {
                            // A denial returns success false with an empty address and name,
                            // coordinates "0.0", and an explanatory message.
                            String locationStr = "{\"address\":\"\",\"latitude\":\"0.0\",\"longitude\":\"0.0\",\"message\":"
                                    + "\"定位权限被禁用,请授予应用定位权限#1201" + "\",\"name\":\"\",\"success\":" + false + "}";
                            //定位权限被拒绝
                            handler.complete(locationStr);
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }

    }

    /**
     * True from showCustomView until hideCustomView, so a host can tell whether to call
     * hideFullView before handling back.
     */
    public boolean isFullScreen() {
        return isFullScreen;
    }

    private boolean isFullScreen;

    /**
     * Both navigation helpers use mWebview directly, so they need setWebViewContainer first and
     * must not be called after onDestroy.
     */
    public boolean canGoback() {
        return mWebview.canGoBack();
    }

    public void goBack() {
        mWebview.goBack();
    }

    public void hideFullView(Activity activity) {
        hideCustomView(activity);
    }

    /**
     * Request code shared by the contact picker launch and ContractResultCallback's filter; the
     * two must stay equal.
     */
    public static final int REQUEST_CODE_SYSTEM_CONTACT_SINGLE_SELECT = 291;//单选通讯录

    /**
     * Adds to mApi, which exists only after initWebView, so this must follow setWebViewContainer.
     */
    public void setBridgeDelegate(BaseDsBridgeDelegate bridgeDelegate) {
        mApi.addDsBridgeDelegate(bridgeDelegate);
    }

    public void setOnReceivedTitleListener(WebViewListener.OnReceivedTitleListener onReceivedTitleListener) {
        this.mOnReceivedTitleListener = onReceivedTitleListener;
    }

    public void setListener(WebViewListener.OnWebviewLoadListener listener) {
        this.mListener = listener;
    }

    /*-------------------跟拨打电话相关的---------------------*/
    /**
     * 使用intent启动拨号功能

     * @param number 号码
     */
    public static boolean dial(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        if (isIntentAvailable(intent)) {
            Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }
        return false;
    }

    /**
     * 检查意图是否可用
     *
     * @param intent The intent.
     * @return {@code true}: yes<br>{@code false}: no
     */
    private static boolean isIntentAvailable(final Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities accepting CATEGORY_DEFAULT, which
        // startActivity needs for an implicit intent.
        return Utils.getApp().getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY
        ).size() > 0;
    }

    /**
     * 获取取联系人手机号信息失败
     */
    public void onSelectContactInfoFailed() {
    }

    /**
     * 获取取联系人信息成功
     *
     * @param tel 联系人手机号
     */
    public void onSelectContactInfoSuccess(final String name, final String tel) {
    }

    /**
     * Returns null by default, which turns off the scheme branch of webviewJumpToNativePage.
     */
    protected String getParameterSchemeUrl() {
        return null;
    }

    /**
     * Registered once with the container and ignores every other request code; the newest handler
     * set by webviewContact receives the result.
     */
    private class ContractResultCallback implements IActivityResultCallback {
        private CompletionHandler handler;

        public void setHandler(CompletionHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onResultCallback(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE_SYSTEM_CONTACT_SINGLE_SELECT) {//调用系统通讯录回调
                String[] phoneInfo =
                        JsContractUtils.processContractEvent(webViewContainer.getAppContext(), resultCode, data);

                String result = "{\"success\":false,\"message\":\"请求失败\"}";

                // Succeeds when the name or the number is non-empty; for example ["A", ""] yields
                // value {"name":"A","number":""}, and anything else yields the failure JSON.
                if (phoneInfo != null && (!TextUtils.isEmpty(phoneInfo[0]) || !TextUtils.isEmpty(phoneInfo[1]))) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("name", phoneInfo[0]);
                        object.put("number", phoneInfo[1]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result = "{\"success\":true,\"message\":\"请求成功\",\"value\":" + NBSJSONObjectInstrumentation.toString(object) + "}";
                }

                // With no handler set, the result is dropped.
                if (handler != null) {
                    handler.complete(result);
                }
            }
        }


    }

    /**
     * 监听webView的状态
     */
    private static final class NativeUIStatusDelegate implements INativeUIStatusChangeCall {

        private ExpandWebView webView;

        private NativeUIStatusDelegate(ExpandWebView webView) {
            this.webView = webView;
        }

        @Override
        public void onNativeUIStatuChange(NativeUIStatus nativeUIStatus) {
            // Sends the status enum's name to the page's onNativeLifecycle handler, for example
            // "onShow"; it must not be called after release, which nulls webView.
            webView.callHandler("onNativeLifecycle", new Object[]{nativeUIStatus.name()});
        }

        @Override
        public void release() {
            this.webView = null;
        }
    }
}

/*
 * Connects an ExpandWebView to a host screen through ISupportWebViewContainer. setWebViewContainer
 * stores both and runs a one-time setup that configures WebSettings, installs a WebViewClient and
 * a WebChromeClient, and registers a JS bridge delegate on a BaseDsApi. Page events from those
 * clients update shared flags (mLoadError, isRestarting, isAnimStart), which drive the progress
 * bar animation, the container's retry and content views, and the listeners set by the host. Host
 * lifecycle calls forward to the WebView and report onHide, onShow and, after a successful load,
 * onReady to page script through a lazily created status delegate. Bridge calls from page script
 * act locally (clipboard, network status, contacts, location, navigation, routing), and
 * setBridgeDelegate adds further handlers.
 */
package com.welreria.vehicle.library.widget.webview;

import android.Manifest;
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
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.library.widget.dialog.BottomDialog;
import com.welreria.vehicle.library.widget.webview.bean.AmapLocationRequestBean;
import com.welreria.vehicle.library.widget.webview.bridge.JsBridgeDelegate;
import com.welreria.vehicle.library.widget.webview.core.CompletionHandler;
import com.welreria.vehicle.library.widget.webview.core.ExpandWebView;
import com.welreria.vehicle.library.widget.webview.map.AMapLocationController;
import com.welreria.vehicle.library.widget.webview.util.FileChooserUtils;
import com.welreria.vehicle.library.widget.webview.util.JsContractUtils;
import com.welreria.vehicle.library.widget.webview.util.MapCorrelationUtils;
import com.welreria.vehicle.library.widget.webview.util.WebViewUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, but it declares no abstract methods; subclasses can override the contact-result hooks
 * and getParameterSchemeUrl.
 */
public abstract class WebViewManager {
    /**
     * The view this manager drives. setWebViewContainer sets it and onDestroy nulls it, so
     * canGoback, goBack and the client callbacks rely on it being set between those two calls.
     */
    protected ExpandWebView mWebview;
    /**
     * Created on first use by getNativeUIStatusChangeCall and released in onDestroy.
     */
    private INativeUIStatusChangeCall mNativeUIStatusChangeCall;
    //进度条的动画对象
    private ObjectAnimator mProgressAnim, mDismissAnim;
    //全屏时视频加载view
    private FrameLayout fullscreenContainer;
    /**
     * The full-screen view handed over by onShowCustomView. It is non-null exactly while that view
     * is attached, and showCustomView uses it to refuse a second view.
     */
    private View customView;
    /**
     * True from showCustomView until hideCustomView and exposed through isFullScreen.
     */
    private boolean isFullScreen;
    /**
     * Set only after initWebView has run with a non-null WebView, so a later setWebViewContainer
     * call does not install the clients or the bridge a second time.
     */
    private boolean isInit;
    /**
     * Host screen that supplies the activity, context, navigation and the title, retry and content
     * switches. Every client callback dereferences it, so it must be set before anything loads.
     */
    protected ISupportWebViewContainer webViewContainer;
    //存放全屏时视频view的布局参数
    private static final FrameLayout.LayoutParams ROOT_COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Both layout params are shared static instances, reused each time full screen is entered.
     */
    private static final FrameLayout.LayoutParams CHILD_COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    //全屏视频的回调
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Bridge object exposed to page script. It is created in initWebView, so setBridgeDelegate
     * only works after that setup has run.
     */
    private BaseDsApi mApi;

    /**
     * Appended to the WebView's default user agent in initWebView. The string is built only once,
     * so the value has to be set before setWebViewContainer to take effect.
     */
    private String customUserAgent;

    /**
     * 重载标识
     */
    private boolean isRestarting = false;
    /**
     * 加载错误标识
     */
    private boolean mLoadError = false;
    private BottomDialog mNaviDialog;
    /**
     * 进度条
     */
    private ProgressBar mProgressBar;
    /**
     * 判断是否显示进度条，默认显示
     */
    private boolean isShowProgress = true;
    /**
     * Progress value read from the bar at each change; it is the start value of the next progress
     * animation.
     */
    private int currentProgress;
    /**
     * 由于加载过快导致进度条无法显示完整，需要进度动画结束标志位
     */
    private boolean isAnimStart = false;
    /**
     * Registered with the container on the first contact request; later requests only swap its
     * handler.
     */
    private ContractResultCallback contractCallback;
    /**
     * Created on the first file-chooser request, at the same moment its result callback is
     * registered.
     */
    FileChooserUtils fileChooserUtils;
    /**
     * Created after the first granted location request and destroyed in onDestroy.
     */
    AMapLocationController locationController;

    private WebViewListener.OnReceivedTitleListener mOnReceivedTitleListener;

    private WebViewListener.OnWebviewLoadListener mListener;

    private WebViewListener.OnReceivedErrorListener receivedErrorListener;

    /**
     * WebSettings cache mode, applied once in initWebView.
     */
    private int cacheMode;

    /**
     * 构造方法
     *
     * @param cacheMode WebSettings 的缓存模式，默认为 -1（LOAD_DEFAULT）
     */
    public WebViewManager(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public WebViewManager() {
        this(-1);

    }

    /**
     * Double-checked lazy creation. The delegate captures the WebView held at the first call, so
     * this should first be reached after setWebViewContainer has stored the view.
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
     * Stores the container and view, then runs the one-time setup. The container must be non-null,
     * because the installed clients call into it.
     */
    public void setWebViewContainer(ISupportWebViewContainer webViewContainer, ExpandWebView webView) {
        this.webViewContainer = webViewContainer;
        this.mWebview = webView;
        initWebView();
    }

    /**
     * Does nothing before a WebView is set or after onDestroy.
     */
    public void loadUrl(String url) {
        if (mWebview != null) {
            mWebview.loadUrl(url);
        }
    }

    /**
     * 设置网页加载进度条
     *
     * @param progressBar
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.mProgressBar = progressBar;
    }

    /**
     * 判断是否显示进度条动画
     *
     * @param isShow
     */
    public void setShowProgress(boolean isShow) {
        this.isShowProgress = isShow;
    }

    /**
     * Animates the bar's progress property from currentProgress to the new value over 300 ms with
     * deceleration. For example, 40 followed by 70 animates 40→70.
     */
    private void startProgressAnimation(int newProgress) {
        mProgressAnim = ObjectAnimator.ofInt(mProgressBar, "progress", currentProgress, newProgress);
        mProgressAnim.setDuration(300);
        mProgressAnim.setInterpolator(new DecelerateInterpolator());
        mProgressAnim.start();
    }

    /**
     * Fades the bar's alpha from 1 to 0 over 1500 ms while the update listener pushes progress
     * toward 100: the bar shows p + (100 − p) × fraction, so starting from 90 it reads 95 halfway
     * through the fade. When the fade ends, the bar resets to 0, is hidden, and isAnimStart is
     * cleared so the next page can run its own finish animation.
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
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(0);
                    mProgressBar.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
                }
                isAnimStart = false;
            }
        });
        mDismissAnim.start();
    }

    /**
     * Runs only when showing is enabled and a bar is set. A value of 100 or more starts the fade
     * once, guarded by isAnimStart; any other value animates forward. When the new value is below
     * the bar's value (bar at 60, new value 10), the bar first snaps to 0 so the animation runs
     * 0→10 instead of backwards. While a fade is running, a further 100 takes the else branch and
     * animates 100→100.
     */
    private void progressbarChange(int newProgress) {
        if (isShowProgress && mProgressBar != null) {
            currentProgress = mProgressBar.getProgress();
            if (newProgress >= 100 && !isAnimStart) {
                isAnimStart = true;
                mProgressBar.setProgress(newProgress);
                startDismissAnimation(mProgressBar.getProgress());
            } else {
                if (currentProgress > newProgress) {
                    currentProgress = 0;
                    mProgressBar.setProgress(currentProgress);
                }
                startProgressAnimation(newProgress);
            }
        }
    }

    /**
     * Read once during initWebView, so later calls do not change an already configured WebView.
     */
    public void setCustomUserAgent(String ua) {
        this.customUserAgent = ua;
    }

    protected String getCustomUserAgent() {
        return customUserAgent;
    }

    /**
     * 重新启动 WebView 功能
     */
    public void restart() {
        // Clears cache, history and form data, then reloads. isRestarting is set before
        // setLoadError(false) so that method can keep the view hidden while a previous error is
        // still recorded. Nothing happens when no WebView is set.
        if (mWebview != null) {
            mWebview.clearCache(false);
            mWebview.clearHistory();
            mWebview.clearFormData();
            isRestarting = true;
            setLoadError(false);
            mWebview.reload();
        }
    }

    /**
     * Page script is told the page is hidden before the WebView itself pauses; onResume mirrors
     * this with onShow.
     */
    public void onPause() {
        if (mWebview != null) {
            getNativeUIStatusChangeCall().onNativeUIStatuChange(INativeUIStatusChangeCall.NativeUIStatus.onHide);
            mWebview.onPause();
        }
    }

    public void onResume() {
        if (mWebview != null) {
            getNativeUIStatusChangeCall().onNativeUIStatuChange(INativeUIStatusChangeCall.NativeUIStatus.onShow);
            mWebview.onResume();
        }
    }

    /**
     * Cancels both progress animators and the location controller first. It then releases the
     * status delegate, dropping its WebView reference, detaches the WebView from its parent, and
     * removes both clients so no further page events reach this manager. Finally it stops loading,
     * clears data and destroys the view. Once mWebview is null, loadUrl, onPause and onResume do
     * nothing.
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
            ViewGroup parent = (ViewGroup) mWebview.getParent();
            if (parent != null) {
                parent.removeView(mWebview);
            }
            mWebview.setWebViewClient(null);
            mWebview.setWebChromeClient(null);
            mWebview.stopLoading();
            mWebview.clearCache(false);  //清空缓存
            mWebview.clearHistory();  //清空历史记录
            mWebview.clearFormData();  //清空表单
            mWebview.destroy();
            mWebview = null;
        }
    }

    /**
     * Runs once per manager: after a successful run the guard returns early, and because isInit is
     * set only when a WebView was present, a call with a null view can be retried. initJsCallback
     * must follow the creation of mApi because it registers on it.
     */
    private void initWebView() {
        if (isInit) {
            return;
        }
        if (mWebview != null) {
            mApi = new BaseDsApi();
            mWebview.setJavascriptInterface(mApi);
            mWebview.clearCache(false);

            //硬件加速
            mWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            WebSettings settings = mWebview.getSettings();
            settings.setSupportMultipleWindows(false);
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);//启用js脚本
            settings.setCacheMode(cacheMode);
            //自适应屏幕
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // The user agent becomes the default string, then the custom suffix (empty when null,
            // via Objects.toString), then ";osType=1;appVersion=" and the app's version name. With
            // no custom suffix, the default string is followed directly by ";osType=1;appVersion="
            // and the version.
            settings.setUserAgentString(settings.getUserAgentString() + Objects.toString(getCustomUserAgent(), "") + ";osType=1;appVersion=" + AppUtils.getAppVersionName());
            // 启用地理定位
            settings.setGeolocationEnabled(true);
            // 启用插件
            settings.setPluginState(WebSettings.PluginState.ON);
            //启用 database storage API 功能
            settings.setDatabaseEnabled(true);
            //允许使用本地文件
            settings.setAllowFileAccess(true);
            //不允许file URL中的脚本读取其他文件
            settings.setAllowFileAccessFromFileURLs(false);
            initWebViewListener();
            initJsCallback();
            isInit = true;
        }

    }

    private void initWebViewListener() {
        // Both shouldOverrideUrlLoading overloads give the host load listener the first chance to
        // consume a URL.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();   //证书校验失败时中止加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // In this String overload, the listed schemes go to other apps through the
                // container and one apk download prefix is swallowed. Every other URL is loaded
                // into this same view, so every path returns true and the WebView never navigates
                // on its own here.
                if (mListener != null && mListener.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                // The dial call receives the URL with every "tel:" occurrence removed, so
                // "tel:123" becomes "123".
                if (url.startsWith("tel:")) {
                    PhoneUtils.dial(url.replace("tel:", ""));
                    return true;
                } else if (url.startsWith("androidamap://") || url.startsWith("baidumap://")) {
                    // These two schemes go to whichever activity handles ACTION_VIEW for them; no
                    // installation check is made first.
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
                    // Launches only when the package in SINA_APP_URL is reported installed.
                    // Otherwise a toast is shown, provided an activity exists, and the URL is
                    // still consumed.
                    if (!AppUtils.isAppInstalled(SINA_APP_URL)) {
                        if (webViewContainer.getRxAppActivity() != null)
                            VehicleToast.showShortToast(webViewContainer.getRxAppActivity(), "您还未安装微博！");
                        return true;
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        webViewContainer.startNewActivity(intent);
                        return true;
                    }
                } else if (url.startsWith("snssdk1128://")) {
                    // Same check against TIKTOK_APP_URL, but this toast goes through ToastUtils
                    // and needs no activity.
                    if (!AppUtils.isAppInstalled(TIKTOK_APP_URL)) {
                        ToastUtils.showShort("您还未安装抖音！");
                        return true;
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        webViewContainer.startNewActivity(intent);
                        return true;
                    }
                } else if (url.startsWith("https://s9.pstatp.com/package/apk") && url.contains(".apk")) {
                    // 拦截 apk 下载链接
                    return true;
                } else {
                    // Calling view.loadUrl keeps navigation inside this WebView; VdsAgent receives
                    // the same call.
                    view.loadUrl(url);
                    VdsAgent.loadUrl(view, url);
                    return true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Acts only on API 21 and above; lower levels go straight to the default handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (mListener != null && mListener.shouldOverrideUrlLoading(view, request)) {
                        return true;
                    }
                    Uri url = request.getUrl();
                    String urlStr = url.toString();
                    // A null header map is replaced with an empty one so the later get and put
                    // calls have a map to work on.
                    Map<String, String> headers = request.getRequestHeaders();
                    if (headers == null) {
                        headers = new HashMap<>();
                    }
                    // A payment check URL is reloaded with headers only when it also contains one
                    // of the listed host substrings. In that case its Referer is taken from the
                    // redirect_url query parameter when one is present. Other payment check URLs
                    // fall through to the default handling.
                    if (urlStr.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                        if (urlStr.contains("icore-cmss.pingan.com.cn")
                                || urlStr.contains("h5-qa-app-internal.cyy928.com")
                                || urlStr.contains("h5.cyy928.com")
                                || urlStr.contains("uat-roewe-cbs.avis.cn")
                                || urlStr.contains("page.kuaidadi.com")) {
                            if (urlStr.contains("redirect_url")) {
                                headers.put("Referer", url.getQueryParameter("redirect_url"));
                            }
                            view.loadUrl(urlStr, headers);
                            VdsAgent.loadUrl(view, urlStr, headers);
                            return true;
                        }
                    } else {
                        // Any other request that already carries a non-empty Referer is reloaded
                        // by hand with its original headers; requests without one get the default
                        // handling.
                        if (!TextUtils.isEmpty(headers.get("Referer"))) {
                            view.loadUrl(urlStr, headers);
                            VdsAgent.loadUrl(view, urlStr, headers);
                            return true;
                        }
                    }
                    // The default WebViewClient implementation returns false, so the WebView loads
                    // the URL itself.
                    return super.shouldOverrideUrlLoading(view, request);
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is made visible and its alpha restored to 1, because a completed fade
                // leaves it hidden at alpha 0.
                if (isShowProgress) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mProgressBar, View.VISIBLE);
                        mProgressBar.setAlpha(1.0f);
                    }
                }
                if (mListener != null) {
                    mListener.onWebviewLoadStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After an error the WebView is not made visible, so the retry view that
                // setLoadError showed stays in front.
                if (!mLoadError) {
                    mWebview.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mWebview, View.VISIBLE);
                }
                if (mListener != null) {
                    // The toolbar is requested only for URLs containing the map host in this check
                    // and is hidden for all others.
                    if (url != null && url.contains("amap.com")) {
                        // 高德地图
                        mListener.showToolbar(true);
                    } else {
                        mListener.showToolbar(false);
                    }
                }
                // The container's close button tracks whether there is history to go back through.
                if (mWebview.canGoBack()) {
                    webViewContainer.showClose(true);
                } else {
                    webViewContainer.showClose(false);
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any error reported here ends a restart and switches the container to its retry
                // state.
                super.onReceivedError(view, errorCode, description, failingUrl);
                isRestarting = false;
                setLoadError(true);
            }
        });


        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 询问用户是否授予网页定位权限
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

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The transport is given the existing WebView, so content meant for a new window
                // loads into the current one.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(mWebview);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title containing "error" in any letter case counts as a failed load and is not
                // forwarded to the title listener. For example, "Server Error" marks an error,
                // while "Home" is forwarded.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    isRestarting = false;
                    setLoadError(true);
                }
                if (null != mOnReceivedTitleListener && !title.toLowerCase().contains("error")) {
                    mOnReceivedTitleListener.onReceivedTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                VdsAgent.onProgressChangedStart(view, newProgress);
                if (mListener != null) {
                    mListener.onWebviewProgressChanged(newProgress);
                }
                super.onProgressChanged(view, newProgress);

                // progressbarChange runs on every step; the completion work below runs only at
                // exactly 100.
                progressbarChange(newProgress);
                // At 100 the restart ends. onReady is sent to page script only when no error was
                // recorded, and the load listener gets true, or false after an error.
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

            @Override
            public View getVideoLoadingProgressView() {
                // A blank full-size frame is shown while video loads; null is returned when the
                // container has no context.
                if (webViewContainer.getAppContext() == null) {
                    return null;
                }
                FrameLayout frameLayout = new FrameLayout(webViewContainer.getAppContext());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Full screen is entered only when an activity is available, and the screen is
                // rotated to sensor landscape before the view is shown.
                if (webViewContainer.getRxAppActivity() != null) {
                    // 全屏时切换为横屏
                    webViewContainer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    showCustomView(webViewContainer.getRxAppActivity(), view, callback);
                }

            }

            @Override
            public void onHideCustomView() {
                // Leaves full screen first and then locks the screen to portrait; nothing happens
                // without an activity.
                if (webViewContainer.getAppActivity() != null) {
                    hideCustomView(webViewContainer.getAppActivity());
                    webViewContainer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                // The helper and its result callback are created once; the registered lambda
                // forwards every activity result to the helper.
                if (fileChooserUtils == null) {
                    fileChooserUtils = new FileChooserUtils();

                    webViewContainer.registerResultCallback((requestCode, resultCode, intent) -> {
                        if (fileChooserUtils != null) {
                            fileChooserUtils.onActivityResult(requestCode, resultCode, intent);
                        }
                    });
                }
                // A new picker opens only when the helper holds no pending callback; otherwise
                // receive(null) is called instead. Returning true tells the WebView that this code
                // will answer filePathCallback.
                if (!fileChooserUtils.hasValue()) {
                    fileChooserUtils.setValues(filePathCallback, acceptTypes);
                    fileChooserUtils.openMedia(webViewContainer);
                } else {
                    fileChooserUtils.receive(null);
                }
                return true;
            }

        });
    }

    /**
     * For true, shows the title bar and the retry view; for false, hides the title bar and shows
     * the content. mLoadError is updated only at the end, so during a restart it still holds the
     * previous outcome. After a failed load, restart() calls this with false while mLoadError is
     * still true, leaving the WebView INVISIBLE until onPageFinished sees the new false value and
     * shows it. The error listener fires only for true.
     */
    private void setLoadError(boolean loadError) {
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

    /**
     * Hides the WebView, then attaches the video view inside a FullscreenHolder on top of the
     * activity's decor view. If a custom view is already shown, the new one is rejected at once
     * through its own callback. The system bars are hidden through ImmersionBar after any previous
     * ImmersionBar state is destroyed, and the callback is kept for hideCustomView.
     */
    private void showCustomView(Activity activity, View view, WebChromeClient.CustomViewCallback customViewCallback) {
        isFullScreen = true;
        mWebview.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mWebview, View.GONE);
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        customView = view;
        FrameLayout systemView = (FrameLayout) webViewContainer.getRxAppActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(activity);
        fullscreenContainer.addView(customView, CHILD_COVER_SCREEN_PARAMS);
        systemView.addView(fullscreenContainer, ROOT_COVER_SCREEN_PARAMS);

        ImmersionBar.with(activity).destroy();
        ImmersionBar.with(activity)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(true)
                .init();
        this.customViewCallback = customViewCallback;
    }

    /**
     * Always shows the WebView and clears the flag; the rest runs only when a custom view is
     * attached. In that case the holder is removed from the decor view, the stored callback is
     * told the view is hidden, ImmersionBar state is destroyed, and the container restores its
     * status bar.
     */
    private void hideCustomView(Activity activity) {
        isFullScreen = false;
        mWebview.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mWebview, View.VISIBLE);
        if (customView == null) {
            return;
        }

        FrameLayout systemView = (FrameLayout) activity.getWindow().getDecorView();
        systemView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customViewCallback.onCustomViewHidden();
        customView = null;

        ImmersionBar.with(activity).destroy();
        webViewContainer.restoreStatusBar();
    }

    /**
     * Registers one bridge delegate on mApi. Several of its methods have empty bodies and do not
     * call their handler.
     */
    private void initJsCallback() {
        mApi.addJsBridgeDelegate(new JsBridgeDelegate() {
            @Override
            public void webviewOpen(JSONObject jsonObject, final CompletionHandler handler) {
            }

            @Override
            public void webviewClose(JSONObject jsonObject, CompletionHandler handler) {
                // Finishes the host activity; the handler is not completed.
                if (webViewContainer.getAppActivity() != null) {
                    webViewContainer.getAppActivity().finish();
                }
            }

            @Override
            public void webviewJumpToNativePage(JSONObject jsonObject, CompletionHandler handler) {
                // pageType is used as the ARouter path. A missing or non-object "parameters" makes
                // getJSONObject throw, leaving parameters null, so navigation happens with no
                // extras. When pageType equals a non-empty getParameterSchemeUrl(), schemeUrl and
                // packageName go to WebViewUtil along with the handler. Otherwise every parameter
                // is copied into a Bundle as a string, so {"id":5} becomes extra "id" = "5"; an
                // empty object leaves the bundle null.
                String pageUrl = jsonObject.optString("pageType");

                JSONObject parameters = null;
                try {
                    parameters = jsonObject.getJSONObject("parameters");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (parameters != null) {
                    String extraScheme = getParameterSchemeUrl();
                    if (!TextUtils.isEmpty(extraScheme) && extraScheme.equals(pageUrl)) {
                        String schemeUrl = parameters.optString("schemeUrl");
                        String packageName = parameters.optString("packageName");
                        if (webViewContainer.getAppActivity() != null) {
                            WebViewUtil.startSystemWebViewWithCallBack(webViewContainer.getAppActivity(), schemeUrl, packageName, handler);
                        }
                    } else {
                        Bundle bundle = null;
                        Iterator<String> iterator = parameters.keys();
                        while (iterator.hasNext()) {
                            if (bundle == null) {
                                bundle = new Bundle();
                            }
                            String key = iterator.next();
                            bundle.putString(key, parameters.optString(key));
                        }
                        ARouter.getInstance().build(pageUrl).with(bundle).navigation();
                    }
                } else {
                    ARouter.getInstance().build(pageUrl).navigation();
                }
            }

            @Override
            public void webviewRequestNetworkStatus(JSONObject jsonObject, CompletionHandler handler) {
                // Wi-Fi is checked first. Any other active connection is reported as "4G" whatever
                // its actual type, and no connection as "None"; all three replies carry success
                // true.
                if (NetworkUtils.isWifiConnected()) {
                    handler.complete("{\"success\":true,\"message\":\"请求成功\",\"networkStatus\":\"WIFI\"}");
                } else if (NetworkUtils.isConnected()) {
                    handler.complete("{\"success\":true,\"message\":\"请求成功\",\"networkStatus\":\"4G\"}");
                } else {
                    handler.complete("{\"success\":true,\"message\":\"请求成功\",\"networkStatus\":\"None\"}");
                }
            }

            @Override
            public void webviewCopy(JSONObject jsonObject, CompletionHandler handler) {
                // Copies the value field (empty when absent) as plain text; the handler completes
                // only when a context is available.
                if (webViewContainer.getAppContext() != null) {
                    String value = jsonObject.optString("value");
                    ClipboardManager clipboard = (ClipboardManager) webViewContainer.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", value);
                    clipboard.setPrimaryClip(clip);
                    handler.complete("{\"success\":true,\"message\":\"请求成功\"}");
                }
            }

            @Override
            public void webviewAppointment(JSONObject jsonObject, CompletionHandler handler) {

            }

            @Override
            public void webviewOrderDetail(JSONObject jsonObject, CompletionHandler handler) {

            }

            @Override
            public void webviewCheckBill(JSONObject jsonObject, CompletionHandler handler) {

            }

            @Override
            public void webviewStoreDetail(JSONObject jsonObject, CompletionHandler handler) {


            }

            @Override
            public void webviewContact(JSONObject jsonObject, CompletionHandler callback) {
                // One result callback serves all contact requests. Each call replaces its handler,
                // so only the latest request receives the picked contact.
                if (contractCallback == null) {
                    contractCallback = new ContractResultCallback();
                    webViewContainer.registerResultCallback(contractCallback);
                }
                contractCallback.setHandler(callback);
                // When READ_CONTACTS is granted, the system picker starts with
                // REQUEST_CODE_SYSTEM_CONTACT_SINGLE_SELECT, which ContractResultCallback matches;
                // a denial answers at once with a failure.
                PermissionsUtil.requestPermission(webViewContainer.getAppActivity(), new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permission) {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        webViewContainer.startNewActivityForResult(intent, REQUEST_CODE_SYSTEM_CONTACT_SINGLE_SELECT);
                    }

                    @Override
                    public void permissionDenied(String[] permission) {
                        callback.complete("{\"success\":false,\"message\":\"请求失败\"}");
                    }
                }, Manifest.permission.READ_CONTACTS);

            }

            @Override
            public void webviewGetLocation(JSONObject jsonObject, CompletionHandler callback) {
                // The controller is created on the first grant, reused afterwards, and reports to
                // the given callback. A denial replies with an empty address, zero coordinates and
                // success false.
                PermissionsUtil.requestPermission(webViewContainer.getAppActivity(), new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permission) {
                        if (locationController == null) {
                            locationController = new AMapLocationController(webViewContainer.getAppContext(), mWebview);
                        }
                        locationController.locationToHandler(callback);
                    }

                    @Override
                    public void permissionDenied(String[] permission) {
                        callback.complete("{\"address\":\"\",\"latitude\":\"0.0\",\"longitude\":\"0.0\",\"message\":\"定位权限被禁用,请授予应用定位权限#1201\",\"name\":\"\",\"success\":false}");
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

            }

            @Override
            public void webviewGetNickName(CompletionHandler handler) {
            }

            @Override
            public void webviewGetToken(CompletionHandler handler) {

            }

            @Override
            public void webviewGetUserId(CompletionHandler handler) {


            }

            @Override
            public void webviewGetUserInfo(CompletionHandler handler) {

            }

            @Override
            public void webviewGoToPay(JSONObject json, CompletionHandler handler) {

            }

            @Override
            public void webviewSendMessageToNative(JSONObject json, CompletionHandler handler) {

            }

            @Override
            public void webviewServiceError(JSONObject json, CompletionHandler handler) {

            }

            @Override
            public void webviewNaviToAddress(JSONObject jsonObject, final CompletionHandler handler) {
                // Returns without completing the handler when no live activity is available.
                if (webViewContainer == null ||
                        webViewContainer.getAppActivity() == null ||
                        webViewContainer.getAppActivity().isFinishing() ||
                        webViewContainer.getAppActivity().isDestroyed()
                ) {
                    return;
                }
                // The raw JSON is parsed into the request bean. Latitude, longitude and
                // destination must all be non-empty; otherwise a toast is shown and a failure
                // reply is sent.
                AmapLocationRequestBean requestBean = GsonUtils.fromJson(jsonObject.toString(), AmapLocationRequestBean.class);
                if (requestBean == null ||
                        TextUtils.isEmpty(requestBean.getLatitude()) ||
                        TextUtils.isEmpty(requestBean.getLongitude()) ||
                        TextUtils.isEmpty(requestBean.getDestination())) {
                    VehicleToast.showShortToast(Utils.getApp(),"没有获取到导航数据");
                    handler.complete("{\"success\":false,\"message\":\"没有获取到导航数据\"}");
                    return;
                }
                // When any map app is installed, navigation is delegated along with the handler;
                // otherwise a failure reply is sent and a toast shown.
                if (MapCorrelationUtils.isInstalledAnyMap(Utils.getApp())) {
                    MapCorrelationUtils.navi(webViewContainer.getAppActivity(),requestBean.getLatitude(),requestBean.getLongitude(), requestBean.getDestination(), "", false, handler);
                } else {
                    handler.complete("{\"success\":false,\"message\":\"您的手机没有安装地图导航软件\"}");
                    VehicleToast.showShortToast(Utils.getApp(),"您的手机没有安装地图导航软件，请安装！");
                }
            }

            @Override
            public void webviewScan(JSONObject jsonObject, CompletionHandler handler) {

            }

            @Override
            public void webviewShare(JSONObject jsonObject, CompletionHandler handler) {

            }

        });
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * canGoback and goBack call straight through to the WebView, so they rely on it being set and
     * not yet destroyed.
     */
    public boolean canGoback() {
        return mWebview.canGoBack();
    }

    public void goBack() {
        mWebview.goBack();
    }

    /**
     * Public entry to hideCustomView. When not in full screen, it only shows the WebView and
     * clears the flag.
     */
    public void hideFullView(Activity activity) {
        hideCustomView(activity);
    }

    /**
     * 设置自定义的 BDSDelegate，用于扩展 bridge。
     */
    public void setBridgeDelegate(BaseDsBridgeDelegate delegate) {
        // Relies on mApi, which initWebView creates.
        mApi.addDsBridgeDelegate(delegate);
    }

    public void setOnReceivedTitleListener(WebViewListener.OnReceivedTitleListener mOnReceivedTitleListener) {
        this.mOnReceivedTitleListener = mOnReceivedTitleListener;
    }

    public void setOnReceivedErrorListener(WebViewListener.OnReceivedErrorListener receivedErrorListener) {
        this.receivedErrorListener = receivedErrorListener;
    }

    /**
     * Besides load events, this listener gets first refusal on URL overrides and controls toolbar
     * visibility.
     */
    public void setListener(WebViewListener.OnWebviewLoadListener mListener) {
        this.mListener = mListener;
    }

    //选择系统联系人 单选
    public static final int REQUEST_CODE_SYSTEM_CONTACT_SINGLE_SELECT = 0x123;
    /**
     * Package names checked with AppUtils.isAppInstalled before the matching URL schemes are
     * launched.
     */
    public static final String TIKTOK_APP_URL = "com.ss.android.ugc.aweme";
    public static final String SINA_APP_URL = "com.sina.weibo";

    /**
     * 选择系统联系人成功
     */
    public void onSelectContactInfoSuccess(String name, String number) {
    }

    /**
     * 选择系统联系人失败
     */
    public void onSelectContactInfoFailed() {
    }

    /**
     * 返回需要通过外部 app 打开的 pageType，与之相同的跳转会按 schemeUrl 与 packageName 打开，默认返回 null 不做处理。
     */
    protected String getParameterSchemeUrl() {
        // Returning null means no pageType is diverted; a subclass returns a value to send
        // matching jumps to an external app.
        return null;
    }

    /**
     * Answers contact-picker results to the most recently set handler.
     */
    private class ContractResultCallback implements IActivityResultCallback {
        private CompletionHandler handler;

        public void setHandler(CompletionHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onResultCallback(int requestCode, int resultCode, Intent data) {
            // Results with other request codes are ignored, because other callbacks are registered
            // with the same container.
            if (requestCode == REQUEST_CODE_SYSTEM_CONTACT_SINGLE_SELECT) {
                String[] strings = JsContractUtils.processContractEvent(webViewContainer.getAppContext(), requestCode, data);
                String result = "{\"success\":false,\"message\":\"请求失败\"}";
                // Success needs at least one of name or number to be non-empty, so a name with an
                // empty number still succeeds with number "". A null array, or both values empty,
                // gives the failure reply.
                if (strings != null && (!TextUtils.isEmpty(strings[0]) || !TextUtils.isEmpty(strings[1]))) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name", strings[0]);
                        jsonObject.put("number", strings[1]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The contact is embedded as a JSON object under "value", not as a quoted
                    // string.
                    result = "{\"success\":true,\"message\":\"请求成功\",\"value\":" + jsonObject.toString() + "}";
                }
                // A result that arrives before any contact request has set a handler is dropped.
                if (this.handler != null) {
                    this.handler.complete(result);
                }
            }
        }
    }

    //全屏时加载的视频view
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        /**
         * Consumes every touch so that nothing reaches the views beneath the full-screen holder.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Reports native lifecycle to page script by calling its "onNativeLifecycle" handler with the
     * status name, such as "onShow" or "onReady".
     */
    private static final class NativeUIStatusDelegate
            implements INativeUIStatusChangeCall {
        private ExpandWebView webView;

        private NativeUIStatusDelegate(ExpandWebView webView) {
            this.webView = webView;
        }

        @Override
        public void onNativeUIStatuChange(NativeUIStatus status) {
            webView.callHandler("onNativeLifecycle", new Object[]{status.name()});
        }

        /**
         * Drops the WebView reference so the delegate no longer holds the destroyed view.
         */
        @Override
        public void release() {
            webView = null;
        }
    }
}

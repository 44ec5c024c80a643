/*
 * Drives one hybrid-page web view: once a container and an ExpandWebView are attached, it
 * configures the view's settings, installs its own WebViewClient and WebChromeClient, and
 * registers a JS bridge delegate on a BaseDsApi. Page events from these clients update shared
 * state (the load error and restarting flags, the progress bar animation) and drive the
 * container's title bar, retry or content screen and close button, plus any listeners that were
 * set. Location and contact requests from JavaScript go through runtime permission requests, and
 * their handlers wait in a map keyed by permission until the page is visible. setWebViewContainer
 * must run before loadUrl, setBridgeDelegate, canGoBack or goBack, and onDestroy releases the
 * view.
 */
package com.alnetor.platform.basic.webview;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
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
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.alnetor.kit.widget.MGToast;
import com.alnetor.lib.base.IViewDelegate;
import com.alnetor.platform.basic.permission.RxPermissionUtils;
import com.alnetor.platform.basic.route.RouterManager;
import com.alnetor.platform.basic.webview.core.CompletionHandler;
import com.alnetor.platform.basic.webview.core.ExpandWebView;
import com.alnetor.platform.basic.webview.js.BaseDsApi;
import com.alnetor.platform.basic.webview.js.BaseDsBridgeDelegate;
import com.alnetor.platform.basic.webview.js.JsBridgeDelegate;
import com.alnetor.platform.basic.webview.map.AMapLocationController;
import com.alnetor.platform.basic.webview.map.bean.AMapLocationRequestBean;
import com.alnetor.platform.basic.webview.util.FileChooserUtils;
import com.alnetor.platform.basic.webview.util.JsContractUtils;
import com.alnetor.platform.basic.webview.util.MapUtils;
import com.alnetor.platform.basic.webview.util.WebViewUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des    kit混合开发WebView的Helper Class
 */
public abstract class WebViewManager {

    /**
     * Supplies the activity and context, result callback registration and the view toggles (title
     * bar, retry, content, close button) that the web clients drive.
     */
    protected ISupportWebViewContainer webViewContainer;

    /**
     * Shared by every instance because it is static. Each entry is a URL prefix whose pages get
     * file access in loadUrl; when null or empty, no URL is allowed through this list.
     */
    private static String[] WHITE_BLOCK_LIST;
    /**
     * True from restart() until the next reported error or until progress reaches 100;
     * setLoadError(false) reads it to decide whether the view stays hidden.
     */
    private boolean isRestarting = false;
    /**
     * Holds the last value passed to setLoadError. onPageFinished shows the view only when it is
     * false, and onProgressChanged reports its inverse as the load result.
     */
    private boolean mLoadError = false;
    private boolean isFullScreen;
    /**
     * Created in initWebView, so it is null until setWebViewContainer has been called with a
     * non-null view.
     */
    private BaseDsApi mApi;
    /**
     * Set only after a non-null view has been configured, so a call with a null view leaves
     * initialization open for a later call.
     */
    private boolean isInit;

    /* 通讯录回调 */
    public static final int REQUEST_CODE_SYSTEM_CONTACT_SINGLE_SELECT = 291;
    /**
     * Handlers from JavaScript, keyed by the permission they wait for. An entry is added before
     * the request and removed when the request actually starts, so a request made while hidden is
     * retried on onResume.
     */
    private final Map<String, CompletionHandler> permissionRequestJsCallBack = new HashMap<>();
    /**
     * Starts false, so permission requests made before the first onResume wait in the map until
     * the page is shown.
     */
    private boolean isVisible;
    //定位控制
    protected AMapLocationController locationController;
    //上传文件
    protected FileChooserUtils fileChooserUtils;

    private ContractResultCallback contractCallback;

    //进度条的变化动画
    private ObjectAnimator mProgressAnim;
    //进度条消失的动画
    private ObjectAnimator mDismissAnim;
    //当前进度
    private int currentProgress;


    protected ExpandWebView mWebView;
    /**
     * Appended directly after the platform's default user agent in initWebView, with no separator
     * added, ahead of the osType and appVersion fields.
     */
    private String customUserAgent;
    /**
     * Non-null while a full-screen custom view is shown; set together with fullscreenContainer and
     * customViewCallback in showCustomView and cleared in hideCustomView.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Gets the first chance to consume navigations and is told about load start, progress, the
     * toolbar state and load completion.
     */
    private WebViewListener.OnWebViewLoadListener mListener;
    //标题监听
    private WebViewListener.OnReceivedTitleListener mOnReceivedTitleListener;
    private WebViewListener.OnReceivedErrorListener receivedErrorListener;
    /**
     * May stay null; every progress path checks it first, so a page can run without a bar.
     */
    private ProgressBar mProgressBar;

    private boolean isShowProgress = true;  //默认显示进度条

    /**
     * True from the moment progress reaches 100 until the fade-out ends, so repeated 100 reports
     * start only one dismiss animation.
     */
    private boolean isAnimStart = false;  //防止进度条重复展示
    /**
     * Shared static layout params: the custom view fills the holder and the holder fills the decor
     * view.
     */
    private static final FrameLayout.LayoutParams CHILD_COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
    private static final FrameLayout.LayoutParams ROOT_COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);

    //WebView缓存模式
    private int cacheMode;

    /**
     * Static, so it changes file access for the later loadUrl calls of every instance.
     */
    public static void setWhiteBlockList(String[] whiteBlockList) {
        WHITE_BLOCK_LIST = whiteBlockList;
    }

    /**
     * The mode is handed unchanged to WebSettings.setCacheMode when initWebView runs.
     */
    public WebViewManager(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public WebViewManager() {
        // Delegates with -1 as the cache mode.
        this(-1);
    }

    /**
     * Subclasses return a pageType that webViewJumpToNativePage opens in a system web view with a
     * scheme URL instead of routing natively; the default null turns that branch off.
     */
    protected String getParameterSchemeUrl() {
        return null;
    }

    /**
     * Set the WebView container
     *
     * @param webViewContainer
     * @param mWebView
     */
    public void setWebViewContainer(ISupportWebViewContainer webViewContainer, ExpandWebView mWebView) {
        // Both fields are replaced on every call, but initWebView configures only the first
        // non-null view because of isInit.
        this.webViewContainer = webViewContainer;
        this.mWebView = mWebView;
        initWebView();
    }

    /**
     * Does nothing until a view has been attached. File access is decided again for each URL
     * before loading.
     */
    public void loadUrl(String url) {
        if (mWebView != null) {
            WebSettings webSettings = mWebView.getSettings();
            //白名单内url开放file访问，未配置白名单时默认关闭
            boolean enable = false;
            // An empty or null URL skips both checks, so it loads with file access off.
            if (!TextUtils.isEmpty(url)) {
                if (WHITE_BLOCK_LIST != null && WHITE_BLOCK_LIST.length > 0) {
                    for (String block : WHITE_BLOCK_LIST) {
                        // Stops at the first entry that matches; with entries "abc" and "xyz", the
                        // URL "ABC/page" matches the first and file access is turned on.
                        enable = matchesWhiteBlock(url, block);
                        if (enable) {
                            break;
                        }
                    }
                }
            }
            //白名单外仅本地file页面可通过参数允许访问file（可在url加RMAllowFileAccess=true,转跳支付方请自行适配）
            if (!enable && !TextUtils.isEmpty(url)) {
                // Outside the list, only a file URL that carries the opt-in query text gets file
                // access.
                enable = url.toLowerCase().startsWith("file:") && url.contains("RMAllowFileAccess=true");
            }
            // All three flags are set on every load, so a later URL that does not qualify turns
            // off access granted to an earlier one.
            webSettings.setAllowFileAccess(enable);
            webSettings.setAllowFileAccessFromFileURLs(enable);
            webSettings.setAllowUniversalAccessFromFileURLs(enable);

            mWebView.loadUrl(url);
        }
    }

    /**
     * Case-insensitive prefix match that must end at a path, query or fragment boundary. For block
     * "abc": "abc" matches because the lengths are equal, "abc/x" and "abc?q" match, and "abcd"
     * fails because the next char is 'd'. A block ending in "/" matches any URL it prefixes, and
     * an empty block never matches.
     */
    private static boolean matchesWhiteBlock(String url, String block) {
        String lowerUrl = url.toLowerCase();
        String lowerBlock = block.toLowerCase();
        if (lowerBlock.isEmpty() || !lowerUrl.startsWith(lowerBlock)) {
            return false;
        }
        if (lowerUrl.length() == lowerBlock.length() || lowerBlock.endsWith("/")) {
            return true;
        }
        // Safe to read because the lengths differ here and the URL starts with the block, so the
        // URL is longer.
        char next = lowerUrl.charAt(lowerBlock.length());
        return next == '/' || next == '?' || next == '#';
    }

    /**
     * 更新进度条
     */
    public void setProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }


    /**
     * 是否显示进度条
     *
     * @param show
     */
    public void setShowProgress(boolean show) {
        isShowProgress = show;
    }

    /**
     * 开始进度条变化动画
     *
     * @param targetProgress 目标进度
     */
    private void startProgressAnimation(int targetProgress) {
        // Animates the bar's progress property from currentProgress, which progressbarChange has
        // just read or reset, to the target over 300 ms with deceleration.
        mProgressAnim = ObjectAnimator.ofInt(mProgressBar, "progress", currentProgress, targetProgress);
        mProgressAnim.setDuration(300);
        mProgressAnim.setInterpolator(new DecelerateInterpolator());
        mProgressAnim.start();
    }

    /**
     * 开始进度条消失的动画
     *
     * @param nowProgress
     */
    private void startDismissAnimation(final int nowProgress) {
        // Fades the bar out over 1.5 s while the update listener fills the remaining progress up
        // to 100.
        mDismissAnim = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1.0f, 0.0f);
        mDismissAnim.setDuration(1500);   // 消失动画1.5秒
        mDismissAnim.setInterpolator(new DecelerateInterpolator());
        mDismissAnim.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();   // 0.0f ~ 1.0f
            // With nowProgress 80 the offset is 20, so at fraction 0.5 the bar shows 90 and at 1.0
            // it shows 100.
            int offset = 100 - nowProgress;
            if (mProgressBar != null) {
                mProgressBar.setProgress((int) (nowProgress + offset * fraction));
            }
        });
        mDismissAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets and hides the bar, then clears isAnimStart so the next page load can
                // start its own dismiss animation.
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
     * 改变进度
     *
     * @param nowProgress 当前进度
     */
    private void progressbarChange(int nowProgress) {
        // Does nothing when the bar is turned off or none was set.
        if (isShowProgress && mProgressBar != null) {
            currentProgress = mProgressBar.getProgress();
            // Once isAnimStart is set, later reports of 100 fall to the else branch and animate to
            // 100 normally.
            if (nowProgress >= 100 && !isAnimStart) {
                // 防止调用多次动画
                isAnimStart = true;
                mProgressBar.setProgress(nowProgress);
                // 开启属性动画让进度条平滑消失
                startDismissAnimation(mProgressBar.getProgress());
            } else {
                // 开启属性动画更新进度
                if (currentProgress > nowProgress) {
                    currentProgress = 0;
                    mProgressBar.setProgress(currentProgress);
                }
                startProgressAnimation(nowProgress);
            }
        }
    }


    /**
     * 自定义UA
     *
     * @param userAgent
     */
    public void setCustomUserAgent(String userAgent) {
        this.customUserAgent = userAgent;
    }

    protected String getCustomUserAgent() {
        return customUserAgent;
    }

    /**
     * 重置webView
     */
    public void restart() {
        // Clears cache, history and form data, marks a restart and reloads. isRestarting is set
        // before setLoadError(false), so after a failed load the view stays invisible until
        // onPageFinished reveals it.
        if (mWebView != null) {
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.clearFormData();
            isRestarting = true;
            setLoadError(false);
            mWebView.reload();
        }
    }

    /**
     * Marks the page hidden so new permission requests wait until onResume.
     */
    public void onPause() {
        isVisible = false;
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    /**
     * Resumes the view, then retries at most one pending permission request; the break stops the
     * loop after the first location or contacts entry found, in HashMap order.
     */
    public void onResume() {
        isVisible = true;
        if (mWebView != null) {
            mWebView.onResume();
        }
        if (permissionRequestJsCallBack.size() > 0) {
            for (String permission : permissionRequestJsCallBack.keySet()) {
                if (android.Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    requestLocationPermission(permissionRequestJsCallBack.get(permission));
                    break;
                } else if (Manifest.permission.READ_CONTACTS.equals(permission)) {
                    requestContactPermission(permissionRequestJsCallBack.get(permission));
                    break;
                }
            }
        }
    }

    /**
     * Cancels both animators so their listeners stop touching the bar, destroys the location
     * controller, then detaches and destroys the view. With mWebView nulled, canGoBack and goBack
     * need a new view attached before they are called again.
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
        if (mWebView != null) {
            // The view is taken out of its parent before destroy so the parent no longer holds it.
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            // Clearing both clients before stopLoading stops further page callbacks from reaching
            // this object.
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.stopLoading();
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.clearFormData();
            mWebView.destroy();
            mWebView = null;
        }
    }


    /**
     * 初始化Webview一些设置
     */
    private void initWebView() {
        // Runs only once per instance; later calls return at once.
        if (isInit) {
            return;
        }

        if (mWebView != null) {
            // Each configured view gets a new bridge object, which initJsCallback and
            // setBridgeDelegate then extend.
            mApi = new BaseDsApi();
            mWebView.setJavascriptInterface(mApi);
            //清除缓存
            mWebView.clearCache(false);

            //开启硬件加速
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Multiple windows are turned off; onCreateWindow below also routes any new window
            // into this same view.
            WebSettings webSettings = mWebView.getSettings();

            webSettings.setSupportMultipleWindows(false);
            webSettings.setDomStorageEnabled(true);
            //设置允许运行JS
            webSettings.setJavaScriptEnabled(true);
            //设置缓存模式
            webSettings.setCacheMode(cacheMode);
            //支持缩放(适配到当前屏幕）
            webSettings.setUseWideViewPort(true);
            // 设置自适应屏幕，两者合用
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            // Appends the custom agent, then osType=1 and the app version name, to the view's
            // default user agent.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + getCustomUserAgent() + ";osType=1;appVersion=" + AppUtils.getAppVersionName());
            webSettings.setGeolocationEnabled(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setDatabaseEnabled(true);

            // Both steps need mWebView and mApi, which are set just above; isInit is set last so
            // it stays false when the view is null.
            initWebViewListener();
            initJsCallback();
            isInit = true;
        }
    }

    private void initWebViewListener() {
        //注册WebViewClient
        mWebView.setWebViewClient(new NBSWebViewClient() {
            // Every SSL error cancels the load, whatever the error or host.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The view is revealed only when no error was recorded for this load, which keeps
                // the retry screen in front after a failure.
                super.onPageFinished(view, url);
                if (!mLoadError) {
                    mWebView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mWebView, View.VISIBLE);
                }
                if (mListener != null) {
                    // The toolbar is shown only for URLs that contain one map host substring and
                    // hidden for all others.
                    if (url != null && url.contains("amap.com")) {
                        mListener.showToolbar(true);
                    } else {
                        mListener.showToolbar(false);
                    }
                }
                // The container's close button tracks whether the view has back history.
                if (mWebView.canGoBack()) {
                    webViewContainer.showClose(true);
                } else {
                    webViewContainer.showClose(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // The listener may consume any URL first; the remaining branches then match by
                // prefix.
                if (mListener != null && mListener.shouldOverrideUrlLoading(view, url)) {
                    return true;
                } else if (url.startsWith("tel:")) {
                    // Dials the number that follows the tel: prefix.
                    PhoneUtils.dial(url.replace("tel:", ""));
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
                    // This scheme opens only when one specific package is installed; otherwise a
                    // toast is shown if an activity exists. The URL is consumed either way.
                    if (AppUtils.isAppInstalled("com.sina.weibo")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        webViewContainer.startNewActivity(intent);
                    } else {
                        if (webViewContainer.getRxAppActivity() != null) {
                            ToastUtils.showShort("您还未安装微博！");
                        }
                    }
                    return true;
                } else if (url.startsWith("snssdk1128://")) { //抖音的scheme
                    // Same as above for another app's scheme, except that nothing is shown when
                    // the app is missing.
                    if (AppUtils.isAppInstalled("com.ss.android.ugc.aweme")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        webViewContainer.startNewActivity(intent);
                    }
                    return true;
                } else if (url.startsWith("https://s9.pstatp.com/package/apk") && url.contains(".apk")) {
                    return true;
                } else {
                    // Every other URL is loaded into the same view here and consumed, so this
                    // older callback never hands a URL back to default handling.
                    view.loadUrl(url);
                    VdsAgent.loadUrl(view, url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Request-based variant; any URL not consumed below goes to the default handling
                // at the end.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (mListener != null && mListener.shouldOverrideUrlLoading(view, request)) {
                        return true;
                    } else {
                        Uri uri = request.getUrl();
                        String url = uri.toString();
                        // Replaced by an empty map when absent, so the Referer put and get below
                        // cannot fail on null.
                        Map<String, String> headers = request.getRequestHeaders();
                        if (headers == null) {
                            headers = new HashMap<>();
                        }
                        // Only this payment checkout prefix is handled, and only when the URL also
                        // contains one of the listed hosts; any other checkout URL falls through
                        // to default handling.
                        if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                            if (url.contains("icore-cmss.pingan.com.cn")
                                    ||
                                    url.contains("h5-qa-app-internal.cyy928.com")
                                    ||
                                    url.contains("h5.cyy928.com")
                                    ||
                                    url.contains("uat-roewe-cbs.avis.cn")
                                    ||
                                    url.contains("page.kuaidadi.com")
                                    ||
                                    url.contains("mjrpay.jd.com")
                                    ||
                                    url.contains("mecsit.yingketech.com")) {
                                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                                    // When the URL has a redirect_url query value, it becomes the
                                    // Referer header for the checkout load.
                                    if (url.contains("redirect_url")) {
                                        String referer = uri.getQueryParameter("redirect_url");
                                        headers.put("Referer", referer);
                                    }
                                    view.loadUrl(url, headers);
                                    VdsAgent.loadUrl(view, url, headers);
                                } else {
                                    // Without the payment app, a toast appears only if the
                                    // activity is neither destroyed nor finishing; the URL is
                                    // consumed in both cases.
                                    if (webViewContainer.getAppActivity() != null) {
                                        if (!webViewContainer.getAppActivity().isDestroyed() && !webViewContainer.getAppActivity().isFinishing()) {
                                            MGToast.showShortToast(webViewContainer.getAppActivity(), "微信支付需要安装微信App,请安装后再试");
                                        }
                                    }
                                }
                                return true;
                            }

                        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                            // Starting an activity throws when no installed app handles the
                            // scheme; the catch then shows a dialog whose positive button opens a
                            // web page in a browser.
                            try {
                                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                            } catch (Exception e) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext())
                                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                                        .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                                view.getContext().startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                            }
                                        }).setNegativeButton("取消", null);
                                AlertDialog dialog = builder.show();
                                VdsAgent.showAlertDialogBuilder(builder, dialog);
                            }
                            return true;
                        } else {
                            // For any other URL, a non-empty Referer in the request makes this
                            // view reload it with the same headers; without one, default handling
                            // applies.
                            String referer = headers.get("Referer");
                            if (!TextUtils.isEmpty(referer)) {
                                view.loadUrl(url, headers);
                                VdsAgent.loadUrl(view, url, headers);
                                return true;
                            }
                        }
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shows the bar at full alpha again, since the last fade left it transparent, then
                // tells the listener that loading has started.
                super.onPageStarted(view, url, favicon);
                if (isShowProgress && mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mProgressBar, View.VISIBLE);
                    mProgressBar.setAlpha(1);
                }
                if (mListener != null) {
                    mListener.onWebViewLoadStart();
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The legacy callback marks every error it receives as a load failure.
                super.onReceivedError(view, errorCode, description, failingUrl);
                isRestarting = false;
                setLoadError(true);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This variant marks a failure only when the device has no connection, so errors
                // on a connected device keep the current screen.
                super.onReceivedError(view, request, error);
                if (!NetworkUtils.isConnected()) {
                    isRestarting = false;
                    setLoadError(true);
                }
            }
        });


        //注册WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {

            // With no live activity the origin is denied; otherwise a dialog decides, and
            // cancelling it also denies. The last false passed to invoke means the choice is not
            // remembered.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                //询问用户是否允许js使用地理定位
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

            // Hands back this same view as the target, so any new window opens in the current view
            // rather than a separate one.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                //js弹出另外一个窗口可在这里处理
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(mWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, final String title) {
                // Any title containing "error", in any case, is treated as a failed load and is
                // not passed to the title listener.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    // 标题含error时视为加载失败
                    isRestarting = false;
                    setLoadError(true);
                }
                if (mOnReceivedTitleListener != null && !title.toLowerCase().contains("error")) {
                    mOnReceivedTitleListener.onReceivedTitle(title);
                }
            }

            // Reports progress to the listener and the bar; at 100 it ends the restart state and
            // reports the load as successful when no error was recorded.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                VdsAgent.onProgressChangedStart(view, newProgress);
                if (mListener != null) {
                    mListener.onWebViewProgressChanged(newProgress);
                }
                super.onProgressChanged(view, newProgress);
                progressbarChange(newProgress);
                if (newProgress == 100) {
                    isRestarting = false;
                    if (mListener != null) {
                        mListener.onWebViewLoadDone(!mLoadError);
                    }
                }
                VdsAgent.onProgressChangedEnd(view, newProgress);
            }

            @Override
            public View getVideoLoadingProgressView() {
                // With no context there is no placeholder; otherwise an empty full-size frame is
                // shown while the video loads.
                if (webViewContainer.getAppContext() == null)
                    return null;
                FrameLayout frameLayout = new FrameLayout(webViewContainer.getAppContext());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Switches to sensor landscape and shows the full-screen view, but only when the
                // activity is available.
                if (webViewContainer.getRxAppActivity() != null) {
                    webViewContainer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    showCustomView(webViewContainer.getRxAppActivity(), view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                // Removes the full-screen view and returns to portrait.
                if (webViewContainer.getAppActivity() != null) {
                    hideCustomView(webViewContainer.getAppActivity());
                    webViewContainer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // The picker helper is created lazily, and its activity result callback is
                // registered only once per instance, when the helper is first made.
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (fileChooserUtils == null) {
                    fileChooserUtils = new FileChooserUtils();
                    //注册事件
                    webViewContainer.registerResultCallback(new IActivityResultCallback() {
                        @Override
                        public boolean onResultCallback(int requestCode, int resultCode, Intent data, CompletionHandler handler) {
                            if (fileChooserUtils != null) {
                                fileChooserUtils.onActivityResult(requestCode, resultCode, data);
                            }
                            return false;
                        }
                    });
                }
                // A new picker opens only when the helper holds no pending callback; otherwise it
                // calls receive(null) on the helper instead.
                if (!fileChooserUtils.hasValue()) {
                    fileChooserUtils.setValues(filePathCallback, acceptTypes);
                    fileChooserUtils.openMedia(webViewContainer);
                } else {
                    fileChooserUtils.receive(null);
                }
                // Returning true tells the web view that the app will deliver the chosen files
                // through the callback.
                return true;
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // A 1x1 bitmap is used as the video poster.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

        });
    }

    /**
     * mLoadError is assigned only at the end, so the restarting branch reads the previous result.
     * For a restart after a failure (isRestarting true, mLoadError true), the view turns
     * INVISIBLE, mLoadError becomes false, and onPageFinished later makes it visible.
     */
    private void setLoadError(boolean error) {
        if (error) {
            webViewContainer.showTitleBar(true);
            webViewContainer.showRetry();
        } else {
            webViewContainer.showTitleBar(false);
            webViewContainer.showContent();
            if (isRestarting) {
                if (mLoadError) {
                    mWebView.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(mWebView, View.INVISIBLE);
                } else {
                    mWebView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mWebView, View.VISIBLE);
                }
            } else {
                mWebView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mWebView, View.VISIBLE);
            }
        }
        mLoadError = error;

        // The error listener is called only for failures, never when an error is cleared.
        if (receivedErrorListener != null) {
            if (error) {
                receivedErrorListener.onReceivedError();
            }
        }
    }

    /**
     * Sets the full-screen flag and hides the view first. If a custom view is already shown, the
     * new one is dismissed at once through its callback and the method returns.
     */
    private void showCustomView(Activity activity, View view, WebChromeClient.CustomViewCallback callback) {
        isFullScreen = true;
        mWebView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mWebView, View.GONE);
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        // The holder goes onto the window decor view so it covers the whole screen, and the system
        // bars are hidden.
        FrameLayout decor = (FrameLayout) webViewContainer.getRxAppActivity().getWindow().getDecorView();
        // 以下代码表示WebView全屏
        fullscreenContainer = new FullscreenHolder(activity);
        fullscreenContainer.addView(view, CHILD_COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, ROOT_COVER_SCREEN_PARAMS);
        ImmersionBar.with(activity).destroy();
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(true).init();
        customViewCallback = callback;
    }

    /**
     * Always clears the flag and shows the view again; the rest runs only if a custom view is
     * present.
     */
    private void hideCustomView(Activity activity) {
        isFullScreen = false;
        mWebView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mWebView, View.VISIBLE);
        if (customView == null) {
            return;
        }
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        // Removes the holder, tells the page that its custom view is hidden, then hands the status
        // bar back to the container.
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customViewCallback.onCustomViewHidden();
        customView = null;
        ImmersionBar.with(activity).destroy();
        webViewContainer.restoreStatusBar();
    }

    /**
     * Black full-screen holder; onTouchEvent returns true so touches it receives go no further.
     */
    private static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Registers the native handlers for calls made from page JavaScript through the bridge; mApi
     * must already exist.
     */
    private void initJsCallback() {
        mApi.addJsBridgeDelegate(new JsBridgeDelegate() {

            @Override
            public void webViewClose(JSONObject params, CompletionHandler handler) {
                if (webViewContainer.getAppActivity() != null)
                    webViewContainer.getAppActivity().finish();
            }

            /**
             * 跳转至本地页面
             * @param params jsonObject即webView传入的
             */
            @Override
            public void webViewJumpToNativePage(JSONObject params, CompletionHandler handler) {
                // When pageType equals the subclass's scheme route, the schemeUrl and packageName
                // parameters go to the system web view helper with the handler, and routing is
                // skipped.
                String pageType = params.optString("pageType");
                JSONObject jp = params.optJSONObject("parameters");
                if (jp != null) {//有传递参数
                    String parameterSchemeUrl = getParameterSchemeUrl();//需要用schemeurl打开的路由
                    if (!TextUtils.isEmpty(parameterSchemeUrl) && parameterSchemeUrl.equals(pageType)) {
                        //schemeUrl 内联协议 packageName应用商店包名
                        String schemeUrl = jp.optString("schemeUrl");
                        String packageName = jp.optString("packageName");
                        if (webViewContainer.getAppActivity() != null)
                            WebViewUtil.startSystemWebViewWithCallBack(webViewContainer.getAppActivity(), schemeUrl, packageName, handler);
                        return;//直接返回，无需在走else逻辑
                    }
                    Bundle bundle = null;
                    // Copies each parameter as a string into the Bundle. An empty parameters
                    // object leaves the bundle null, which is then passed to navigation as it is.
                    Iterator<String> it = jp.keys();
                    while (it.hasNext()) {//遍历参数添加到bundle
                        if (bundle == null) {
                            bundle = new Bundle();
                        }
                        String key = it.next();
                        String value = jp.optString(key);
                        bundle.putString(key, value);
                    }
                    //添加参数
                    RouterManager.getInstance().navigation(pageType, bundle);
                } else {
                    //不带参数
                    RouterManager.getInstance().navigation(pageType);
                }
            }

            @Override
            public void webViewGetToken(CompletionHandler handler) {
            }

            @Override
            public void webViewGetUserInfo(CompletionHandler handler) {
            }

            @Override
            public void webViewGetNickName(CompletionHandler handler) {
            }

            @Override
            public void webViewGetUserId(CompletionHandler handler) {
            }

            @Override
            public void webViewAppointment(JSONObject params, CompletionHandler handler) {
            }

            @Override
            public void webViewServiceError(JSONObject params, CompletionHandler handler) {
            }

            @Override
            public void webViewRequestNetworkStatus(JSONObject params, CompletionHandler handler) {
                // "WIFI" for a Wi-Fi connection, "4G" for any other active connection and "None"
                // when offline; the value is a label and does not measure the real network type.
                String typeString = "None";
                if (NetworkUtils.isWifiConnected()) {
                    typeString = "WIFI";
                } else if (NetworkUtils.isConnected()) {
                    typeString = "4G";
                }
                Map<String, Object> resMap = new HashMap<>();
                resMap.put("networkStatus", typeString);
                handler.complete(true, "请求成功", resMap);
            }

            @Override
            public void webViewScan(JSONObject params, CompletionHandler handler) {
            }

            @Override
            public void webViewOpen(JSONObject params, CompletionHandler handler) {
            }

            @Override
            public void webViewSendMessageToNative(JSONObject params, CompletionHandler handler) {
            }

            @Override
            public void webViewShare(JSONObject params, CompletionHandler handler) {
            }

            @Override
            public void webViewCopy(JSONObject params, CompletionHandler handler) {
                // Without a context it returns without calling the handler.
                if (webViewContainer.getAppContext() == null) {
                    return;
                }
                //从请求参数中获取 value 的值
                String content = params.optString("value");
                // 从系统服务中获取剪贴板管理器
                ClipboardManager clipboard = (ClipboardManager) webViewContainer.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建一个新的文本 clip 对象
                ClipData clip = ClipData.newPlainText("Label", content);
                // 把剪贴数据放入到剪贴板
                clipboard.setPrimaryClip(clip);
                handler.complete(true, "请求成功");
            }

            @Override
            public void webViewGoToPay(JSONObject params, CompletionHandler handler) {
            }

            @Override
            public void webViewOrderDetail(JSONObject params, CompletionHandler handler) {
            }

            @Override
            public void webViewCheckBill(JSONObject params, CompletionHandler handler) {
            }

            @Override
            public void webViewGetLocation(JSONObject params, CompletionHandler handler) {
                // The handler is stored before the request, so a call made while the page is
                // hidden is retried on the next onResume.
                permissionRequestJsCallBack.put(android.Manifest.permission.ACCESS_FINE_LOCATION, handler);
                requestLocationPermission(handler);
            }

            @Override
            public void webViewContact(JSONObject params, CompletionHandler handler) {
                // A new result callback holding this handler is registered on every call; it
                // completes the handler when the contact picker returns.
                ContractResultCallback callback = new ContractResultCallback();
                callback.setCallback(handler);
                webViewContainer.registerResultCallback(callback);

                permissionRequestJsCallBack.put(android.Manifest.permission.READ_CONTACTS, handler);
                requestContactPermission(handler);
            }

            @Override
            public void webViewNavToAddress(JSONObject params, CompletionHandler handler) {
                // Returns without completing the handler when there is no live activity.
                if (webViewContainer == null || webViewContainer.getAppActivity() == null || webViewContainer.getAppActivity().isFinishing() || webViewContainer.getAppActivity().isDestroyed()) {
                    return;
                }
                AMapLocationRequestBean param = null;
                if (params instanceof JSONObject) {
                    // Converts the JSON parameters into a request bean through Gson.
                    param = GsonUtils.fromJson(NBSJSONObjectInstrumentation.toString((JSONObject) params), AMapLocationRequestBean.class);
                } else {
                    param = GsonUtils.fromJson(params.toString(), AMapLocationRequestBean.class);
                }

                // Navigation needs latitude, longitude and destination all non-empty; otherwise
                // the page gets a failure and a toast.
                if (param != null && !TextUtils.isEmpty(param.getLatitude()) && !TextUtils.isEmpty(param.getLongitude()) && !TextUtils.isEmpty(param.getDestination())) {
                    if (MapUtils.isInstalledAnyMap()) {
                        MapUtils.navi(webViewContainer.getAppActivity(), param.getLatitude(), param.getLongitude(), param.getDestination(), "", false, handler);
                    } else {
                        MGToast.showShortToast(Utils.getApp(), "您的手机没有安装地图导航软件，请安装！");
                        handler.complete(false, "没有获取到导航数据");
                    }
                } else {
                    MGToast.showShortToast(Utils.getApp(), "没有获取到导航数据");
                    handler.complete(false, "没有获取到导航数据");
                }
            }
        });

    }

    /**
     * While the page is hidden it returns and leaves the entry in the map for onResume. Once
     * visible it removes the entry first, so the request is not repeated, then opens the system
     * contact picker on grant; a denial or error completes the handler with failure.
     */
    private void requestContactPermission(final CompletionHandler handler) {
        if (!isVisible) {
            return;
        }

        permissionRequestJsCallBack.remove(android.Manifest.permission.READ_CONTACTS);
        RxPermissionUtils.applyPermissions(webViewContainer.getAppActivity(), Manifest.permission.READ_CONTACTS)
                .compose(webViewContainer.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        // The result comes back under this request code to the
                        // ContractResultCallback registered in webViewContact.
                        webViewContainer.startNewActivityForResult(intent, REQUEST_CODE_SYSTEM_CONTACT_SINGLE_SELECT);
                    } else {
                        Map<String, Object> resMap = new HashMap<>();
                        handler.complete(false, "请求失败");
                    }

                }, throwable -> {
                    Map<String, Object> resMap = new HashMap<>();
                    handler.complete(false, "请求失败");
                });


    }

    /**
     * Same visibility gating as the contacts request. On grant, a location controller is created
     * once and reused; on denial or error the handler gets empty address and name with "0.0"
     * coordinates.
     */
    private void requestLocationPermission(final CompletionHandler handler) {
        if (!isVisible) {
            return;
        }
        permissionRequestJsCallBack.remove(android.Manifest.permission.ACCESS_FINE_LOCATION);
        RxPermissionUtils.applyPermissions(webViewContainer.getAppActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .compose(webViewContainer.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        if (locationController == null) {
                            locationController = new AMapLocationController(webViewContainer.getAppContext(), mWebView);
                        }
                        locationController.locationToHandler(handler);
                    } else {
                        Map<String, Object> resMap = new HashMap<>();
                        resMap.put("address", "");
                        resMap.put("latitude", "0.0");
                        resMap.put("longitude", "0.0");
                        resMap.put("name", "");
                        handler.complete(false, "定位权限被禁用,请授予应用定位权限#1201", resMap);
                    }
                }, throwable -> {
                    Map<String, Object> resMap = new HashMap<>();
                    resMap.put("address", "");
                    resMap.put("latitude", "0.0");
                    resMap.put("longitude", "0.0");
                    resMap.put("name", "");
                    handler.complete(false, "定位权限被禁用,请授予应用定位权限#1201", resMap);
                });

    }

    /**
     * Mirrors the flag set by showCustomView and cleared by hideCustomView.
     */
    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Needs an attached view that has not been destroyed.
     */
    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    /**
     * Clears the full-screen flag and shows the view even when no custom view is present.
     */
    public void hideFullView(Activity activity) {
        hideCustomView(activity);
    }


    /**
     * mApi exists only after setWebViewContainer has configured a view.
     */
    public void setBridgeDelegate(BaseDsBridgeDelegate delegate) {
        mApi.addDsBridgeDelegate(delegate);
    }

    public void setOnReceivedTitleListener(WebViewListener.OnReceivedTitleListener mOnReceivedTitleListener) {
        this.mOnReceivedTitleListener = mOnReceivedTitleListener;
    }

    public void setOnReceivedErrorListener(WebViewListener.OnReceivedErrorListener mListener) {
        this.receivedErrorListener = mListener;
    }

    public void setListener(WebViewListener.OnWebViewLoadListener listener) {
        this.mListener = listener;
    }

    /**
     * Turns a contact picker result into a JSON reply for the stored handler: result and message
     * fields, plus a value holding the name and number as a JSON string on success.
     */
    private class ContractResultCallback extends IActivityResultCallback {

        @Override
        public boolean onResultCallback(int requestCode, int resultCode, final Intent data, CompletionHandler handler) {
            Boolean success = false;
            String message = "";
            Map<String, Object> resMap;
            switch (requestCode) {
                case REQUEST_CODE_SYSTEM_CONTACT_SINGLE_SELECT:
                    // A null array or one with both name and number empty gives a failure reply;
                    // with name empty and number "123", the reply succeeds.
                    String[] nameAndNumb = JsContractUtils.processContractEvent(webViewContainer.getAppContext(), resultCode, data);
                    resMap = new HashMap<>();
                    if (nameAndNumb != null) {
                        if (TextUtils.isEmpty(nameAndNumb[0]) && TextUtils.isEmpty(nameAndNumb[1])) {
                            success = false;
                            message = "请求失败";
                            resMap.put("result", success);
                            resMap.put("message", message);
                        } else {
                            success = true;
                            message = "请求成功";
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("name", nameAndNumb[0]);
                                jsonObject.put("number", nameAndNumb[1]);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            resMap.put("result", success);
                            resMap.put("message", message);
                            resMap.put("value", jsonObject.toString());
                        }
                    } else {
                        success = false;
                        message = "请求失败";
                        resMap.put("result", success);
                        resMap.put("message", message);
                    }
                    // The handler passed in may be null, in which case no reply is sent, but the
                    // request code is still reported as handled.
                    if (handler != null) {
                        handler.complete(GsonUtils.toJson(resMap));
                    }
                    return true;
                default:
                    break;
            }
            // Any other request code is reported as not handled.
            return false;
        }
    }
}

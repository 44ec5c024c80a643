/*
 * Web-view screen whose URL, title, toolbar, share button, orientation, back-key and swipe-back
 * behaviour come from Intent extras and the page URL's query string. initBeforeViewCreated injects
 * the extras and lets URL parameters override the toolbar and share flags. setUpView relies on
 * those fields to wire the toolbar buttons, load the page and open the VIP dialog. setStatusBar
 * colours the status bar from statusbarcolor and statusbarfontcolor query parameters. Page-title
 * callbacks update the toolbar title and report page views through BrowserGioUtil. Most flags are
 * strings that count as on when they are "1" or "true" in any case.
 */
package com.rm.module.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.util.UrlUtils;
import com.rm.kit.webview.ExpandWebView;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ServiceVipRService;
import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.webview.BaseWebViewActivity;
import com.rm.lib.webview.WebContainerAttribute;
import com.rm.lib.webview.WebViewListener;
import com.rm.lib.webview.WebViewManager;
import com.rm.module.browser.util.BrowserGioUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class AppBrowserActivity extends BaseWebViewActivity implements WebViewListener.OnReceivedErrorListener, WebViewListener.OnReceivedTitleListener {

    // 显示超级会员的tag
    private static final String TAG_VIP = "SHOW_VIP_DIALOG";

    /**
     * Toolbar flag; it comes from the NAVIGATIONBAR extra, but a Navigationbar query parameter in
     * the URL replaces it unless the extra is "1".
     */
    String mNeedNavigation;


    /**
     * 新增开关，是否禁用返回键。true:禁用 false:不禁用 默认:false
     */
    String isDisableReturnKey;

    /**
     * 新增开关，是否启用滑动返回。
     */
    String isSupportSwipeBack;


    /**
     * Title passed by the caller; it wins over the page title in both the toolbar and the share
     * data, unless useHtmlTitle is "true".
     */
    String mTitle;

    /**
     * When "true", every usable page title replaces the toolbar title even if mTitle is set.
     */
    String useHtmlTitle;
    /**
     * 新增开关，是否启用横竖屏。
     */
    String mOrientation;

    //当前H5界面的标题
    private String h5Title;

    /**
     * Taken from the key_ds_url extra, or from the plain URL extra when that one is empty.
     */
    String mUrl;

    /**
     * Share-icon flag, read and overridden from the URL's NavigationbarShare parameter in the same
     * way as mNeedNavigation.
     */
    String mNeedNavigationShare;

    /**
     * Any non-empty value opens the super VIP dialog with this tag once the view is set up.
     */
    String mVipTag;

    /**
     * Calling equalsIgnoreCase on the literal keeps this false for a null flag instead of
     * throwing.
     */
    private boolean isNeedNavigationBar() {
        return "1".equalsIgnoreCase(mNeedNavigation) || "true".equalsIgnoreCase(mNeedNavigation);
    }

    private boolean isNeedShowNavShare() {
        return "1".equalsIgnoreCase(mNeedNavigationShare) || "true".equalsIgnoreCase(mNeedNavigationShare);
    }


    /**
     * Landscape only when the flag equals "true" ignoring case; any other value, null included,
     * uses the base class orientation.
     */
    @Override
    protected int initRequestOrientation() {
        boolean isLandscape = true;
        if (!TextUtils.isEmpty(mOrientation) && "true".equalsIgnoreCase(mOrientation)) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
        return isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : super.initRequestOrientation();
    }

    private ImageView mIvBack;
    private ImageView mIvClose;
    private TextView tvTitle;
    private View toolbar;

    private ImageView mIvShare;

    private ShareManager shareManager;

    /**
     * Kept as a field because showTitleBar checks for a transparent status bar to shift the
     * content margin. A failed parse on a later call leaves the earlier value in place.
     */
    private Enum<WebContainerAttribute.StatusBarColor> mStatusBarColorEnum = null;


    /**
     * Only "true" enables swipe-back; unlike the toolbar flags, "1" does not.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return "true".equalsIgnoreCase(isSupportSwipeBack);
    }

    /**
     * Builds a key-to-value map from the URL query and applies colours only when both keys parse.
     * For example, statusbarcolor=black&statusbarfontcolor=white gives a black bar, light text and
     * content fitted below the bar.
     */
    @Override
    protected void setStatusBar() {
        if (TextUtils.isEmpty(mUrl)) {
            super.setStatusBar();
            return;
        }
        Map<String, String> urlParams = new HashMap<>();
        int startIndex = mUrl.indexOf("?");
        if (startIndex < 0) {
            if (startIndex == mUrl.length() - 1) {
                super.setStatusBar();
                return;
            }
        }
        String without = mUrl.substring(startIndex + 1);
        if (TextUtils.isEmpty(without)) {
            super.setStatusBar();
            return;
        }
        String[] param1 = null;

        try {
            param1 = without.split("&");
        } catch (Exception e) {
        }
        if (param1 == null || param1.length == 0) {
            super.setStatusBar();
            return;
        }

        // Pairs that do not split into exactly two parts, such as "flag" or "a=b=c", are skipped.
        // A repeated key keeps its last value, and values are used without URL-decoding.
        for (String param2 : param1) {
            String[] param3 = null;
            try {
                param3 = param2.split("=");
            } catch (Exception e) {
            }
            if (param3 == null || param3.length != 2) {
                continue;
            }
            urlParams.put(param3[0],  param3[1]);
        }

        if (urlParams.size() == 0) {
            super.setStatusBar();
            return;
        }

        if (urlParams.containsKey("statusbarcolor")) {
            try {
                // valueOf needs the exact, case-sensitive constant name; an unknown value throws,
                // is printed and leaves the field unchanged.
                mStatusBarColorEnum = WebContainerAttribute.StatusBarColor.valueOf(urlParams.get("statusbarcolor"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        WebContainerAttribute.StatusBarFontColor mStatusBarFontColor = null;
        if (urlParams.containsKey("statusbarfontcolor")) {
            try {
                mStatusBarFontColor = WebContainerAttribute.StatusBarFontColor.valueOf(urlParams.get("statusbarfontcolor"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If either colour is missing or invalid, the base status bar is used.
        if (mStatusBarColorEnum == null || mStatusBarFontColor == null) {
            super.setStatusBar();
        } else {
            //沉浸式
            ImmersionBar immersionBar = ImmersionBar.with(this);
            if (mStatusBarColorEnum == WebContainerAttribute.StatusBarColor.transparent) {
                immersionBar.transparentStatusBar();
                immersionBar.fitsSystemWindows(false);
            } else {
                // Any colour other than black or transparent gives a white bar.
                immersionBar.statusBarColorInt(mStatusBarColorEnum == WebContainerAttribute.StatusBarColor.black ? Color.BLACK : Color.WHITE);
                immersionBar.fitsSystemWindows(true);
            }
            // Dark status-bar text only when the font colour is black; otherwise light text.
            immersionBar.statusBarDarkFont(mStatusBarFontColor == WebContainerAttribute.StatusBarFontColor.black);
            immersionBar.init();
        }
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // Must run before the checks below, which read the injected fields.
        ARouter.getInstance().inject(this);

        if (TextUtils.isEmpty(mUrl)) {
            mUrl = getIntent().getStringExtra("URL");
        }

        // True for every value except "1", "true" included, so a Navigationbar query value
        // replaces the extra when present. UrlUtils is the fallback when HttpUrl finds none. A URL
        // that HttpUrl cannot parse throws into the catch, leaving the injected value.
        if (TextUtils.isEmpty(mNeedNavigation) || "false".equalsIgnoreCase(mNeedNavigation) || !"1".equalsIgnoreCase(mNeedNavigation)) {
            try {
                HttpUrl httpUrl = HttpUrl.parse(mUrl);
                String value = httpUrl.queryParameter("Navigationbar");
                if (TextUtils.isEmpty(value)) {
                    Map<String, String> urlParams = UrlUtils.getUrlParams(mUrl);
                    if (urlParams != null && urlParams.size() > 0)
                        value = urlParams.get("Navigationbar");
                }

                if (!TextUtils.isEmpty(value)) {
                    mNeedNavigation = value;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Same override rule as the toolbar flag, using the NavigationbarShare parameter.
        if (TextUtils.isEmpty(mNeedNavigationShare) || "false".equalsIgnoreCase(mNeedNavigationShare) || !"1".equalsIgnoreCase(mNeedNavigationShare)) {
            try {
                HttpUrl httpUrl = HttpUrl.parse(mUrl);
                String value = httpUrl.queryParameter("NavigationbarShare");
                if (TextUtils.isEmpty(value)) {
                    Map<String, String> urlParams = UrlUtils.getUrlParams(mUrl);
                    if (urlParams != null && urlParams.size() > 0)
                        value = urlParams.get("NavigationbarShare");
                }

                if (!TextUtils.isEmpty(value)) {
                    mNeedNavigationShare = value;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mIvClose = (ImageView) findViewById(R.id.iv_toolbar_close);
        mIvBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        mIvShare = (ImageView) findViewById(R.id.iv_toolbar_share);
        mIvShare.setVisibility(isNeedShowNavShare() ? View.VISIBLE : View.GONE);
        RxUtils.clicks(mIvClose, 1000L, o -> finish());
        // Back steps through web history first and closes the screen only when there is nothing to
        // go back to.
        RxUtils.clicks(mIvBack, 1000L, o -> {
            if (webViewManager != null && webViewManager.canGoback()) {
                webViewManager.goBack();
            } else {
                finish();
            }
        });
        RxUtils.clicks(mIvShare, 1000L, o -> doShare());
        toolbar = findViewById(R.id.cv_toolbar);
        if (isNeedNavigationBar()) {
            toolbar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(toolbar, View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(toolbar, View.GONE);
        }
        // The title view id comes from the web-view library's resources, not this module's.
        tvTitle = findViewById(com.rm.lib.webview.R.id.tv_title);
        setTitleText(mTitle);

        if (webViewManager != null) {
            webViewManager.setProgressBar(this.<ProgressBar>findViewById(R.id.progressBar));
            webViewManager.setShowProgress(true);
        }
        // Nothing is loaded when no URL was supplied by an extra.
        if (!TextUtils.isEmpty(mUrl)) {
            loadUrl(mUrl);
        }

        // The dialog needs the VIP service from the router; if the service is unavailable, nothing
        // happens.
        if (!TextUtils.isEmpty(mVipTag)) {
            ServiceVipRService service = RouterManager.getInstance().getService(ServiceVipRService.class);
            if (service != null) {
                service.showSuperVipDialog(this, mVipTag);
            }
        }
    }

    private static final String MODEL_WECHAT_MOMENT = "MODEL_WECHAT_MOMENT";// 朋友圈
    private static final String MODEL_WECHAT = "MODEL_WECHAT";// 微信
    private static final String MODEL_QQ = "MODEL_QQ";// qq
    private static final String MODEL_QZONE = "MODEL_QZONE";//QQ空间

    /**
     * ShareManager is created on first use and reused. The title prefers mTitle, then the page
     * title, then "示例应用": with mTitle empty and page title "News", "News" is shared.
     */
    private void doShare() {
        if (shareManager == null) {
            shareManager = new ShareManager((Context) this);
        }
        List<String> platform = new ArrayList<String>();
        platform.add(MODEL_WECHAT_MOMENT);
        platform.add(MODEL_WECHAT);
        platform.add(MODEL_QQ);
        platform.add(MODEL_QZONE);
        String mH5Title = "示例应用";
        if (!TextUtils.isEmpty(h5Title)) {
            mH5Title = h5Title;
        }
        if (!TextUtils.isEmpty(mTitle)) {
            mH5Title = mTitle;
        }
        ShareData information = new ShareData.Builder()
                .setUrl(mUrl)
                .setShareType(1)
                .setPlatformList(platform)
                .setShowDialog(true)
                .setAppNameMaxLength16(AppUtils.getAppName())
                .setTitleMaxLength128(mH5Title)
                .setContentMaxLength512("分享了一个精彩内容")
                .build();

        shareManager.share(information);
    }

    @Override
    public void showClose(boolean visibility) {
        if (mIvClose != null) {
            if (visibility) {
                mIvClose.setVisibility(View.VISIBLE);
            } else {
                mIvClose.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With a transparent status bar, showing the bar pushes the content down by the status-bar
     * height and hiding pulls it back, so calls must pair. Hiding leaves the toolbar visible when
     * the navigation-bar flag is on.
     */
    @Override
    public void showTitleBar(boolean visibility) {
        if (visibility) {
            if (mStatusBarColorEnum == WebContainerAttribute.StatusBarColor.transparent) {
                BarUtils.addMarginTopEqualStatusBarHeight(findViewById(android.R.id.content));
            }
            toolbar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(toolbar, View.VISIBLE);
        } else {
            if (!isNeedNavigationBar()) {
                toolbar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(toolbar, View.GONE);
            }

            if (mStatusBarColorEnum == WebContainerAttribute.StatusBarColor.transparent) {
                BarUtils.subtractMarginTopEqualStatusBarHeight(findViewById(android.R.id.content));
            }
        }
    }

    /**
     * Handed to the base class through statusRetryListener; a retry restarts the web-view manager.
     */
    private View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (webViewManager != null) {
                webViewManager.restart();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Registers this activity for load errors and received titles, which drive onReceivedTitle.
     */
    @Override
    public WebViewManager initWebViewManager() {
        AppWebViewManager webViewManager = new AppWebViewManager();
        webViewManager.setOnReceivedErrorListener(this);
        webViewManager.setOnReceivedTitleListener(this);
        return webViewManager;
    }

    @Override
    public ExpandWebView initWebView() {
        return findViewById(R.id.webContainer);
    }

    /**
     * Re-parses the URL query, so the status-bar colours from the link are applied again.
     */
    @Override
    public void restoreStatusBar() {
        setStatusBar();
    }


    @Override
    public void onReceivedError() {

    }

    /**
     * Titles that are "网页无法打开" or look like a URL are neither stored nor shown, and the report
     * uses mTitle or else mUrl. An empty title reports the previously stored page title, which may
     * still be null.
     */
    @Override
    public void onReceivedTitle(String h5Title) {
        //如果 h5Title = 网页无法打开 or 以https:// 或者 http:// 开头，则用传入的标题或链接上报
        if (!TextUtils.isEmpty(h5Title)) {
            if ("网页无法打开".equals(h5Title) || h5Title.startsWith("http://") || h5Title.startsWith("https://")) {
                if (!TextUtils.isEmpty(mTitle)) {
                    BrowserGioUtil.onBrowserPageGio(this, mTitle);
                } else {
                    BrowserGioUtil.onBrowserPageGio(this, mUrl);
                }
                return;
            } else {
                this.h5Title = h5Title;
                if ("true".equalsIgnoreCase(useHtmlTitle) || TextUtils.isEmpty(mTitle)) {
                    setTitleText(h5Title);
                }
            }
        }
        BrowserGioUtil.onBrowserPageGio(this, this.h5Title);
    }

    /**
     * URL-like or empty titles show as blank text.
     */
    private void setTitleText(String title) {
        if (tvTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                if (title.startsWith("http://") || title.startsWith("https://")) {
                    tvTitle.setText("");
                } else {
                    tvTitle.setText(title);
                }
            } else {
                tvTitle.setText("");
            }
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return onRetryClickListener;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.fl_content;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.module_browser_activity_webview;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Only "true" ignoring case blocks the back key; the toolbar back button still works.
        if (!TextUtils.isEmpty(isDisableReturnKey) && "true".equalsIgnoreCase(isDisableReturnKey)) {
            //对某些页面不做处理
            return;
        } else {
            super.onBackPressed();
        }
    }


    public NBSTraceUnit _nbs_trace;



    /**
     * This and the other lifecycle overrides below wrap the super call with
     * performance-instrumentation start and end markers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}

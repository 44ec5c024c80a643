/*
 * Hosts a web page in a native WebView container whose toolbar, close button, title, orientation
 * and status bar come from intent extras and from query parameters of the page url.
 * initBeforeViewCreated fills the fields from the extras, falls back to a plain URL extra, and
 * lets a Navigationbar query parameter override the toolbar flag. setStatusBar and setUpView read
 * those same fields, so they must run after it. Callbacks from the web view manager then update
 * the title and the title bar.
 */
package com.welreria.vehicle.web;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.rm.kit.util.RxUtils;
import com.welreria.vehicle.library.widget.webview.BaseWebViewActivity;
import com.welreria.vehicle.library.widget.webview.WebContainerAttribute;
import com.welreria.vehicle.library.widget.webview.WebViewListener;
import com.welreria.vehicle.library.widget.webview.WebViewManager;
import com.welreria.vehicle.library.widget.webview.core.ExpandWebView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * <p>
 * 基于原生的 webview 的容器
 * 使用 WebViewManager进行统一管理
 * <p>
 */
public class VehicleBridgeWebViewActivity extends BaseWebViewActivity implements WebViewListener.OnReceivedErrorListener, WebViewListener.OnReceivedTitleListener {

    private ImageView closeButton;
    private TextView titleView;
    private View toolbar;

    private Enum<WebContainerAttribute.StatusBarColor> statusBarColor = null;

    /**
     * Toolbar flag: the toolbar shows only for 1 or true, in any letter case.
     */
    String navigationBar;
    /**
     * close 按钮 有 x 号
     * 且 usetitle  、 navigationBar 为 false
     * 则 使用 中间的 x 进行关闭按钮
     */
    String specialCloseButton;
    String title;
    String useH5Title;
    String landscape;
    String url;

    @Override
    protected int initRequestOrientation() {
        // With the literal on the left, a null flag just fails the test: landscape TRUE forces
        // landscape, and null keeps the base orientation.
        if ("true".equalsIgnoreCase(landscape)) {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return super.initRequestOrientation();
    }

    @Override
    public void onReceivedError() {
    }

    /**
     * 是否显示导航栏
     */
    private boolean hasNavigationBar() {

        return "1".equalsIgnoreCase(navigationBar) || "true".equalsIgnoreCase(navigationBar);
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // Injection must come first, because the url fallback and the navigation bar check below
        // read the injected fields.
        ARouter.getInstance().inject(this);
        if(TextUtils.isEmpty(url)){
            // A url passed under the plain URL extra is used only when key_ds_url left the field
            // empty.
            url = getIntent().getStringExtra( "URL");
        }
        // The whole condition reduces to the flag not being 1, so an injected true can still be
        // overridden: with true in the extras and Navigationbar=0 in the url, navigationBar
        // becomes 0 and the toolbar hides.
        if(TextUtils.isEmpty(navigationBar)
                || "false".equalsIgnoreCase(navigationBar)
                || !"1".equalsIgnoreCase(navigationBar)
        ){
            try{
                // A null or unparseable url makes this line or the next one throw; the exception
                // is caught and printed, and the flag stays as it was.
                HttpUrl httpUrl = HttpUrl.parse(url);
                String navigationbar = httpUrl.queryParameter("Navigationbar");
                if(!TextUtils.isEmpty(navigationbar)){
                    this.navigationBar = navigationbar;
                }
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
    }

    @Override
    public ExpandWebView initWebView() {
        return findViewById(R.id.webContainer);
    }

    @Override
    public WebViewManager initWebViewManager() {
        WebViewManager manager = new VehicleWebViewManager();
        manager.setOnReceivedErrorListener(this);
        manager.setOnReceivedTitleListener(this);
        return manager;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.fl_content;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_web_bridge_activity;
    }


    @Override
    public void restoreStatusBar() {
        setStatusBar();
    }

    @Override
    public void onReceivedTitle(String title) {
        if ("true".equalsIgnoreCase(useH5Title)) {
            this.titleView.setText(title);
        } else {
            // Otherwise the fixed error text, and any title starting with http (which also covers
            // https), leave the previous text in place.
            if (!"网页无法打开".equals(title) && !title.startsWith("http") && !title.startsWith("https")) {
                this.titleView.setText(title);
            }
        }
    }

    @Override
    protected void setStatusBar() {
        if (TextUtils.isEmpty(this.url)) {
            super.setStatusBar();
            return;
        }
        Map<String, String> urlParamMap = new HashMap<>();
        WebContainerAttribute.StatusBarFontColor statusBarFontColor = null;
        int indexOfFirstQuestionMark = this.url.indexOf("?");
        // A url that ends in a bare ? has nothing after it; in a 6 character string, for example,
        // the ? sits at index 5.
        if (indexOfFirstQuestionMark < 0 || indexOfFirstQuestionMark == this.url.length() - 1) {
            super.setStatusBar();
            return;
        }
        // Everything after the first ? is taken without URL decoding and without stripping a #
        // fragment, so statusbarcolor=black#top yields black#top, which later fails valueOf.
        String paramsString = this.url.substring(indexOfFirstQuestionMark + 1);
        if (TextUtils.isEmpty(paramsString)) {
            super.setStatusBar();
            return;
        }
        String[] params = null;
        try {
            params = paramsString.split("&");
        } catch (Exception e) {
        }
        // A string made only of separators, such as &&, splits into an empty array, because
        // trailing empty strings are removed.
        if (params == null || params.length == 0) {
            super.setStatusBar();
            return;
        }
        for (String param : params) {
            String[] temp = null;
            try {
                temp = param.split("=");
            } catch (Exception e) {
            }
            // Only pairs with exactly one = are kept: a= splits into one part and a=b=c into
            // three, so both are skipped, and a repeated key keeps its last value.
            if (temp == null || temp.length != 2) {
                continue;
            }
            urlParamMap.put(temp[0], temp[1]);
        }
        if (urlParamMap.size() == 0) {
            super.setStatusBar();
            return;
        }
        // Keys are matched case-sensitively, and values must equal a constant name of the enum
        // exactly; any other value gets the base class status bar.
        try {
            if (urlParamMap.containsKey("statusbarcolor")) {
                statusBarColor = WebContainerAttribute.StatusBarColor.valueOf(urlParamMap.get("statusbarcolor"));
            }
            if (urlParamMap.containsKey("statusbarfontcolor")) {
                statusBarFontColor = WebContainerAttribute.StatusBarFontColor.valueOf(urlParamMap.get("statusbarfontcolor"));
            }
        } catch (IllegalArgumentException e) {
            super.setStatusBar();
            return;
        }
        // Both colors are required; a font color without a status bar color, or the reverse, falls
        // back to the default style.
        if (statusBarColor == null || statusBarFontColor == null) {
            super.setStatusBar();
            return;
        }
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Transparent lets the page draw under the status bar; any other color sets
        // fitsSystemWindows and fills the bar with black for black and with white for every other
        // constant.
        if (statusBarColor == WebContainerAttribute.StatusBarColor.transparent) {
            immersionBar.transparentStatusBar();
            immersionBar.fitsSystemWindows(false);
        } else {
            immersionBar.statusBarColorInt(statusBarColor == WebContainerAttribute.StatusBarColor.black ? Color.BLACK : Color.WHITE);
            immersionBar.fitsSystemWindows(true);
        }
        immersionBar.statusBarDarkFont(statusBarFontColor == WebContainerAttribute.StatusBarFontColor.black);
        immersionBar.init();
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        closeButton =  findViewById(R.id.iv_toolbar_close);
        ImageView backBtn = findViewById(R.id.iv_toolbar_back);
        RxUtils.clicks(closeButton, 1000L, click -> closeActivity(click));
        RxUtils.clicks(backBtn, 1000L, click -> goBackOrFinish(click));
        toolbar = findViewById(R.id.cv_toolbar);

        // With the navigation bar off, the toolbar hides, and the centered btn_close button
        // appears only when specialCloseButton is exactly true, which, unlike the other flags, is
        // case-sensitive.
        if (hasNavigationBar()) {
            this.toolbar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.toolbar, View.VISIBLE);
        } else {
            this.toolbar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.toolbar, View.GONE);
            if ("true".equals(specialCloseButton)) {
                View closeView = this.findViewById(R.id.btn_close);
                closeView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(closeView, View.VISIBLE);
                this.findViewById(R.id.btn_close).setOnClickListener(view -> onCloseButtonClick(view));
            } else {
                View closeView = this.findViewById(R.id.btn_close);
                closeView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(closeView, View.GONE);
                this.findViewById(R.id.btn_close).setOnClickListener(null);
            }
        }

        titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        // The manager comes from the base class and may be null, in which case the progress bar is
        // not attached.
        if(webViewManager != null){
            webViewManager.setProgressBar(findViewById(R.id.progressBar));
            webViewManager.setShowProgress(true);
        }
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    /**
     * Back steps through the web history first, and finishes the activity once there is no history
     * left or when there is no manager.
     */
    private void goBackOrFinish(Object click) {
        if(this.webViewManager != null){
            if(webViewManager.canGoback()){
                webViewManager.goBack();
            }else{
                this.finish();
            }
        }else{
            this.finish();
        }
    }

    private void closeActivity(Object click) {
        this.finish();
    }

    @Override
    public void showClose(boolean canShow) {
        if(closeButton != null){
            if(canShow){
                this.closeButton.setVisibility(View.VISIBLE);
            }else{
                this.closeButton.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showTitleBar(boolean show) {
        // With a transparent status bar, the content view is pushed down by the status bar height
        // while the title bar shows, and pulled back up when it hides.
        if (show) {
            if (statusBarColor == WebContainerAttribute.StatusBarColor.transparent)
                BarUtils.addMarginTopEqualStatusBarHeight(findViewById(android.R.id.content));
            this.toolbar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.toolbar, View.VISIBLE);
        } else {
            // A toolbar that the navigation bar flag asked for stays visible even when the page
            // asks to hide it.
            if (!hasNavigationBar()) {
                this.toolbar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this.toolbar, View.GONE);
            }
            if (statusBarColor == WebContainerAttribute.StatusBarColor.transparent)
                BarUtils.subtractMarginTopEqualStatusBarHeight(findViewById(android.R.id.content));
        }
    }

    private void onCloseButtonClick(View view) {
        VdsAgent.lambdaOnClick(view);
        finish();
    }
}

/*
 * Hosts the showroom web page inside a WebView and adjusts the status bar from that page's URL.
 * The factory method stores the URL in the arguments, and initView reads it back and loads it.
 * initWebViewManager supplies the manager used by initView, which attaches a location bridge, a
 * visibility check and a load listener that hides the loading image. getLocation checks location
 * permission and whether any location provider is on; if either is missing, consecutive calls
 * alternate between returning false and true through the shared hasCallPermission flag.
 * restoreStatusBar parses the stored URL's query string and applies its colour settings.
 */
package com.welreria.carcontrol.fragment.guest;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.webview.CompletionHandler;
import com.rm.kit.webview.ExpandWebView;
import com.rm.kit.widget.RLoadingImageView;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.BrowserService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.webview.BaseDsBridgeDelegate;
import com.rm.lib.webview.BaseWebViewFragment;
import com.rm.lib.webview.OnWebViewContainerListener;
import com.rm.lib.webview.WebContainerAttribute;
import com.rm.lib.webview.WebViewListener;
import com.rm.lib.webview.WebViewManager;
import com.welreria.carcontrol.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 展车厅Tab页
 **/
public class VehicleGuestFragment extends BaseWebViewFragment {

    private static final String EXTRA_GUEST_URL = "extra_guest_url";

    private WebViewManager guestWebViewManager;
    private ExpandWebView expandWebView;
    private RLoadingImageView ivLoading;

    private String webUrl;
    /**
     * Shared between calls to getLocation: it flips on each call that reaches the permission
     * branch, so those calls alternate false, true, false, and so on.
     */
    private boolean hasCallPermission = false;

    public static VehicleGuestFragment getInstance(String url) {
        VehicleGuestFragment fragment = new VehicleGuestFragment();
        Bundle bundle = new Bundle();
        // The URL travels in the arguments Bundle and is only read back in initView. A fragment
        // built without this key loads nothing and leaves webUrl null.
        bundle.putString(EXTRA_GUEST_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The web view and loading image are looked up before delegating to the base class, so
        // both fields are already set if base setup inside super.onViewCreated asks for them, as
        // through initWebView.
        expandWebView = view.findViewById(R.id.webview);
        ivLoading = view.findViewById(R.id.iv_loading);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        // Relies on guestWebViewManager having been assigned by initWebViewManager; initView
        // itself never creates it.
        guestWebViewManager.setBridgeDelegate(new BaseDsBridgeDelegate() {

            @Override
            public boolean getLocation(JSONObject data, CompletionHandler handler) {
                // Without an activity the call returns true at once, before any permission or
                // provider check.
                if (getAppActivity() == null) {
                    return true;
                }

                //判断当前权限
                boolean hasPermission = PermissionsUtil.hasPermission(getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                // True if either the GPS or the network provider is enabled, so one of the two is
                // enough.
                boolean gpsEnabled = locateServiceEnabled();

                // Both conditions must hold; permission granted with location services off still
                // falls through to the flag handling below.
                if (hasPermission && gpsEnabled) {
                    //有权限时不作处理
                    return false;
                }

                //权限处理
                if (hasCallPermission) {
                    //已经请求过权限弹窗
                    hasCallPermission = false;
                    return true;
                }
                //未请求过权限弹窗时，弹窗让用户打开权限
                hasCallPermission = true;
                return false;
            }

        });

        guestWebViewManager.setOnWebViewContainerListener(new OnWebViewContainerListener() {
            @Override
            public boolean isViewVisible() {
                // The bridge asks the fragment itself whether it is visible, through the
                // support-fragment visibility state.
                return isSupportVisible();
            }
        });

        guestWebViewManager.setListener(new WebViewListener.OnWebviewLoadListener() {
            @Override
            public void onWebviewLoadStart() {

            }

            @Override
            public void onWebviewLoadDone(boolean result) {
                // Hides the loading image whether the load succeeded or failed.
                ivLoading.setVisibility(View.GONE);
            }

            @Override
            public void onWebviewProgressChanged(int newProgress) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Both overloads return false, so no URL is intercepted by this listener.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return false;
            }

            @Override
            public void showToolbar(boolean isShow) {

            }
        });


        // The URL is saved in webUrl before loading, because setStatusBar later parses this same
        // field.
        if (getArguments() != null && getArguments().containsKey(EXTRA_GUEST_URL)) {
            this.webUrl = getArguments().getString(EXTRA_GUEST_URL);
            loadUrl(this.webUrl);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_fragment_vehicle_guest;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.webview;
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Reports the click to the analytics agent, then restarts the web view manager if one was
        // created.
        return v -> {
            VdsAgent.lambdaOnClick(v);
            if (guestWebViewManager != null)
                guestWebViewManager.restart();
        };
    }

    @Override
    public WebViewManager initWebViewManager() {
        BrowserService browserService = RouterManager.getInstance().getService(BrowserService.class);
        if (browserService != null) {
            // A manager from the router's BrowserService is preferred; the empty anonymous
            // subclass below is used only when that service or its manager is missing.
            this.guestWebViewManager = browserService.getWebManager();
        }
        if (this.guestWebViewManager == null) {
            this.guestWebViewManager = new WebViewManager() {
            };
        }
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        boolean roewe = TextUtils.equals(switcherService.getBrandCode(), "1");
        String userAgent = ";Roewe";
        // Every manager, from the service or the fallback, gets the same fixed custom user agent
        // string.
        guestWebViewManager.setCustomUserAgent(userAgent);
        return guestWebViewManager;
    }

    @Override
    public ExpandWebView initWebView() {
        return expandWebView;
    }


    @Override
    public void restoreStatusBar() {
        // Status bar styling is taken from the loaded URL, not from the page content.
        setStatusBar();
    }

    private void setStatusBar() {
        if(getActivity() == null){
            return ;
        }
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        int startIndex = webUrl.indexOf("?");
        // Returns when there is no query or the URL ends with '?', so substring below always gets
        // a non-empty tail.
        if (startIndex < 0 || (startIndex == webUrl.length() - 1)) {
            return;
        }
        String regex = webUrl.substring(startIndex + 1);
        if (TextUtils.isEmpty(regex)) {
            return;
        }

        String[] values = null;
        try {
            // Pairs are separated by '&'; a query such as "a=1&b=2" yields two entries.
            values = regex.split("&");
        } catch (Exception ignored) {
        }

        if (values == null || values.length == 0) {
            return;
        }

        for (String value : values) {
            String[] kv = null;
            try {
                kv = value.split("=");
            } catch (Exception ignored) {
            }
            // Only pairs that split into exactly two parts are kept: "flag" gives one part,
            // "a=b=c" gives three, and "a=" gives one because split drops trailing empty strings,
            // so all three are skipped.
            if (kv == null || kv.length != 2) {
                //非法键值对，过滤
                continue;
            }
            // If a key repeats, the later value overwrites the earlier one.
            param.put(kv[0], kv[1]);
        }

        if (param.size() == 0) {
            return;
        }

        WebContainerAttribute.StatusBarColor statusBarColor = null;
        WebContainerAttribute.StatusBarFontColor statusBarFontColor = null;
        // valueOf needs the exact enum constant name, with matching case. Any other value leaves
        // the status bar untouched.
        try {
            if (param.containsKey("statusbarcolor")) {
                statusBarColor = WebContainerAttribute.StatusBarColor.valueOf(param.get("statusbarcolor"));
            }
            if (param.containsKey("statusbarfontcolor")) {
                statusBarFontColor = WebContainerAttribute.StatusBarFontColor.valueOf(param.get("statusbarfontcolor"));
            }
        } catch (IllegalArgumentException ignored) {
            return;
        }

        // Both keys must be present and valid; one without the other leaves the status bar
        // unchanged.
        if (statusBarColor == null || statusBarFontColor == null) {
            return;
        }

        ImmersionBar immersionBar = ImmersionBar.with(getActivity());
        // Transparent draws content under the status bar; any other colour fills the bar and keeps
        // content below it.
        if (statusBarColor == WebContainerAttribute.StatusBarColor.transparent) {
            immersionBar.transparentStatusBar().fitsSystemWindows(false);
        } else {
            // For example statusbarcolor=black sets Color.BLACK; every other non-transparent
            // constant falls to Color.WHITE.
            immersionBar.statusBarColorInt(statusBarColor == WebContainerAttribute.StatusBarColor.black ? Color.BLACK : Color.WHITE).fitsSystemWindows(true);
        }
        // Dark icons are chosen only when the font colour is black, e.g. statusbarfontcolor=black
        // gives dark font; any other constant gives light font.
        immersionBar.statusBarDarkFont(statusBarFontColor == WebContainerAttribute.StatusBarFontColor.black)
                .init();
    }


    @Override
    public void showTitleBar(boolean show) {
    }

    @Override
    public void showClose(boolean show) {
    }

    private boolean locateServiceEnabled() {
	//获取GPS/NETWORK_PROVIDER开关状态
        Activity activity = getAppActivity();
        if (activity != null) {
            // Returns false when there is no activity or no LocationManager, so both cases count
            // as location services off.
            LocationManager locationManager = (LocationManager) getAppActivity().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                return gps || network;
            }
            return false;
        }
        return false;
    }
}

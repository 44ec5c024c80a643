/*
 * Wraps a WebViewManager so a screen can set up a web view, load pages and forward lifecycle and
 * back-key events through one object. setup must run first, because every other call does nothing
 * until the manager exists. Messages from H5 go through a bridge delegate that reads the JSON
 * "message" field, parses it into SocialSendMsgCallBackViewData and hands it to a BridgeListener.
 * Registered result callbacks are only stored and returned here.
 */
package com.alnetor.social.platform.ui.proxy.webview;

import android.app.Activity;
import android.view.KeyEvent;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.kit.webview.CompletionHandler;
import com.rm.kit.webview.ExpandWebView;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.BrowserService;
import com.rm.lib.webview.BaseDsBridgeDelegate;
import com.rm.lib.webview.IActivityResultCallback;
import com.rm.lib.webview.ISupportWebViewContainer;
import com.rm.lib.webview.WebViewManager;
import com.welreria.social.model.vo.SocialSendMsgCallBackViewData;

import java.util.ArrayList;

import org.json.JSONObject;

public class WebViewManagerProxy {

    /**
     * Null until setup runs, which is why each delegating method checks it first.
     */
    private WebViewManager mWebViewManager;
    /**
     * Created lazily by the first registerResultCallback, so getCallbacks returns null until then;
     * duplicate callbacks are kept.
     */
    private ArrayList<IActivityResultCallback> mCallbacks;

    public WebViewManager getWebViewManager() {
        return mWebViewManager;
    }

    public ArrayList<IActivityResultCallback> getCallbacks() {
        return mCallbacks;
    }

    public void setup(ISupportWebViewContainer supportWebViewContainer,
                      ExpandWebView expandWebView,
                      BridgeListener bridgeListener) {
        // Each setup call replaces the field with whatever initWebViewManager returns.
        mWebViewManager = initWebViewManager();
        if (null != mWebViewManager) {
            // The container is attached only when a web view is given; a null
            // supportWebViewContainer is still passed through.
            if (null != expandWebView) {
                mWebViewManager.setWebViewContainer(supportWebViewContainer, expandWebView);
            }

            if (null != bridgeListener) {
                mWebViewManager.setBridgeDelegate(new BaseDsBridgeDelegate() {
                    @Override
                    public boolean sendMessageToNative(JSONObject msg, CompletionHandler<Object> handler) {
                        // The "message" field must hold a JSON string, e.g. {"message":"{...}"} is
                        // parsed into the bean; a missing field or a parse giving null returns
                        // false without reaching the listener.
                        if (msg.has("message")) {
                            String msgUrl = msg.optString("message");
                            SocialSendMsgCallBackViewData sendMsgCallbackBean = GsonUtils.fromJson(msgUrl, SocialSendMsgCallBackViewData.class);
                            if (null == sendMsgCallbackBean)
                                return false;
                            else {
                                return bridgeListener.sendMessageToNative(sendMsgCallbackBean, handler);
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }

    public WebViewManager initWebViewManager() {
        WebViewManager webViewManager = null;
        // A manager from the routed BrowserService is preferred; without that service an anonymous
        // subclass with default behaviour is used, so the result is never null.
        BrowserService browserService = RouterManager.getInstance().getService(BrowserService.class);
        if (null != browserService) {
            webViewManager = browserService.getWebManager();
        } else {
            webViewManager = new WebViewManager() {};
        }
        // Both sources get the same fixed custom user agent.
        webViewManager.setCustomUserAgent(";Roewe");
        return webViewManager;
    }


    /**
     * 加载Url
     */
    public void loadUrl(String url) {
        if (null != mWebViewManager) {
            mWebViewManager.loadUrl(url);
        }
    }

    public void registerResultCallback(IActivityResultCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new ArrayList<>();
        }
        mCallbacks.add(callback);
    }

    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        // Back is consumed in order: leave full screen first, then go back in web history; false
        // lets the activity handle back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebViewManager != null) {
                if (mWebViewManager.isFullScreen()) {
                    mWebViewManager.hideFullView(activity);
                    return true;
                } else if (mWebViewManager.canGoback()) {
                    mWebViewManager.goBack();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each lifecycle method forwards to the manager and is skipped when setup has not run.
     */
    public void onResume() {
        if (null != mWebViewManager) {
            mWebViewManager.onResume();
        }
    }

    public void onPause() {
        if (null != mWebViewManager) {
            mWebViewManager.onPause();
        }
    }

    public void onDestroy() {
        if (null != mWebViewManager) {
            mWebViewManager.onDestroy();
        }
    }

    /**
     * Its return value becomes the bridge delegate's return value.
     */
    public interface BridgeListener {
        /**
         * 接收H5发送的通知
         */
        boolean sendMessageToNative(SocialSendMsgCallBackViewData bean, CompletionHandler<Object> handler);
    }
}

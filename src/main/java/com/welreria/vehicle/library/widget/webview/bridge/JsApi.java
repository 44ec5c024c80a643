/*
 * Passes each named call from an H5 page to a single JsBridgeDelegate, and answers the call itself
 * when it cannot. ExpandWebView's bridge finds these public methods by name, with the parameters
 * (JSONObject, CompletionHandler), so renaming a method changes the name the page has to call.
 * Each forwarding method first checks for a delegate. It then either hands the page's object and
 * the handler to the delegate, which from then on owns answering the handler, or answers through
 * unsupported. statistics, addressList and shareComplete never reach the delegate.
 */
package com.welreria.vehicle.library.widget.webview.bridge;

import android.webkit.JavascriptInterface;

import com.welreria.vehicle.library.widget.webview.core.CompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The calls a vehicle H5 page may make to the app. Each call goes to the page's JsBridgeDelegate;
 * a call the delegate has no method for, or any call without a delegate, is answered that it is
 * not supported here. Containers override the calls they handle themselves.
 */
public class JsApi {

    /**
     * Null until addJsBridgeDelegate is called, and while it is null every call is answered as
     * unsupported. Each call reads it on the thread WebView uses for JavaScript interface calls,
     * not on the main thread.
     */
    private JsBridgeDelegate jsBridgeDelegate;

    /**
     * Replaces any earlier delegate rather than adding a second one; passing null sends every call
     * back to unsupported.
     */
    public void addJsBridgeDelegate(JsBridgeDelegate delegate) {
        this.jsBridgeDelegate = delegate;
    }

    /**
     * The answer to a call nobody handled: {"success":false,"message":"not supported"}.
     */
    protected void unsupported(CompletionHandler handler) {
        // Without a handler there is nobody to answer, so the call ends silently.
        if (handler == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("success", false);
            result.put("message", "not supported");
        } catch (JSONException e) {
            // put with a non-null key and a plain value does not fail
        }
        // With the bridge's CallbackHandler, complete is the final answer, and the page's callback
        // is deleted after it runs.
        handler.complete(result.toString());
    }

    @JavascriptInterface
    public void getToken(JSONObject object, CompletionHandler handler) throws JSONException {
        if (jsBridgeDelegate != null) {
            // The token call takes no arguments, so the page's object is dropped and only the
            // handler goes on; getUserId, getNickName and getUserInfo do the same.
            jsBridgeDelegate.webviewGetToken(handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void openWebView(JSONObject object, CompletionHandler handler) throws JSONException {
        if (jsBridgeDelegate != null) {
            // The delegate must answer the handler itself, because the page keeps its callback
            // waiting until it does.
            jsBridgeDelegate.webviewOpen(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void closeWebView(JSONObject object, CompletionHandler handler) throws JSONException {
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewClose(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void serviceError(JSONObject object, CompletionHandler handler) throws JSONException {
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewServiceError(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void share(JSONObject object, CompletionHandler handler) throws JSONException {
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewShare(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void pay(JSONObject object, CompletionHandler handler) throws JSONException {
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewGoToPay(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void statistics(JSONObject object, CompletionHandler handler) throws JSONException {
        // Always answered as unsupported, whether or not a delegate is set.
        unsupported(handler);
    }

    @JavascriptInterface
    public void getLocation(JSONObject object, CompletionHandler handler) throws JSONException {
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewGetLocation(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void copy(JSONObject object, CompletionHandler handler) throws JSONException {
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewCopy(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void scan(JSONObject object, CompletionHandler handler) throws JSONException {
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewScan(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void openStore(JSONObject object, CompletionHandler handler) throws JSONException {
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewStoreDetail(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void checkBill(JSONObject object, CompletionHandler handler) throws JSONException {
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewCheckBill(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void addressList(JSONObject object, CompletionHandler handler) {
        // Like statistics, it is never forwarded, so the page gets the unsupported answer unless a
        // subclass overrides this method.
        unsupported(handler);
    }

    @JavascriptInterface
    public void navigateToAddress(JSONObject object, CompletionHandler handler) {
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewNaviToAddress(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void appointment(JSONObject object, CompletionHandler handler) {
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewAppointment(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void viewOrderDetails(JSONObject object, CompletionHandler handler) {
        if (jsBridgeDelegate != null) {
            // Order detail goes to webviewOrderDetail, a different delegate method from
            // checkBill's webviewCheckBill.
            jsBridgeDelegate.webviewOrderDetail(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void sendMessageToNative(JSONObject object, CompletionHandler handler) {
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewSendMessageToNative(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void jumpToNativePage(JSONObject object, CompletionHandler handler) {
        if (jsBridgeDelegate != null) {
            // The page's object is passed through unchanged, so the delegate alone decides which
            // native page the fields select.
            jsBridgeDelegate.webviewJumpToNativePage(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void getUserId(JSONObject object, CompletionHandler handler) throws JSONException {
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewGetUserId(handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void getNickName(JSONObject object, CompletionHandler handler) throws JSONException {
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewGetNickName(handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void getUserInfo(JSONObject object, CompletionHandler handler) throws JSONException {
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewGetUserInfo(handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void shareComplete(JSONObject object, CompletionHandler handler) throws JSONException {
        // Never forwarded, unlike share, which goes to webviewShare.
        unsupported(handler);
    }

    @JavascriptInterface
    public void networkStatus(JSONObject object, CompletionHandler handler) {
        // The delegate answers with the network status through the handler; this class adds
        // nothing to the page's object.
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewRequestNetworkStatus(object, handler);
        } else {
            unsupported(handler);
        }
    }

    @JavascriptInterface
    public void openWebViewWithTitle(JSONObject object, CompletionHandler handler) throws JSONException {
        // Goes to the same webviewOpen as openWebView, so the delegate can tell the two apart only
        // by the fields in the object.
        if (jsBridgeDelegate != null) {
            jsBridgeDelegate.webviewOpen(object, handler);
        } else {
            unsupported(handler);
        }
    }
}

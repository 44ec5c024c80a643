/*
 * Bridges JavaScript calls from a WebView into native code. Each named bridge method first offers
 * the call to an optional BaseDsBridgeDelegate. It falls back to the inherited JsApi behavior only
 * when that delegate is absent or returns false. callNative adds a generic route that finds a
 * delegate method by name at run time, so pages can reach native handlers that have no fixed entry
 * here. The delegate is set through addDsBridgeDelegate and read on every call; before that, the
 * named methods behave exactly like JsApi and callNative only logs an error.
 */
package com.rm.lib.webview;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.kit.jsbridge.JsApi;
import com.rm.kit.webview.CompletionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsApi扩展类
 */
public class BaseDsApi extends JsApi {

    private static final String TAG = "BaseDsApi";

    /**
     * Single delegate consulted by every bridge method; null until addDsBridgeDelegate runs.
     * Further handlers are reached through the delegate's own child chain, not by holding several
     * here.
     */
    private BaseDsBridgeDelegate mBaseDsBridgeDelegate;

    // Looks up the named method on the delegate by reflection and invokes it
    @JavascriptInterface
    public void callNative(String call, JSONObject data, CompletionHandler handler) {
        // instanceof is false for null, so a missing payload is logged through String.valueOf; for
        // example, call "share" with null data logs "call=share, null".
        Log.i(TAG, "call=" + call + ", " + (data instanceof JSONObject ? NBSJSONObjectInstrumentation.toString( data) : String.valueOf(data)));
        // getDeclaredMethod matches these types exactly after erasure, so the target must be
        // declared as (JSONObject, CompletionHandler); a method taking a subtype or an extra
        // argument is not found.
        Class<?>[] parameterTypes = { JSONObject.class, CompletionHandler.class };
        if (mBaseDsBridgeDelegate == null) {
            Log.e(TAG, "BaseDsBridgeDelegate instance is null");
            return;
        }
        // The lookup uses the delegate's runtime class only: getDeclaredMethod ignores inherited
        // methods, including the defaults in BaseDsBridgeDelegate, and child delegates are never
        // searched. For call "scan", only a scan(JSONObject, CompletionHandler) written in that
        // concrete class is invoked.
        Class<?> clazz = mBaseDsBridgeDelegate.getClass();
        try {
            Method declaredMethod = clazz.getDeclaredMethod(call, parameterTypes);
            declaredMethod.invoke(mBaseDsBridgeDelegate, data, handler);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier delegate; the new one applies to every call made after this point.
     */
    public void addDsBridgeDelegate(BaseDsBridgeDelegate baseDsBridgeDelegate) {
        mBaseDsBridgeDelegate = baseDsBridgeDelegate;
    }

    @Override
    @JavascriptInterface
    public void getToken(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        // The delegate gets first refusal. The && short-circuits, so a null delegate goes straight
        // to JsApi, and a true return stops here so the superclass default never runs. A false
        // return, for example when no delegate in the chain overrides getToken, falls through to
        // super.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getToken(msg, handler)) {
            return;
        }
        super.getToken(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void openWebView(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        // Same first-refusal pattern as each override below. A delegate that answers through the
        // handler should return true, otherwise JsApi's openWebView also runs for the same call.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.openWebView(msg, handler)) {
            return;
        }
        super.openWebView(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void closeWebView(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.closeWebView(msg, handler)) {
            return;
        }
        super.closeWebView(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void serviceError(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.serviceError(msg, handler)) {
            return;
        }
        super.serviceError(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void share(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.share(msg, handler)) {
            return;
        }
        super.share(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void pay(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.pay(msg, handler)) {
            return;
        }
        super.pay(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void statistics(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.statistics(msg, handler)) {
            return;
        }
        super.statistics(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void getLocation(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getLocation(msg, handler)) {
            return;
        }
        super.getLocation(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void copy(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.copy(msg, handler)) {
            return;
        }
        super.copy(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void scan(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.scan(msg, handler)) {
            return;
        }
        super.scan(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void openStore(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.openStore(msg, handler)) {
            return;
        }
        super.openStore(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void checkBill(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.checkBill(msg, handler)) {
            return;
        }
        super.checkBill(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void addressList(JSONObject msg, CompletionHandler<Object> handler) {
        // This and the next five overrides declare no checked JSONException, unlike getToken
        // through checkBill, so code added to them cannot throw it unchecked-free.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.addressList(msg, handler)) {
            return;
        }
        super.addressList(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void navigateToAddress(JSONObject msg, CompletionHandler<Object> handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.navigateToAddress(msg, handler)) {
            return;
        }
        super.navigateToAddress(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void appointment(JSONObject msg, CompletionHandler<Object> handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.appointment(msg, handler)) {
            return;
        }
        super.appointment(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void viewOrderDetails(JSONObject msg, CompletionHandler<Object> handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.viewOrderDetails(msg, handler)) {
            return;
        }
        super.viewOrderDetails(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void sendMessageToNative(JSONObject msg, CompletionHandler<Object> handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.sendMessageToNative(msg, handler)) {
            return;
        }
        super.sendMessageToNative(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void jumpToNativePage(JSONObject msg, CompletionHandler<Object> handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.jumpToNativePage(msg, handler)) {
            return;
        }
        super.jumpToNativePage(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void getUserId(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getUserId(msg, handler)) {
            return;
        }
        super.getUserId(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void getNickName(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getNickName(msg, handler)) {
            return;
        }
        super.getNickName(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void getUserInfo(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getUserInfo(msg, handler)) {
            return;
        }
        super.getUserInfo(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void shareComplete(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.shareComplete(msg, handler)) {
            return;
        }
        super.shareComplete(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void networkStatus(JSONObject msg, CompletionHandler<Object> handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.networkStatus(msg, handler)) {
            return;
        }
        super.networkStatus(msg, handler);
    }

    @Override
    @JavascriptInterface
    public void openWebViewWithTitle(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.openWebViewWithTitle(msg, handler)) {
            return;
        }
        super.openWebViewWithTitle(msg, handler);
    }

    /**
     * Not an override of JsApi and not routed through the delegate. It is exposed to JavaScript
     * with an empty body, so a call has no effect and the handler is never invoked.
     */
    @JavascriptInterface
    public void disableBounce(JSONObject msg, CompletionHandler<Object> handler) {}
}

/*
 * Routes calls from web content to native code, letting an optional delegate take each call before
 * the inherited JsApi handling runs. Each named bridge method asks the delegate first; a true
 * result ends the call, while false or no delegate sends it on to the JsApi version of the same
 * method. callNative covers calls with no named method of their own: it finds a delegate method by
 * name through reflection and never falls back to JsApi. There is one delegate at a time. It is
 * set with addDsBridgeDelegate and must be in place before calls arrive if it is to see them.
 */
package com.welreria.vehicle.library.widget.webview;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.welreria.vehicle.library.widget.webview.bridge.JsApi;
import com.welreria.vehicle.library.widget.webview.core.CompletionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseDsApi extends JsApi{

    private static final String TAG = "BaseDsApi";

    /**
     * Stays null until addDsBridgeDelegate runs. While it is null, every named method goes
     * straight to JsApi, and callNative logs an error and returns without touching the handler.
     */
    private BaseDsBridgeDelegate mBaseDsBridgeDelegate;

    // Looks up the delegate method named by the call and invokes it with the call's data and handler
    @JavascriptInterface
    public void callNative(String call, JSONObject data, CompletionHandler completionHandler) {
        Log.i(TAG, "call=" + call + ", " + data.toString());

        // The lookup finds only methods whose parameters are exactly (JSONObject,
        // CompletionHandler). A delegate method with any other signature counts as missing.
        Class[] paramTypeArgs = new Class[]{JSONObject.class, CompletionHandler.class};
        if (mBaseDsBridgeDelegate == null) {
            Log.e(TAG, "BaseDsBridgeDelegate instance is null");
            return;
        }
        try {
            // getDeclaredMethod searches only the delegate's own runtime class, so methods
            // inherited from a superclass are not found. For example, call "openCamera" resolves
            // only if that class itself declares openCamera(JSONObject, CompletionHandler). An
            // unknown name throws NoSuchMethodException, and the handler is never completed from
            // here.
            Method method = mBaseDsBridgeDelegate.getClass().getDeclaredMethod(call, paramTypeArgs);
            // Whatever the invoked method returns is discarded. Unlike the named methods below,
            // there is no true/false handoff to JsApi. An exception thrown inside the delegate
            // method arrives here wrapped in InvocationTargetException.
            method.invoke(mBaseDsBridgeDelegate, data, completionHandler);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            // Lookup, access and invocation failures are only printed. Nothing is sent back
            // through the handler, so the caller gets no error reply.
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier delegate. Passing null restores pure JsApi behaviour for the named
     * methods and makes callNative a logged no-op.
     */
    public void addDsBridgeDelegate(BaseDsBridgeDelegate baseDsBridgeDelegate) {
        mBaseDsBridgeDelegate = baseDsBridgeDelegate;
    }



    @JavascriptInterface
    public void disableBounce(JSONObject object, CompletionHandler handler) {
    }

    @Override
    @JavascriptInterface
    public void getToken(JSONObject object, CompletionHandler handler) throws JSONException {
        // The && short-circuits, so the delegate is consulted only when one is set. When it
        // returns true, it has taken the call and is responsible for completing the handler. For
        // example, if the delegate returns false for getToken, super.getToken runs with the same
        // object and handler. The same pattern repeats in every override below.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getToken(object, handler)) {
            return;
        }
        // This fallback runs when there is no delegate or when the delegate declined the call.
        // JsApi then handles it with the original arguments.
        super.getToken(object, handler);

    }

    @Override
    @JavascriptInterface
    public void openWebView(JSONObject object, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.openWebView(object, handler)) {
            return;
        }
        super.openWebView(object, handler);
    }

    @Override
    @JavascriptInterface
    public void closeWebView(JSONObject object, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.closeWebView(object, handler)) {
            return;
        }
        super.closeWebView(object, handler);
    }

    @Override
    @JavascriptInterface
    public void serviceError(JSONObject object, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.serviceError(object, handler)) {
            return;
        }
        super.serviceError(object, handler);
    }

    @Override
    @JavascriptInterface
    public void share(JSONObject object, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.share(object, handler)) {
            return;
        }
        super.share(object, handler);
    }

    @Override
    @JavascriptInterface
    public void pay(JSONObject object, CompletionHandler handler) throws JSONException {
        // A pay call goes to JsApi only when the delegate returns false or is absent, so a
        // delegate that returns true must finish the payment reply itself.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.pay(object, handler)) {
            return;
        }
        super.pay(object, handler);
    }

    @Override
    @JavascriptInterface
    public void statistics(JSONObject object, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.statistics(object, handler)) {
            return;
        }
        super.statistics(object, handler);
    }

    @Override
    @JavascriptInterface
    public void getLocation(JSONObject object, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getLocation(object, handler)) {
            return;
        }
        super.getLocation(object, handler);
    }

    @Override
    @JavascriptInterface
    public void copy(JSONObject object, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.copy(object, handler)) {
            return;
        }
        super.copy(object, handler);
    }

    @Override
    @JavascriptInterface
    public void scan(JSONObject object, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.scan(object, handler)) {
            return;
        }
        super.scan(object, handler);
    }

    @Override
    @JavascriptInterface
    public void openStore(JSONObject object, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.openStore(object, handler)) {
            return;
        }
        super.openStore(object, handler);
    }

    @Override
    @JavascriptInterface
    public void checkBill(JSONObject object, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.checkBill(object, handler)) {
            return;
        }
        super.checkBill(object, handler);
    }


    /**
     * Unlike the methods above, this one declares no JSONException. That can only compile if both
     * the delegate's addressList and JsApi's addressList throw no checked JSONException.
     */
    @Override
    @JavascriptInterface
    public void addressList(JSONObject object, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.addressList(object, handler)) {
            return;
        }
        super.addressList(object, handler);
    }

    @Override
    @JavascriptInterface
    public void navigateToAddress(JSONObject object, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.navigateToAddress(object, handler)) {
            return;
        }
        super.navigateToAddress(object, handler);
    }

    @Override
    @JavascriptInterface
    public void appointment(JSONObject object, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.appointment(object, handler)) {
            return;
        }
        super.appointment(object, handler);
    }

    @Override
    @JavascriptInterface
    public void viewOrderDetails(JSONObject object, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.viewOrderDetails(object, handler)) {
            return;
        }
        super.viewOrderDetails(object, handler);
    }

    @Override
    @JavascriptInterface
    public void sendMessageToNative(JSONObject object, CompletionHandler handler) {
        // The delegate's sendMessageToNative is a separate hook from callNative. It is called
        // directly with a boolean result, not found by name through reflection.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.sendMessageToNative(object, handler)) {
            return;
        }
        super.sendMessageToNative(object, handler);
    }

    @Override
    @JavascriptInterface
    public void jumpToNativePage(JSONObject object, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.jumpToNativePage(object, handler)) {
            return;
        }
        super.jumpToNativePage(object, handler);
    }

    @Override
    @JavascriptInterface
    public void getUserId(JSONObject object, CompletionHandler handler) throws JSONException {
        // Each user-data getter has its own delegate hook. Overriding getUserId in the delegate
        // does not change how getNickName or getUserInfo are answered.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getUserId(object, handler)) {
            return;
        }
        super.getUserId(object, handler);
    }

    @Override
    @JavascriptInterface
    public void getNickName(JSONObject object, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getNickName(object, handler)) {
            return;
        }
        super.getNickName(object, handler);
    }

    @Override
    @JavascriptInterface
    public void getUserInfo(JSONObject object, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getUserInfo(object, handler)) {
            return;
        }
        super.getUserInfo(object, handler);
    }

    @Override
    @JavascriptInterface
    public void shareComplete(JSONObject object, CompletionHandler handler) throws JSONException {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.shareComplete(object, handler)) {
            return;
        }
        super.shareComplete(object, handler);
    }

    /**
     * networkStatus, like addressList, declares no JSONException, so neither of the methods it
     * calls may throw one.
     */
    @Override
    @JavascriptInterface
    public void networkStatus(JSONObject object, CompletionHandler handler) {
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.networkStatus(object, handler)) {
            return;
        }
        super.networkStatus(object, handler);
    }

    @Override
    @JavascriptInterface
    public void openWebViewWithTitle(JSONObject object, CompletionHandler handler) throws JSONException {
        // openWebViewWithTitle has a delegate hook separate from openWebView. A delegate that only
        // takes openWebView leaves titled requests to JsApi.
        if (mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.openWebViewWithTitle(object, handler)) {
            return;
        }
        super.openWebViewWithTitle(object, handler);
    }
}

/*
 * Every bridge call except three follows the same route: if mDelegates is empty, answer with
 * unsupported(); otherwise call the matching delegate method on each entry, in list order, with
 * the same msg and handler. When delegates exist, JsApi never completes the handler itself, so
 * answering is left entirely to them. statistics, addressList and shareComplete never reach a
 * delegate. openWebView and openWebViewWithTitle share webviewOpen. The only state shared across
 * calls is mDelegates, which may be added to at any time.
 */
package com.rm.kit.jsbridge;

import android.webkit.JavascriptInterface;

import com.rm.kit.webview.CompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The methods a web page can call on the app through ExpandWebView (window._dsbridge): each takes
 * the page's arguments and a handler that answers the page. By default a call is handed to the
 * JsBridgeDelegates added here; a call no delegate takes (or when none is added) is answered
 * {"success":false,"message":"not supported"}. Subclasses override single calls.
 */
public class JsApi {

    /**
     * Copy-on-write, so a delegate added while a bridge call is looping does not disturb that
     * loop; each for-each walks the snapshot taken when it started.
     */
    private final List<JsBridgeDelegate> mDelegates = new CopyOnWriteArrayList<>();

    /**
     * Calls are handed to every added delegate, in the order added.
     */
    public void addJsBridgeDelegate(JsBridgeDelegate delegate) {
        // Null is dropped, so the loops never meet a null entry. Adding the same delegate twice
        // keeps both entries, and it is then called twice for each bridge call.
        if (delegate != null) {
            mDelegates.add(delegate);
        }
    }

    /**
     * Answers a call nobody handles, so the page's callback still runs.
     */
    protected void unsupported(CompletionHandler<Object> handler) {
        // Without a handler the page cannot be answered, so this returns quietly instead of
        // failing.
        if (handler == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("success", false);
            result.put("message", "not supported");
        } catch (JSONException e) {
            // not thrown for a plain key and value
        }
        // The handler is given the serialized string, not the JSONObject itself.
        handler.complete(result.toString());
    }

    /**
     * getToken ignores msg and passes only the handler to each delegate.
     */
    @JavascriptInterface
    public void getToken(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        // An empty list is the only case answered here. Once any delegate is registered, every
        // delegate receives the call, and sending the answer is up to them.
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        // Every delegate gets the same handler, so with two delegates, both may complete it.
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewGetToken(handler);
        }
    }

    /**
     * Uses webviewOpen, like openWebViewWithTitle, so a delegate can only tell the two calls apart
     * by the fields in msg.
     */
    @JavascriptInterface
    public void openWebView(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewOpen(msg, handler);
        }
    }

    /**
     * Same routing as the calls above: the page's msg is handed on unchanged.
     */
    @JavascriptInterface
    public void closeWebView(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewClose(msg, handler);
        }
    }

    @JavascriptInterface
    public void serviceError(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewServiceError(msg, handler);
        }
    }

    @JavascriptInterface
    public void share(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewShare(msg, handler);
        }
    }

    /**
     * The page calls pay, but the delegate method is webviewGoToPay.
     */
    @JavascriptInterface
    public void pay(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewGoToPay(msg, handler);
        }
    }

    /**
     * Always answered as unsupported, even when delegates are added. JsBridgeDelegate has no
     * method for it, so only a subclass overriding this can handle it.
     */
    @JavascriptInterface
    public void statistics(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        unsupported(handler);
    }

    @JavascriptInterface
    public void getLocation(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewGetLocation(msg, handler);
        }
    }

    @JavascriptInterface
    public void copy(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewCopy(msg, handler);
        }
    }

    @JavascriptInterface
    public void scan(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewScan(msg, handler);
        }
    }

    /**
     * openStore goes to webviewStoreDetail.
     */
    @JavascriptInterface
    public void openStore(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewStoreDetail(msg, handler);
        }
    }

    @JavascriptInterface
    public void checkBill(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewCheckBill(msg, handler);
        }
    }

    /**
     * Gives the same fixed answer as statistics. It is declared without throws JSONException, so
     * an override here cannot throw it either.
     */
    @JavascriptInterface
    public void addressList(JSONObject msg, CompletionHandler<Object> handler) {
        unsupported(handler);
    }

    /**
     * Maps to webviewNaviToAddress; delegates read the page's fields straight from msg.
     */
    @JavascriptInterface
    public void navigateToAddress(JSONObject msg, CompletionHandler<Object> handler) {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewNaviToAddress(msg, handler);
        }
    }

    @JavascriptInterface
    public void appointment(JSONObject msg, CompletionHandler<Object> handler) {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewAppointment(msg, handler);
        }
    }

    /**
     * viewOrderDetails goes to webviewOrderDetail.
     */
    @JavascriptInterface
    public void viewOrderDetails(JSONObject msg, CompletionHandler<Object> handler) {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewOrderDetail(msg, handler);
        }
    }

    @JavascriptInterface
    public void sendMessageToNative(JSONObject msg, CompletionHandler<Object> handler) {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewSendMessageToNative(msg, handler);
        }
    }

    @JavascriptInterface
    public void jumpToNativePage(JSONObject msg, CompletionHandler<Object> handler) {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewJumpToNativePage(msg, handler);
        }
    }

    /**
     * As with getToken, msg is dropped and only the handler reaches the delegates.
     */
    @JavascriptInterface
    public void getUserId(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewGetUserId(handler);
        }
    }

    @JavascriptInterface
    public void getNickName(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewGetNickName(handler);
        }
    }

    /**
     * getUserInfo, like getNickName, forwards only the handler.
     */
    @JavascriptInterface
    public void getUserInfo(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewGetUserInfo(handler);
        }
    }

    /**
     * Always answered as unsupported, while share above is handed to the delegates.
     */
    @JavascriptInterface
    public void shareComplete(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        unsupported(handler);
    }

    /**
     * networkStatus goes to webviewRequestNetworkStatus, with msg passed through.
     */
    @JavascriptInterface
    public void networkStatus(JSONObject msg, CompletionHandler<Object> handler) {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewRequestNetworkStatus(msg, handler);
        }
    }

    /**
     * Delegated exactly like openWebView, to the same delegate method.
     */
    @JavascriptInterface
    public void openWebViewWithTitle(JSONObject msg, CompletionHandler<Object> handler) throws JSONException {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewOpen(msg, handler);
        }
    }

    /**
     * Last routed call; it maps to webviewContact.
     */
    @JavascriptInterface
    public void contact(JSONObject msg, CompletionHandler<Object> handler) {
        if (mDelegates.isEmpty()) {
            unsupported(handler);
            return;
        }
        for (JsBridgeDelegate delegate : mDelegates) {
            delegate.webviewContact(msg, handler);
        }
    }
}

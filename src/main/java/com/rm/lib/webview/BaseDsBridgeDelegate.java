/*
 * Forms a singly linked chain of bridge handlers. Every method returns true when some delegate in
 * the chain handled the call and false otherwise, which BaseDsApi uses to decide whether to fall
 * back to JsApi. Each default simply forwards to the child, so a subclass overrides only the calls
 * it handles and inherits forwarding for the rest. With no child, every default returns false.
 */
package com.rm.lib.webview;

import com.rm.kit.webview.CompletionHandler;

import org.json.JSONObject;

/**
 * ds bridge delegate 类
 * 可扩展更多的桥接方法
 */
public abstract class BaseDsBridgeDelegate {

    /**
     * Next delegate in the chain, or null at the tail. The chain must not loop back to an earlier
     * delegate, since forwarding would then recurse without end.
     */
    private BaseDsBridgeDelegate childDelegate;

    /**
     * Declared final, so subclasses cannot alter how links are made. Replacing the child drops the
     * whole tail that hung from the old one.
     */
    public final void setChildBridgeDelegate(BaseDsBridgeDelegate dsBridgeDelegate) {
        childDelegate = dsBridgeDelegate;
    }

    public boolean sendMessageToNative(JSONObject msg, CompletionHandler<Object> handler) {
        // Every method here follows the same pattern: an override that returns true ends the
        // chain, and one that returns false without calling super skips the child. Example: top
        // delegate A has child B, and only B overrides share to return true. A.share forwards to B
        // and gets true, so BaseDsApi skips JsApi's share.
        return childDelegate != null && childDelegate.sendMessageToNative(msg, handler);
    }

    public boolean jumpToNativePage(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.jumpToNativePage(msg, handler);
    }

    public boolean viewOrderDetails(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.viewOrderDetails(msg, handler);
    }

    public boolean appointment(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.appointment(msg, handler);
    }

    public boolean navigateToAddress(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.navigateToAddress(msg, handler);
    }

    public boolean addressList(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.addressList(msg, handler);
    }

    public boolean checkBill(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.checkBill(msg, handler);
    }

    public boolean getToken(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.getToken(msg, handler);
    }

    public boolean openWebView(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.openWebView(msg, handler);
    }

    public boolean closeWebView(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.closeWebView(msg, handler);
    }

    public boolean serviceError(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.serviceError(msg, handler);
    }

    public boolean share(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.share(msg, handler);
    }

    public boolean pay(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.pay(msg, handler);
    }

    public boolean statistics(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.statistics(msg, handler);
    }

    public boolean getLocation(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.getLocation(msg, handler);
    }

    public boolean copy(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.copy(msg, handler);
    }

    public boolean scan(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.scan(msg, handler);
    }

    public boolean openStore(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.openStore(msg, handler);
    }

    public boolean getUserId(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.getUserId(msg, handler);
    }

    public boolean getUserInfo(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.getUserInfo(msg, handler);
    }

    public boolean getNickName(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.getNickName(msg, handler);
    }

    public boolean shareComplete(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.shareComplete(msg, handler);
    }

    public boolean networkStatus(JSONObject msg, CompletionHandler<Object> handler) {
        return childDelegate != null && childDelegate.networkStatus(msg, handler);
    }

    public boolean openWebViewWithTitle(JSONObject msg, CompletionHandler<Object> handler) {
        // Last forwarding method. A new bridge call needs a method here and a matching override in
        // BaseDsApi; otherwise only the reflective callNative route, which sees the top delegate's
        // own class, can reach it.
        return childDelegate != null && childDelegate.openWebViewWithTitle(msg, handler);
    }
}

/*
 * Routes calls from the JavaScript bridge, each a JSON argument plus a CompletionHandler, down a
 * chain of delegates of this same type. A subclass overrides the methods it handles. Any method it
 * leaves alone falls through to the child set with setChildBridgeDelegate, and so on down the
 * chain. A method returns false when the chain ends with no child, so true means some delegate
 * further down claimed the call.
 */
package com.welreria.vehicle.library.widget.webview;

import com.welreria.vehicle.library.widget.webview.core.CompletionHandler;

import org.json.JSONObject;

/**
 * @describe 通过jsb做桥接，派生类实现具体逻辑
 */
public abstract class BaseDsBridgeDelegate {

    /**
     * Next delegate in the chain. It stays null until setChildBridgeDelegate is called, and while
     * it is null every method not overridden returns false.
     */
    private BaseDsBridgeDelegate childDelegate;

    /**
     * Final, so subclasses cannot change how the chain is linked. Calling it again replaces the
     * previous child rather than adding another, and passing null ends the chain here.
     */
    public final void setChildBridgeDelegate(BaseDsBridgeDelegate childBridgeDelegate) {
        this.childDelegate = childBridgeDelegate;
    }

    /**
     * Every method below follows this pattern. The && short-circuits on a null child, so the
     * handler is not passed on and false is returned; otherwise the child's own result is returned
     * unchanged, and that result may in turn come from the child's child.
     */
    public boolean sendMessageToNative(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.sendMessageToNative(arg, handler);
    }

    public boolean jumpToNativePage(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.jumpToNativePage(arg, handler);
    }

    public boolean viewOrderDetails(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.viewOrderDetails(arg, handler);
    }

    public boolean appointment(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.appointment(arg, handler);
    }

    public boolean navigateToAddress(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.navigateToAddress(arg, handler);
    }

    public boolean addressList(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.addressList(arg, handler);
    }

    public boolean checkBill(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.checkBill(arg, handler);
    }

    public boolean getToken(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.getToken(arg, handler);
    }

    public boolean openWebView(JSONObject arg, CompletionHandler handler){
        return childDelegate != null && childDelegate.openWebView(arg, handler);
    }

    public boolean closeWebView(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.closeWebView(arg, handler);
    }

    public boolean serviceError(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.serviceError(arg, handler);
    }

    public boolean share(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.share(arg, handler);
    }

    public boolean pay(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.pay(arg, handler);
    }

    public boolean statistics(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.statistics(arg, handler);
    }

    public boolean getLocation(JSONObject arg, CompletionHandler handler){
        return childDelegate != null && childDelegate.getLocation(arg, handler);
    }

    public boolean copy(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.copy(arg, handler);
    }

    public boolean scan(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.scan(arg, handler);
    }

    public boolean openStore(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.openStore(arg, handler);
    }

    public boolean getUserId(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.getUserId(arg, handler);
    }

    public boolean getUserInfo(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.getUserInfo(arg, handler);
    }

    public boolean getNickName(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.getNickName(arg, handler);
    }

    public boolean shareComplete(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.shareComplete(arg, handler);
    }

    public boolean networkStatus(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.networkStatus(arg, handler);
    }

    /**
     * Forwards like the rest. With a chain A -> B where only B overrides this method, calling it
     * on A returns B's result; with A alone it returns false.
     */
    public boolean openWebViewWithTitle(JSONObject arg, CompletionHandler handler) {
        return childDelegate != null && childDelegate.openWebViewWithTitle(arg, handler);
    }
}

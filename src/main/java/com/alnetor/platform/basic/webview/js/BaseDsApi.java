/*
 * Exposes native operations to page JavaScript through @JavascriptInterface methods, and lets one
 * pluggable BaseDsBridgeDelegate take each call first. Each overridden operation asks the
 * delegate. A true result means the delegate handled the call and the method returns; false, or no
 * delegate, falls through to the JsApi superclass version. callNative is the generic entry: it
 * finds a method by name on the delegate's concrete class through reflection and invokes it with
 * the same arguments. Install the delegate with addDsBridgeDelegate before calls arrive. Until
 * then callNative only logs an error, and the named methods use the superclass behaviour.
 */
package com.alnetor.platform.basic.webview.js;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.alnetor.platform.basic.webview.core.CompletionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理js中callNative()方法
 *
 */
final public class BaseDsApi extends JsApi {

    /**
     * Used only for the null-delegate error; the info log in callNative passes the same text as a
     * literal.
     */
    private static final String TAG="BaseDsApi";

    /**
     * Generic bridge entry that turns a method name sent from JavaScript into a reflective call on
     * the current delegate, with args and handler passed through unchanged.
     */
    @JavascriptInterface
    public void callNative(String method, JSONObject args, CompletionHandler handler) {
        // args is declared as JSONObject, so the instanceof test fails only when args is null.
        // String.valueOf then yields "null", so method "pay" with no args logs "call=pay, null".
        // Otherwise the JSON text comes from the NBS instrumentation helper. The log runs before
        // the delegate null check, so every call is recorded even when nothing handles it.
        Log.i("BaseDsApi","call=" + method + ", " + "" + (!(args instanceof JSONObject) ? String.valueOf(args) : NBSJSONObjectInstrumentation.toString((JSONObject) args)));

        // getDeclaredMethod matches the parameter list exactly, so parTypes must equal the
        // target's declared types. A delegate method that takes a subclass of JSONObject, or extra
        // parameters, is not found.
        Method enumNumber = null;
        // 参数类型与委托方法 (JSONObject, CompletionHandler) 一致
        Class<?>[] parTypes = new Class<?>[2];
        parTypes[0] = JSONObject.class;
        parTypes[1] = CompletionHandler.class;

        // With no delegate there is nothing to reflect on: the call is dropped after logging, and
        // this method never calls handler.
        if(mBaseDsBridgeDelegate == null) {
            Log.e(TAG, "BaseDsBridgeDelegate instance is null");
            return;
        }
        try {
            // getDeclaredMethod searches only methods declared in the delegate's runtime class
            // itself, not those inherited from BaseDsBridgeDelegate or any other superclass. A
            // name such as pay resolves only if the concrete subclass defines or overrides it;
            // otherwise NoSuchMethodException is raised.
            enumNumber = mBaseDsBridgeDelegate.getClass().getDeclaredMethod(method, parTypes);
            // The invoked method's return value is ignored, so a false from a BaseDsBridgeDelegate
            // hook does not lead to the JsApi fallback here. A method this class may not access
            // under Java rules, such as a private one, makes invoke throw IllegalAccessException.
            enumNumber.invoke(mBaseDsBridgeDelegate, args, handler);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single delegate slot shared by callNative and every overridden operation; null until
     * addDsBridgeDelegate runs.
     */
    private BaseDsBridgeDelegate mBaseDsBridgeDelegate;

    /**
     * Replaces any earlier delegate rather than adding to it. To combine several, link them with
     * setChildBridgeDelegate and install the head here. Passing null restores pure superclass
     * behaviour.
     */
    public void addDsBridgeDelegate(BaseDsBridgeDelegate dsBridgeDelegate) {
        mBaseDsBridgeDelegate = dsBridgeDelegate;
    }

    /**
     * 通过原生中转获取token
     */
    @Override
    @JavascriptInterface
    public void getToken(JSONObject args, CompletionHandler handler) throws JSONException {
        // Every override below uses this delegate-first dispatch. The short-circuit && skips the
        // delegate when none is set, and a true result returns early so the JsApi default does not
        // also run. A delegate that answers the handler and returns true suppresses
        // super.getToken. One that acts and returns false lets both run, the delegate first.
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getToken(args, handler)) return;
        super.getToken(args, handler);
    }

    /**
     * 是否通过原生中转打开新WebView
     */
    @Override
    @JavascriptInterface
    public void openWebView(JSONObject args, CompletionHandler handler) throws JSONException {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.openWebView(args, handler)) return;
        super.openWebView(args, handler);
    }

    /**
     * 是否通过原生中转关闭WebView
     */
    @Override
    @JavascriptInterface
    public void closeWebView(JSONObject args, CompletionHandler handler) throws JSONException {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.closeWebView(args, handler)) return;
        super.closeWebView(args, handler);
    }

    /**
     * 处理当前服务出现异常
     */
    @Override
    @JavascriptInterface
    public void serviceError(JSONObject args, CompletionHandler handler) throws JSONException {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.serviceError(args, handler)) return;
        super.serviceError(args, handler);
    }

    /**
     * 是否通过原生中转分享
     */
    @Override
    @JavascriptInterface
    public void share(JSONObject args, CompletionHandler handler) throws JSONException {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.share(args, handler)) return;
        super.share(args, handler);
    }

    /**
     * 是否通过原生中转支付
     */
    @Override
    @JavascriptInterface
    public void pay(JSONObject args, CompletionHandler handler) throws JSONException {
        // The delegate result is the answer of its whole child chain, so super.pay runs only when
        // no link in that chain claims the request.
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.pay(args, handler)) return;
        super.pay(args, handler);
    }

    /**
     * 调用原生统计分析
     */
    @Override
    @JavascriptInterface
    public void statistics(JSONObject args, CompletionHandler handler) throws JSONException {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.statistics(args, handler)) return;
        super.statistics(args, handler);
    }

    /**
     * 获取地理位置信息
     */
    @Override
    @JavascriptInterface
    public void getLocation(JSONObject args, CompletionHandler handler) throws JSONException {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getLocation(args, handler)) return ;
        super.getLocation(args, handler);
    }

    /**
     * 文案复制接口
     */
    @Override
    @JavascriptInterface
    public void copy(JSONObject args, CompletionHandler handler) throws JSONException {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.copy(args, handler)) return ;
        super.copy(args, handler);
    }

    /**
     * 二维码扫描接口
     */
    @Override
    @JavascriptInterface
    public void scan(JSONObject args, CompletionHandler handler) throws JSONException {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.scan(args, handler)) return ;
        super.scan(args, handler);
    }

    /**
     * 唤起原生门店选择页面
     */
    @Override
    @JavascriptInterface
    public void openStore(JSONObject args, CompletionHandler handler) throws JSONException {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.openStore(args, handler)) return ;
        super.openStore(args, handler);
    }

    /**
     * 禁用回弹效果，当前为空实现
     */
    @JavascriptInterface
    public void disableBounce(JSONObject args, CompletionHandler handler) {
    }

    /**
     * 检查账单单笔参与劵状态
     */
    @Override
    @JavascriptInterface
    public void checkBill(JSONObject args, CompletionHandler handler) throws JSONException {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.checkBill(args, handler)) return ;
        super.checkBill(args, handler);
    }

    /**
     * 获取地址列表
     */
    @Override
    @JavascriptInterface
    public void addressList(JSONObject args, CompletionHandler handler) {
        // This and the overrides through jumpToNativePage declare no JSONException. Java permits
        // that only because the JsApi versions they reach through super declare none either.
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.addressList(args, handler)) return ;
        super.addressList(args, handler);
    }

    /**
     * 拉起地址导航
     */
    @Override
    @JavascriptInterface
    public void navigateToAddress(JSONObject args, CompletionHandler handler) {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.navigateToAddress(args, handler)) return ;
        super.navigateToAddress(args, handler);
    }

    /**
     * 发起预约
     */
    @Override
    @JavascriptInterface
    public void appointment(JSONObject args, CompletionHandler handler) {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.appointment(args, handler)) return ;
        super.appointment(args, handler);
    }

    /**
     * 查询订单
     */
    @Override
    @JavascriptInterface
    public void viewOrderDetails(JSONObject args, CompletionHandler handler) {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.viewOrderDetails(args, handler)) return ;
        super.viewOrderDetails(args, handler);
    }

    /**
     * 消息传递
     */
    @Override
    @JavascriptInterface
    public void sendMessageToNative(JSONObject args, CompletionHandler handler) {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.sendMessageToNative(args, handler)) return ;
        super.sendMessageToNative(args, handler);
    }

    /**
     * 打开原生页面
     */
    @Override
    @JavascriptInterface
    public void jumpToNativePage(JSONObject args, CompletionHandler handler) {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.jumpToNativePage(args, handler)) return ;
        super.jumpToNativePage(args, handler);
    }

    /**
     * 获取登录用户id
     */
    @Override
    @JavascriptInterface
    public void getUserId(JSONObject args, CompletionHandler handler) throws JSONException {
        // The user-data hooks pass the child's answer through unchanged, so a chain in which no
        // link claims the call still ends in super.getUserId.
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getUserId(args,handler)) return ;
        super.getUserId(args, handler);
    }

    /**
     * 获取登录用户nickName
     */
    @Override
    @JavascriptInterface
    public void getNickName(JSONObject args, CompletionHandler handler) throws JSONException {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getNickName(args,handler)) return ;
        super.getNickName(args, handler);
    }

    /**
     * 获取登录用户UserInfo
     */
    @Override
    @JavascriptInterface
    public void getUserInfo(JSONObject args, CompletionHandler handler) throws JSONException {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.getUserInfo(args,handler)) return ;
        super.getUserInfo(args, handler);
    }

    /**
     * 获取分享完成回调
     */
    @Override
    @JavascriptInterface
    public void shareComplete(JSONObject args, CompletionHandler handler) throws JSONException {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.shareComplete(args,handler)) return ;
        super.shareComplete(args, handler);
    }

    /**
     * 获取网络状况
     */
    @Override
    @JavascriptInterface
    public void networkStatus(JSONObject args, CompletionHandler handler) {
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.networkStatus(args,handler)) return ;
        super.networkStatus(args, handler);
    }

    /**
     * 带浏览器窗口标题打开新WebView
     */
    @Override
    @JavascriptInterface
    public void openWebViewWithTitle(JSONObject args, CompletionHandler handler) throws JSONException {
        // Like the other overrides, the superclass version runs when the delegate is absent or
        // returns false.
        if(mBaseDsBridgeDelegate != null && mBaseDsBridgeDelegate.openWebViewWithTitle(args, handler)) return;
        super.openWebViewWithTitle(args, handler);
    }

}

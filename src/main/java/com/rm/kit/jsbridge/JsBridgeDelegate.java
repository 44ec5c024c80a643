package com.rm.kit.jsbridge;

import com.rm.kit.webview.CompletionHandler;

import org.json.JSONObject;

/**
 * The native side of the calls a web page makes through JsApi. Each method answers the page
 * through its handler; data holds the page's arguments.
 */
public interface JsBridgeDelegate {

    /**
     * 获取用户信息
     */
    void webviewGetUserInfo(CompletionHandler<Object> handler);

    /**
     * 获取Token
     */
    void webviewGetToken(CompletionHandler<Object> handler);

    /**
     * 获取用户ID
     */
    void webviewGetUserId(CompletionHandler<Object> handler);

    /**
     * 获取昵称
     */
    void webviewGetNickName(CompletionHandler<Object> handler);

    /**
     * 获取网络状态
     */
    void webviewRequestNetworkStatus(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 发起联系
     */
    void webviewContact(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 打开新的网页
     */
    void webviewOpen(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 关闭网页
     */
    void webviewClose(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 去支付
     */
    void webviewGoToPay(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 打开原生订单详情页
     */
    void webviewOrderDetail(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 查看账单
     */
    void webviewCheckBill(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 打开原生预约页
     */
    void webviewAppointment(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 复制文案内容
     */
    void webviewCopy(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 扫一扫
     */
    void webviewScan(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 获取定位
     */
    void webviewGetLocation(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 跳转原生页面
     */
    void webviewJumpToNativePage(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 网页发消息给原生
     */
    void webviewSendMessageToNative(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 网页服务出错
     */
    void webviewServiceError(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 打开门店详情页
     */
    void webviewStoreDetail(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 导航到地址
     */
    void webviewNaviToAddress(JSONObject data, CompletionHandler<Object> handler);

    /**
     * 分享
     */
    void webviewShare(JSONObject data, CompletionHandler<Object> handler);
}

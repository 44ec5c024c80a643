package com.welreria.vehicle.library.widget.webview.bridge;

import com.welreria.vehicle.library.widget.webview.core.CompletionHandler;

import org.json.JSONObject;

/**
 * Native actions the web page can call. Each method receives a CompletionHandler for sending its
 * reply back to the page. Methods that take a JSONObject receive the page's arguments in it. The
 * location and map helpers reply with JSON strings that carry success and message keys.
 */
public interface JsBridgeDelegate {

    /**
     * 获取用户信息
     *
     * @param completionHandler 回调
     */
    void webviewGetUserInfo(CompletionHandler completionHandler);

    /**
     * 获取Token
     *
     * @param completionHandler 回调
     */
    void webviewGetToken(CompletionHandler completionHandler);

    /**
     * 获取用户ID
     *
     * @param completionHandler 回调
     */
    void webviewGetUserId(CompletionHandler completionHandler);

    /**
     * 获取昵称
     *
     * @param completionHandler 回调
     */
    void webviewGetNickName(CompletionHandler completionHandler);

    /**
     * 获取网络状态
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewRequestNetworkStatus(JSONObject data, CompletionHandler completionHandler);

    /**
     * 拨打电话
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewContact(JSONObject data, CompletionHandler completionHandler);

    /**
     * 打开H5页面
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewOpen(JSONObject data, CompletionHandler completionHandler);

    /**
     * 关闭当前页面
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewClose(JSONObject data, CompletionHandler completionHandler);

    /**
     * 去结算
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewGoToPay(JSONObject data, CompletionHandler completionHandler);

    /**
     * 订单详情
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewOrderDetail(JSONObject data, CompletionHandler completionHandler);

    /**
     * 查看账单
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewCheckBill(JSONObject data, CompletionHandler completionHandler);

    /**
     * 预约
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewAppointment(JSONObject data, CompletionHandler completionHandler);

    /**
     * 复制到剪切板
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewCopy(JSONObject data, CompletionHandler completionHandler);

    /**
     * 扫一扫
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewScan(JSONObject data, CompletionHandler completionHandler);

    /**
     * 获取定位
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewGetLocation(JSONObject data, CompletionHandler completionHandler);

    /**
     * 跳转原生
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewJumpToNativePage(JSONObject data, CompletionHandler completionHandler);

    /**
     * 发送信息至原生并回调
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewSendMessageToNative(JSONObject data, CompletionHandler completionHandler);

    /**
     * 上报异常错误信息
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewServiceError(JSONObject data, CompletionHandler completionHandler);

    /**
     * 打开门店详情
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewStoreDetail(JSONObject data, CompletionHandler completionHandler);

    /**
     * 地图驾车导航
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewNaviToAddress(JSONObject data, CompletionHandler completionHandler);

    /**
     * 分享
     *
     * @param data              参数
     * @param completionHandler 回调
     */
    void webviewShare(JSONObject data, CompletionHandler completionHandler);
}

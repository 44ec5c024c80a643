package com.alnetor.platform.basic.webview.js;

import com.alnetor.platform.basic.webview.core.CompletionHandler;

import org.json.JSONObject;

public interface JsBridgeDelegate {

    /**
     * 调用门店详情页
     * @param args js 携带参数
     * @param handler js回调
     */
    void webViewStoreDetail(JSONObject args, CompletionHandler handler);

    /**
     * 打开原生订单详情页
     * @param args js 携带参数
     * @param handler js回调
     */
    void webViewOrderDetail(JSONObject args, CompletionHandler handler);

    /**
     * 调用打开原生预约页
     * @param args js回调携带参数
     * @param handler js回调
     */
    void webViewAppointment(JSONObject args, CompletionHandler handler);

    /**
     * 发起联系
     */
    void webViewContact(JSONObject args, CompletionHandler handler);

    /**
     * 复制文案内容
     */
    void webViewCopy(JSONObject args, CompletionHandler handler);

    /**
     * 调用原生支付方法
     * @param args 携带参数
     * @param handler js回调
     */
    void webViewGoToPay(JSONObject args, CompletionHandler handler);

    /**
     * 关闭H5
     */
    void webViewClose(JSONObject args, CompletionHandler handler);

    /**
     * 获取token
     */
    void webViewGetToken(CompletionHandler handler);

    /**
     * 跳转原生页面
     * @param args js回调携带参数
     * @param handler js回调
     */
    void webViewJumpToNativePage(JSONObject args, CompletionHandler handler);

    /**
     * 获取账单参与券详情
     * @param args js 携带参数
     * @param handler js回调
     */
    void webViewCheckBill(JSONObject args, CompletionHandler handler);

    /**
     * H5扫码
     * @param args js 携带参数
     * @param handler js回调
     */
    void webViewScan(JSONObject args, CompletionHandler handler);

    /**
     * 服务报error
     * @param args js 携带参数
     * @param handler js回调
     */
    void webViewServiceError(JSONObject args, CompletionHandler handler);

    /**
     * native获取地理位置
     * @param args js 携带参数
     * @param handler js回调
     */
    void webViewGetLocation(JSONObject args, CompletionHandler handler);

    /**
     * 跳转到导航地址
     * @param args js 携带参数
     * @param handler js回调
     */
    void webViewNavToAddress(JSONObject args, CompletionHandler handler);

    /**
     * native打开新的webview
     * @param args js 携带参数
     * @param handler js回调
     */
    void webViewOpen(JSONObject args, CompletionHandler handler);

    /**
     * 通用分享
     * @param args js 携带参数
     * @param handler js回调
     */
    void webViewShare(JSONObject args, CompletionHandler handler);

    /**
     * 发送消息到原生
     * @param args js 携带参数
     * @param handler js回调
     */
    void webViewSendMessageToNative(JSONObject args, CompletionHandler handler);

    /**
     * 获取网络状态
     */
    void webViewRequestNetworkStatus(JSONObject args, CompletionHandler handler);

    /**
     * 获取userId
     */
    void webViewGetUserId(CompletionHandler handler);

    /**
     * 获取userInfo
     */
    void webViewGetUserInfo(CompletionHandler handler);

    /**
     * 获取昵称
     */
    void webViewGetNickName(CompletionHandler handler);
}

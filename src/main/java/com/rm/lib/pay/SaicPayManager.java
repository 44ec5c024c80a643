package com.rm.lib.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.rm.lib.pay.alipay.AlipayApi;
import com.rm.lib.pay.alipay.SaicAliPayListener;
import com.rm.lib.pay.wxpay.SaicWxPayListener;
import com.rm.lib.pay.wxpay.WeiXinPayApi;

/**
 * 支付管理类
 *
 */
public class SaicPayManager {

    /**
     * The instance is created once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final SaicPayManager instance = new SaicPayManager();
    }

    private SaicPayManager() {
    }

    public static SaicPayManager getInstance() {
        return SaicPayManager.SingletonHolder.instance;
    }

    /**
     * 初始化微信支付相关
     *
     * @param context   上下文
     * @param wxAppId   微信注册的appId
     */
    public void initWxPay(Context context, String wxAppId) {
        WeiXinPayApi.getInstance().init(context, wxAppId);
    }

    /**
     * 跳转支付宝支付
     *
     * @param activity        发起支付activity
     * @param orderInfo       用于支付的订单信息
     * @param saicAliPayListener 支付回调
     */
    public void toAliPay(Activity activity, String orderInfo, SaicAliPayListener saicAliPayListener) {
        // An empty orderInfo reports code 6 to the listener, if there is one, and never reaches
        // Alipay.
        if (TextUtils.isEmpty(orderInfo)) {
            if (null != saicAliPayListener) {
                saicAliPayListener.onAliPayError(6, "\u53c2\u6570\u5f02\u5e38");
            }
            return;
        }
        AlipayApi.getInstance().startAliPay(activity, orderInfo, saicAliPayListener);
    }


    /**
     * 跳转微信支付
     *
     * @param context      上下文
     * @param appId        微信APPID
     * @param partnerId    商户号
     * @param prepayId     预支付交易会话标识
     * @param packageValue package参数
     * @param nonceStr     随机字符串
     * @param timeStamp    时间戳
     * @param sign         签名
     * @param extData      扩展数据
     * @param saicWxPayListener 回调支付结果
     */
    public void toWxPay(Context context, String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign, String extData, SaicWxPayListener saicWxPayListener) {
        // Every field except extData must be non-empty. Otherwise code 6 goes to the listener, if
        // there is one, and WeChat is never called.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(prepayId)
                || TextUtils.isEmpty(packageValue) || TextUtils.isEmpty(nonceStr) || TextUtils.isEmpty(timeStamp) || TextUtils.isEmpty(sign)) {
            if (null != saicWxPayListener) {
                // Same code and message as the Alipay path.
                saicWxPayListener.onWxPayError(6, "\u53c2\u6570\u5f02\u5e38");
            }
            return;
        }
        WeiXinPayApi.getInstance().startWXPay(context, appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign, extData, saicWxPayListener);
    }

}

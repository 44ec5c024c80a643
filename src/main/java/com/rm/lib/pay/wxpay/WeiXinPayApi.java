package com.rm.lib.pay.wxpay;

import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: registers the app with WeChat and sends it the pay request. WeChat answers the
 * request in its own screen; when the request can't be sent the listener gets an error at once.
 */
public class WeiXinPayApi {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** 请求未能发给微信 */
    public static final int CODE_SEND_FAILED = -1;

    private Context mContext;
    private IWXAPI mWxApi;
    private String mAppId;

    private static class SingletonHolder {
        private static final WeiXinPayApi instance = new WeiXinPayApi();
    }

    private WeiXinPayApi() {
    }

    public static WeiXinPayApi getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context, String wxAppId) {
        mContext = context.getApplicationContext();
        mAppId = wxAppId;
        mWxApi = WXAPIFactory.createWXAPI(mContext, wxAppId, true);
        mWxApi.registerApp(wxAppId);
    }

    /**
     * WeChat pay is offered when the WeChat app is installed; startWXPay registers the app id itself.
     */
    public boolean isWeiXinAvailable() {
        try {
            Utils.getApp().getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void startWXPay(Context context, String appId, String partnerId, String prepayId, String packageValue,
                           String nonceStr, String timeStamp, String sign, String extData, SaicWxPayListener listener) {
        if (mWxApi == null || !appId.equals(mAppId)) {
            init(context, appId);
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        req.extData = extData;
        if (!mWxApi.sendReq(req) && listener != null) {
            listener.onWxPayError(CODE_SEND_FAILED, "微信支付请求发送失败");
        }
    }
}

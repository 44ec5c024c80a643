/*
 * ARouter provider letting order-list screens adjust pay result handling through Bundle-based
 * hooks; by default nothing is intercepted and the button text is empty.
 */
package com.rm.lib.res.r.provider;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface OrderListPayHandlerService extends IProvider {
    /**
     * 是否自定义支付结果按钮文字
     */
    default String isCustomayResultBtnOrderText(Bundle bundle){
        return "";
    };

    /**
     * 是否拦截支付结果点击回调
     */
    default boolean isInterceptPayResultSuccessCallBack(Bundle data){
        return false;
    }

    /**
     *  是否拦截支付结果点击回调
     */
    default boolean isInterceptPayResultFailCallBack(Bundle data){
        return false;
    }

    /**
     * 是否拦截返回按钮点击回调
     */
    default boolean isIntrceptOnBackPressed(Bundle data){
        return false;
    }

    /**
     * 是否拦截跳转到支付结果点击回调
     */
    default boolean isInterceptJumpToPayResultCallBack(Bundle data){
        return false;
    }

    /**
     * 获取支付结果回调
     */
    default SaicPayService.OnPayResultCallBack getPayResultCallBack(){
        // Null means no callback is offered, so callers must check before using it.
        return null;
    }
}

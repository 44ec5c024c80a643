/*
 * Defines the MVP contracts for two screens: one that lists payment ways and starts a payment, and
 * one that shows a payment result. Each presenter extends BasePresenter over its view, and each
 * view exposes its current Activity so presenters can read resources and launch payment flows.
 */
package com.welreria.pay.mvp.contract;

import android.app.Activity;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.pay.bean.vo.PayWayBean;

import java.util.List;

public interface IPayContract {

    interface IPayPresenter extends BasePresenter<IPayView> {
        void queryPayWayData(String brandCode, String productNumber, String orderNo);

        boolean getSpecialWxVisible(String payWay);

        void pageTrack();

        void getAliAndWxParams(String payPrice, String productNumber, String orderNo, String payWay, int payWayType, String appId, String userToken);
    }

    /**
     * The int passed to the result and navigation methods is the pay way type, which
     * PayWayPresenter sets to 1 for Alipay and 2 for WeChat.
     */
    interface IPayView extends BaseView {

        void showPayWayList(List<PayWayBean> data);

        void showEmptyList();

        void showPayPrice(String price);

        void showPaySuccess(int payWayType);

        void showPayCancel(int payWayType);

        void showErrorPayResult(int payWayType);

        void startToPayFailActivity(int payWayType);

        void startToPaySuccessActivity(int payWayType);

        Activity getCurrentActivity();
    }

    interface IPayResultPresenter extends BasePresenter<IPayResultView> {

        void pageTrack();
    }

    interface IPayResultView extends BaseView {

        String getPayResult();

        void showPayFail();

        void showPaySuccess();

        Activity getCurrentActivity();
    }
}

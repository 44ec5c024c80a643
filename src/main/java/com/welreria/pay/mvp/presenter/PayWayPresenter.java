/*
 * Drives the payment-way screen. It loads the payment ways for an order, asks the repository for
 * payment parameters, and hands them to SaicPayManager to run an Alipay or WeChat payment.
 * Repository calls run as Rx streams bound to the view's DESTROY event and are delivered on the
 * main thread. The presenter registers itself as the SDK listener, so the SDK's success, error and
 * cancel callbacks come back here and go to the view with pay way type 1 or 2. onSubscribe sets
 * the view and onUnSubscribe nulls it, and most entry points return early while it is null.
 */
package com.welreria.pay.mvp.presenter;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.pay.SaicPayManager;
import com.rm.lib.pay.alipay.SaicAliPayListener;
import com.rm.lib.pay.wxpay.SaicWxPayListener;
import com.rm.lib.pay.wxpay.WeiXinPayApi;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.pay.R;
import com.welreria.pay.bean.vo.PayRequestBean;
import com.welreria.pay.bean.vo.PayWayBean;
import com.welreria.pay.model.SaicPayRepository;
import com.welreria.pay.mvp.contract.IPayContract;
import com.welreria.pay.provider.SaicPayProviderImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PayWayPresenter implements IPayContract.IPayPresenter, SaicWxPayListener, SaicAliPayListener {

    private static final String TAG = "PayWayPresenter";

    private IPayContract.IPayView mView;

    private SaicPayRepository saicPayRepository;

    private SwitcherService switcherService;

    private ILoginService iLoginService;

    /**
     * Set before the parameter request and cleared in both onSuccess and onFailed, so repeated
     * getAliAndWxParams calls are ignored while one request is in flight.
     */
    private boolean isRequesting;

    @Inject
    public PayWayPresenter(SaicPayRepository saicPayRepository, SwitcherService switcherService, ILoginService iLoginService) {
        this.saicPayRepository = saicPayRepository;
        this.switcherService = switcherService;
        this.iLoginService = iLoginService;
    }

    private String getBrandCode() {
        // Falls back to brand code "1" when no SwitcherService was injected.
        return switcherService != null ? switcherService.getBrandCode() : "1";
    }

    private String getUserToken() {
        return iLoginService != null ? iLoginService.getUserToken() : null;
    }

    @Override
    public void pageTrack() {
        if (mView == null) {
            return;
        }
        // Tracking is skipped when the view has no Activity or no IGioService is registered.
        IGioService iGioService = RouterManager.getInstance().getService(IGioService.class);
        final Activity activity = mView.getCurrentActivity();
        if (activity == null || iGioService == null) {
            return;
        }
        iGioService.onPage(mView.getCurrentActivity(), new HashMap() {
            {
                put("pagemodule_pvar", activity.getString(R.string.pay_gio_name_pay));
                put("pagetype_pvar", activity.getString(R.string.pay_gio_name_pay_way));
            }
        });
    }

    @Override
    public boolean getSpecialWxVisible(String payWay) {
        // The result depends only on whether WeiXinPayApi reports the client available, whatever
        // payWay holds.
        if (!WeiXinPayApi.getInstance().isWeiXinAvailable()) {
            return false;
        }
        return true;
    }

    @Override
    public void queryPayWayData(String brandCode, String productNumber, String orderNo) {
        if (mView == null) {
            return;
        }
        // The request sends both the brandCode argument and getBrandCode(). bindUntilEvent ends
        // the stream when the view is destroyed, and observeOn delivers results on the main thread
        // so the view can be updated.
        saicPayRepository.getPayGateway(brandCode, getUserToken(), getBrandCode(), productNumber, orderNo)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<List<PayWayBean>>() {
                    @Override
                    public void onSuccess(List<PayWayBean> data) {
                        // A null or empty list is treated as no data and shows the empty state.
                        if (data != null && data.size() > 0) {
                            mView.showPayWayList(data);
                        } else {
                            mView.showEmptyList();
                        }
                    }

                    @Override
                    public void onFailed(List<PayWayBean> data, Throwable e) {
                        // Only a BaseResponseException carries a message to toast, and every
                        // failure, whatever its type, ends in the empty state.
                        if (e != null && e instanceof BaseResponseException) {
                            mView.showShortToast(((BaseResponseException) e).getErrorMessage());
                        }
                        mView.showEmptyList();
                    }

                    @Override
                    public void onLoading(List<PayWayBean> loadedData) {
                    }
                });
    }

    @Override
    public void getAliAndWxParams(final String payPrice, String productNumber, String orderNo, String payWay, final int payWayType, final String appId, String userToken) {
        if (mView == null) {
            return;
        }
        // A second tap while a parameter request is pending does nothing, so only one payment
        // starts per request.
        if (isRequesting) {
            return;
        }
        mView.showLoading();
        isRequesting = true;
        // The userToken argument is passed alongside the login token from getUserToken(), and both
        // reach the repository.
        saicPayRepository.getPayGatewayParams(getUserToken(), getBrandCode(), productNumber, orderNo, payWay, userToken)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<PayRequestBean>() {
                    @Override
                    public void onSuccess(PayRequestBean data) {
                        isRequesting = false;
                        // The view may have been detached while the request ran, so it is checked
                        // again before use.
                        if (mView == null) {
                            return;
                        }
                        mView.showContent();
                        if (data == null) {
                            mView.showErrorPayResult(payWayType);
                        } else {
                            String zeroOrderCode = data.getZeroOrderCode();
                            // Zero-order codes "3000" and "5000" end in the error result before
                            // the amount is looked at.
                            if ("3000".equals(zeroOrderCode)) {
                                mView.showErrorPayResult(payWayType);
                                return;
                            }
                            if ("5000".equals(zeroOrderCode)) {
                                mView.showErrorPayResult(payWayType);
                                return;
                            }
                            // The amount decides the path: "12.50" parses to 12.5 and launches the
                            // payment SDK, "0" or "0.00" gives 0 and succeeds only with code
                            // "1000", and an unparseable price gives -1 and shows an error.
                            double money = hasMoney(payPrice);
                            if (money > 0) {
                                onGetPayParamSuccess(data, payWayType, appId);
                            } else if (money == 0) {// 零授权订单
                                if ("1000".equals(zeroOrderCode)) {
                                    // This success goes through showPaySuccess, not the
                                    // startToPaySuccessActivity that the SDK success callbacks
                                    // use.
                                    mView.showPaySuccess(payWayType);
                                    return;
                                }
                                mView.showErrorPayResult(payWayType);
                            } else {
                                mView.showErrorPayResult(payWayType);
                            }
                        }
                    }

                    @Override
                    public void onFailed(PayRequestBean data, Throwable e) {
                        isRequesting = false;
                        if (mView == null) {
                            return;
                        }
                        mView.showContent();
                        // A failed request shows no pay result: the content is restored and only a
                        // BaseResponseException message is toasted.
                        if (e != null && e instanceof BaseResponseException) {
                            mView.showShortToast(((BaseResponseException) e).getErrorMessage());
                        }
                    }

                    @Override
                    public void onLoading(PayRequestBean loadedData) {
                    }
                });
    }

    /**
     * Called only for a positive amount. It first looks up the service at the ARouter path and, if
     * that service is a SaicPayProviderImpl, posts "2" to it. It then starts the SDK for pay way 1
     * or 2 with this presenter as the listener. Any other pay way type starts nothing.
     */
    private void onGetPayParamSuccess(PayRequestBean data, int payWayType, String appId) {
        Object saicPayService = ARouter.getInstance().build("/RPayModule/saciPayServiceImpl").navigation();
        if (saicPayService != null && saicPayService instanceof SaicPayProviderImpl) {
            ((SaicPayProviderImpl) saicPayService).postPayData("2");
        }
        if (1 == payWayType) {// 支付宝支付
            SaicPayManager.getInstance().toAliPay(mView.getCurrentActivity(), data.getAliOutPayInfo(), this);
        } else if (2 == payWayType) {// 微信支付
            SaicPayManager.getInstance().toWxPay(mView.getCurrentActivity(),
                    data.getAppid(), data.getPartnerid(), data.getPrepayid(),
                    data.getPackageValue(), data.getNoncestr(), data.getTimestamp(), data.getSign(), appId,
                    this);
        }
    }

    /**
     * Parses the price as a double. Null or non-numeric input throws, is logged, and yields -1,
     * which callers treat as an error.
     */
    private double hasMoney(String payPrice) {
        double money = -1;
        try {
            money = Double.parseDouble(payPrice);
        } catch (Exception e) {
            LogUtils.wTag(TAG, "hasMoney", payPrice, e);
        }
        return money;
    }

    @Override
    public void onSubscribe(IPayContract.IPayView mView) {
        this.mView = mView;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }

    @Override
    public void onAlipaySuccess() {
        if (mView == null) {
            return;
        }
        // An SDK success moves to the success screen for the matching pay way type.
        mView.startToPaySuccessActivity(1);
    }

    @Override
    public void onWxPaySuccess(String appId) {
        if (mView == null) {
            return;
        }
        mView.startToPaySuccessActivity(2);
    }

    @Override
    public void onAliPayError(int code, String errorMsg) {
        if (mView == null) {
            return;
        }
        // SDK errors stay on this screen and show the error result.
        mView.showErrorPayResult(1);
    }

    @Override
    public void onWxPayError(int code, String errorMsg) {
        if (mView == null) {
            return;
        }
        mView.showErrorPayResult(2);
    }

    @Override
    public void onAliPayCancel() {
        if (mView == null) {
            return;
        }
        // A cancel first starts the fail screen and then reports the cancel to the view.
        mView.startToPayFailActivity(1);
        mView.showPayCancel(1);
    }

    @Override
    public void onWxPayCancel() {
        if (mView == null) {
            return;
        }
        mView.startToPayFailActivity(2);
        mView.showPayCancel(2);
    }
}

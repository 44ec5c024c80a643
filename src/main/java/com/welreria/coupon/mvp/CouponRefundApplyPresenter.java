/*
 * Submits a coupon refund request for an order. When the server returns data, it shows a success
 * toast and opens the refund detail page. onSubscribe stores the view and onUnSubscribe clears it.
 * goToApplyCouponRefund reads the view right away to bind the request to its DESTROY event, so a
 * view must be attached before that call.
 */
package com.welreria.coupon.mvp;

import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.coupon.R;
import com.welreria.coupon.bean.bo.CouponRefundResponseBean;
import com.welreria.coupon.model.CouponRepository;

import javax.inject.Inject;

public class CouponRefundApplyPresenter implements CouponRefundApplyContract.ICouponRefundApplyPresenter {
    private CouponRefundApplyContract.ICouponRefundApplyView mView;
    private final CouponRepository mCouponRepository;

    @Inject
    public CouponRefundApplyPresenter(CouponRepository mCouponRepository) {
        this.mCouponRepository = mCouponRepository;
    }

    @Override
    public void onSubscribe(CouponRefundApplyContract.ICouponRefundApplyView couponRefundApplyView) {
        this.mView = couponRefundApplyView;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }

    @Override
    public void goToApplyCouponRefund(String orderNo,String reason) {
        // The order number and reason go to the repository unchanged; the presenter does no checks
        // of its own on them.
        mCouponRepository.goToApplyCouponRefund(orderNo,reason)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CouponRefundResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(CouponRefundResponseBean.DataBean dataBean) {
                        // A success with a null data bean shows nothing and does not navigate.
                        if(dataBean != null){
                            // The toast uses the application context from Utils.getApp(), so it
                            // does not depend on the attached view.
                            MGToast.showShortToast(Utils.getApp(),StringUtils.getString(R.string.coupon_coupon_apply_refund_success_text));
                            Bundle bundle = new Bundle();
                            // The refund number from the response is the only value put in the
                            // bundle for the detail route.
                            bundle.putString("refundNo",dataBean.getRefundNo());
                            RouterManager.getInstance().navigation("/RCouponCenter/showCouponOrderRefundDetailPage", bundle);
                        }
                    }

                    // A failed request shows no toast and does not navigate.
                    @Override
                    public void onFailed(CouponRefundResponseBean.DataBean dataBean, Throwable e) {

                    }

                    @Override
                    public void onLoading(CouponRefundResponseBean.DataBean data) {

                    }

                });
    }
}

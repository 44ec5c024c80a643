/*
 * Loads a coupon center item for the order screen, then creates an order for it, passing each
 * result to the attached view. Both requests go through the injected CouponRepository. Both read
 * mView when they are built, to bind to the view's DESTROY event, so onSubscribe must have
 * attached a view before either call; onUnSubscribe clears it. Both report failures the same way:
 * a BaseResponseException's error message is shown as a short toast.
 */
package com.welreria.coupon.mvp;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.welreria.coupon.bean.bo.CouponCreateOrderResponseBean;
import com.welreria.coupon.bean.vo.CouponCenterDetailViewData;
import com.welreria.coupon.model.CouponRepository;

import javax.inject.Inject;

public class CouponSubmitOrderPresenter implements CouponSubmitOrderContract.ICouponSubmitOrderPresenter {
    private final CouponRepository mCouponRepository;
    /**
     * Set by onSubscribe and set to null by onUnSubscribe; both request methods and all their
     * callbacks read it.
     */
    private CouponSubmitOrderContract.ICouponSubmitOrderView mView;

    @Inject
    public CouponSubmitOrderPresenter(CouponRepository mCouponRepository) {
        this.mCouponRepository = mCouponRepository;
    }


    @Override
    public void onSubscribe(CouponSubmitOrderContract.ICouponSubmitOrderView couponSubmitOrderView) {
        this.mView = couponSubmitOrderView;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }

    @Override
    public void getCouponSubmitOrderData(String couponCenterId) {
        // Fetches the item through the repository's getCouponCenterDetailData and passes the
        // CouponCenterDetailViewData to the view unchanged.
        mCouponRepository.getCouponCenterDetailData(couponCenterId)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CouponCenterDetailViewData>() {
                    @Override
                    public void onSuccess(CouponCenterDetailViewData dataBean) {
                        mView.showCouponSubmitOrderData(dataBean);
                    }

                    @Override
                    public void onFailed(CouponCenterDetailViewData dataBean, Throwable e) {
                        // Other Throwable types show no toast and leave the view unchanged.
                        if (e instanceof BaseResponseException) {
                            final BaseResponseException responseException = (BaseResponseException) e;
                            mView.showShortToast(responseException.getErrorMessage());
                        }
                    }

                    @Override
                    public void onLoading(CouponCenterDetailViewData dataBean) {

                    }

                });
    }

    @Override
    public void couponCreateOrder(String couponCenterId, String couponCode,String driverPhone, String operateOrigin) {
        // The four arguments go to the repository in the same order without checks. The created
        // order's data bean goes to submitOrderResult as received.
        mCouponRepository.couponCreateOrder(couponCenterId, couponCode,driverPhone,operateOrigin)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CouponCreateOrderResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(CouponCreateOrderResponseBean.DataBean dataBean) {
                        mView.submitOrderResult(dataBean);
                    }

                    @Override
                    public void onFailed(CouponCreateOrderResponseBean.DataBean dataBean, Throwable e) {
                        // Same failure handling as the detail request: only the server's error
                        // message from a BaseResponseException is shown.
                        if (e instanceof BaseResponseException) {
                            final BaseResponseException responseException = (BaseResponseException) e;
                            mView.showShortToast(responseException.getErrorMessage());
                        }
                    }

                    @Override
                    public void onLoading(CouponCreateOrderResponseBean.DataBean dataBean) {

                    }

                });
    }
}

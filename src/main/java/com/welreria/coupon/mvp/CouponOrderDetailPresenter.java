/*
 * Loads a coupon order's detail and cancels orders through CouponRepository. Loaded data goes to
 * the attached view. Cancellation shows an application-level toast on success and does not notify
 * the view of the new state. Both streams are composed with the view's DESTROY binding, and both
 * dereference mView, so they must run between onSubscribe and onUnSubscribe. Only a server
 * BaseResponseException is shown to the user on failure.
 */
package com.welreria.coupon.mvp;

import com.blankj.utilcode.util.Utils;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.welreria.coupon.R;
import com.welreria.coupon.bean.vo.CouponOrderDetailViewData;
import com.welreria.coupon.model.CouponRepository;

import javax.inject.Inject;

public class CouponOrderDetailPresenter implements CouponOrderDetailContract.ICouponOrderDetailPresenter {

    private CouponOrderDetailContract.ICouponOrderDetailView  mView;
    private CouponRepository mCouponRepository;

    @Inject
    public CouponOrderDetailPresenter(CouponRepository couponRepository) {
        mCouponRepository = couponRepository;
    }

    @Override
    public void onSubscribe(CouponOrderDetailContract.ICouponOrderDetailView view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }

    @Override
    public void getCouponOrderDetail(String orderId) {
        // The orderId goes to the repository unchanged. No loading indicator is shown for this
        // request.
        mCouponRepository.getCouponOrderDetailData(orderId)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CouponOrderDetailViewData>(){

                    @Override
                    public void onSuccess(CouponOrderDetailViewData couponOrderDetailViewData) {
                        // The result is passed through as received, including null, with no check.
                        mView.showCouponCenterDetailViewData(couponOrderDetailViewData);
                    }

                    @Override
                    public void onFailed(CouponOrderDetailViewData couponOrderDetailViewData, Throwable e) {
                        if (e instanceof BaseResponseException) {
                            BaseResponseException baseResponseException = (BaseResponseException) e;
                            mView.showShortToast(baseResponseException.getErrorMessage());
                        }
                    }

                    @Override
                    public void onLoading(CouponOrderDetailViewData couponOrderDetailViewData) {

                    }
                });
    }

    @Override
    public void cancelCouponOrder(String orderNo, String cancelReason) {
        // orderNo and cancelReason are forwarded as given. The Boolean result is delivered to
        // onSuccess.
        mCouponRepository.cancelCouponOrder(orderNo,cancelReason)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<Boolean>(){

                    @Override
                    public void onSuccess(Boolean cancelled) {
                        // The success toast is shown whenever onSuccess runs, whatever the value
                        // of cancelled. The order detail is not reloaded here.
                        MGToast.showShortToast(Utils.getApp(), R.string.coupon_cannel_success_text);
                    }

                    @Override
                    public void onFailed(Boolean cancelled, Throwable e) {
                        // Non-server errors produce no message.
                        if (e instanceof BaseResponseException) {
                            BaseResponseException baseResponseException = (BaseResponseException) e;
                            mView.showShortToast(baseResponseException.getErrorMessage());
                        }
                    }

                    @Override
                    public void onLoading(Boolean cancelled) {

                    }
                });
    }
}

/*
 * Loads the details of one coupon refund by its refund number and passes them to the attached
 * view. onSubscribe stores the view and onUnSubscribe clears it. getCouponRefundDetailData reads
 * the view right away to bind the request to its DESTROY event, so a view must be attached before
 * that call.
 */
package com.welreria.coupon.mvp;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.welreria.coupon.bean.vo.CouponRefundDetailViewData;
import com.welreria.coupon.model.CouponRepository;

import javax.inject.Inject;

public class CouponRefundDetailPresenter implements CouponRefundDetailContarct.ICouponRefundDetailPresenter {

    private  final CouponRepository mCouponRepository;
    /**
     * Set by onSubscribe and set to null by onUnSubscribe; the request method and its callbacks
     * read it.
     */
    private  CouponRefundDetailContarct.ICouponRefundDetailView mView;

    @Inject
    public CouponRefundDetailPresenter(CouponRepository mCouponRepository) {
        this.mCouponRepository = mCouponRepository;
    }

    @Override
    public void getCouponRefundDetailData(String refundNo) {
        mCouponRepository.getCouponRefundDetailData(refundNo).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CouponRefundDetailViewData>() {
                    @Override
                    public void onSuccess(CouponRefundDetailViewData data) {
                        // The result from the repository goes straight to the view without checks.
                        mView.showCouponRefundDetailData(data);
                    }

                    @Override
                    public void onFailed(CouponRefundDetailViewData data, Throwable e) {
                        // Only BaseResponseException failures are shown, as a short toast with the
                        // server's error message; other Throwable types leave the view unchanged.
                        if (e instanceof BaseResponseException) {
                            final BaseResponseException responseException = (BaseResponseException) e;
                            mView.showShortToast(responseException.getErrorMessage());
                        }
                    }

                    @Override
                    public void onLoading(CouponRefundDetailViewData data) {

                    }

                });
    }

    @Override
    public void onSubscribe(CouponRefundDetailContarct.ICouponRefundDetailView view) {
        this.mView = view;

    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }


    }

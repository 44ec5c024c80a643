/*
 * Loads the detail of one owned coupon from CouponRepository using its id and code, and passes the
 * result to the attached view. Unlike the coupon center detail, it shows no loading indicator, so
 * the view decides what to display while waiting. mView is set in onSubscribe and cleared in
 * onUnSubscribe, and the request dereferences it directly.
 */
package com.welreria.coupon.mvp;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.welreria.coupon.bean.vo.MyCouponItemDetailViewData;
import com.welreria.coupon.model.CouponRepository;

import javax.inject.Inject;

/**
 * 优惠券详情
 */
public class CouponDetailPresenter implements CouponDetailContract.ICouponDetailPresenter {

    private CouponDetailContract.ICouponDetailView  mView;
    private final CouponRepository  mCouponRepository;

    @Inject
    public CouponDetailPresenter(CouponRepository couponRepository) {
        mCouponRepository = couponRepository;
    }

    @Override
    public void onSubscribe(CouponDetailContract.ICouponDetailView view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }



    @Override
    public void getCouponDetailData(String couponId, String code) {
        // Both couponId and code go to the repository unchanged. The stream is composed with the
        // view's DESTROY binding before subscribing.
        mCouponRepository.getCouponDetailData(couponId,code)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MyCouponItemDetailViewData>(){
                    @Override
                    public void onSuccess(MyCouponItemDetailViewData couponDetailViewData) {

                        mView.showMyCouponDetailData(couponDetailViewData);
                    }

                    @Override
                    public void onFailed(MyCouponItemDetailViewData couponDetailViewData, Throwable e) {
                        // Only a server BaseResponseException produces a toast. Other errors leave
                        // the view as it was, without a message.
                        if (e instanceof BaseResponseException) {
                            BaseResponseException baseResponseException = (BaseResponseException) e;
                            mView.showShortToast(baseResponseException.getErrorMessage());
                        }
                    }

                    @Override
                    public void onLoading(MyCouponItemDetailViewData couponDetailViewData) {

                    }
                });
    }
}

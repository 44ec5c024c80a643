/*
 * Presents a single coupon center entry and lets the user claim it for free. Both operations call
 * CouponRepository, compose the stream with the view's DESTROY binding, and report results through
 * a ResultObserver. For the detail load, the presenter shows a loading indicator before the
 * request and hides it again on success or failure. The claim has no loading step, and its success
 * message is shown as an application-level toast rather than through the view.
 */
package com.welreria.coupon.mvp;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.MGToast;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.welreria.coupon.R;
import com.welreria.coupon.bean.bo.FreeCouponResponseBean;
import com.welreria.coupon.bean.vo.CouponCenterDetailViewData;
import com.welreria.coupon.model.CouponRepository;

import javax.inject.Inject;

public class CouponCenterDetailPresenter implements CouponCenterDetailContract.ICouponCenterDetailPresenter {

    /**
     * Set by onSubscribe and cleared by onUnSubscribe. Both request methods dereference it
     * directly, so they must be called while a view is attached.
     */
    private CouponCenterDetailContract.ICouponCenterDetailView  mView;
    private final CouponRepository  mCouponRepository;

    @Inject
    public CouponCenterDetailPresenter(CouponRepository couponRepository) {
        mCouponRepository = couponRepository;
    }

    @Override
    public void onSubscribe(CouponCenterDetailContract.ICouponCenterDetailView view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }

    @Override
    public void getCouponCenterDetailData(String couponId) {
        // Shown before subscribing. Both onSuccess and onFailed call hideLoading, so the indicator
        // is cleared however the request ends.
        mView.showLoading();
        // The stream is composed with the view's DESTROY transformer before subscribing. This ties
        // delivery of the result to the view's lifecycle.
        mCouponRepository.getCouponCenterDetailData(couponId)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CouponCenterDetailViewData>(){
                    @Override
                    public void onSuccess(CouponCenterDetailViewData couponDetailViewData) {
                        mView.hideLoading();
                        mView.showCouponCenterDetailData(couponDetailViewData);
                    }

                    @Override
                    public void onFailed(CouponCenterDetailViewData couponDetailViewData, Throwable e) {
                        // Only a BaseResponseException carries a server message worth showing. Any
                        // other Throwable just hides the loading indicator, with no message.
                        if (e instanceof BaseResponseException) {
                            BaseResponseException baseResponseException = (BaseResponseException) e;
                            mView.showShortToast(baseResponseException.getErrorMessage());
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onLoading(CouponCenterDetailViewData couponDetailViewData) {
                    }
                });
    }

    @Override
    public void goTofreeGetCoupon(String couponId) {
        // There is no loading indicator for the claim, so the user sees nothing until a toast
        // appears.
        mCouponRepository.goTofreeGetCoupon(couponId)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<FreeCouponResponseBean.DataBean>(){

                    @Override
                    public void onSuccess(FreeCouponResponseBean.DataBean data) {
                        // The success toast uses Utils.getApp() and a string resource instead of
                        // mView. A null payload counts as success but produces no feedback at all.
                        if (data !=null){
                            MGToast.showShortToast(Utils.getApp(),
                                    StringUtils.getString(R.string.coupon_coupon_free_get_success_text));
                        }
                    }

                    @Override
                    public void onFailed(FreeCouponResponseBean.DataBean data, Throwable e) {
                        // As with the detail load, only server-side BaseResponseException errors
                        // reach the user.
                        if (e instanceof BaseResponseException) {
                            BaseResponseException baseResponseException = (BaseResponseException) e;
                            mView.showShortToast(baseResponseException.getErrorMessage());
                        }
                    }

                    @Override
                    public void onLoading(FreeCouponResponseBean.DataBean data) {

                    }
                });
    }
}

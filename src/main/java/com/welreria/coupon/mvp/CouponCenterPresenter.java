/*
 * Drives the paged coupon center list and free-coupon claims through CouponRepository. The page
 * number decides how a successful list result is shown. Page 1 replaces the content or switches
 * the view to its empty state. Any other page is appended, with a hasNextPage flag worked out from
 * the item count. Failures only show the server's error message. Both requests are composed with
 * the view's DESTROY binding, and both need an attached view.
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
import com.welreria.coupon.bean.vo.CouponCenterListItemViewData;
import com.welreria.coupon.model.CouponRepository;

import java.util.List;

import javax.inject.Inject;

public class CouponCenterPresenter implements CouponCenterContract.ICouponCenterPresenter {

    /**
     * Assigned in onSubscribe and nulled in onUnSubscribe. Every request method dereferences it,
     * so the calls belong between those two.
     */
    private CouponCenterContract.ICouponCenterView  mView;
    private final CouponRepository mCouponRepository;

    @Inject
    public CouponCenterPresenter(CouponRepository couponRepository) {
        mCouponRepository = couponRepository;
    }

    @Override
    public void onSubscribe(CouponCenterContract.ICouponCenterView view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
      mView = null;
    }

    @Override
    public void getCouponCenterListData(int pageNum, int pageSize) {
        // pageNum and pageSize are captured by the observer. The success handler uses them later
        // to choose between refresh and load-more and to judge whether more pages exist.
        mCouponRepository.getCouponCenterListData(pageNum,pageSize)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<CouponCenterListItemViewData>>(){

                    @Override
                    public void onSuccess(List<CouponCenterListItemViewData> couponCenterItemList) {
                        // Page 1 is treated as a refresh. A null or empty result calls showEmpty,
                        // and showContent runs before the data is handed over.
                        if (pageNum == 1) {
                            if (couponCenterItemList != null && !couponCenterItemList.isEmpty()) {
                                mView.showContent();
                                mView.showDownRefreshCouponCenterListData(couponCenterItemList);
                            } else {
                                mView.showEmpty();
                            }
                        } else {
                            // A full page means another page may exist. With pageSize 10, a result
                            // of 10 items passes true, while 7 items, or a null list, passes
                            // false. A later page is never routed to showEmpty, even when it is
                            // empty.
                            if (couponCenterItemList != null && couponCenterItemList.size() >= pageSize) {
                                //有更多数据
                                mView.showLoadMoreCouponCenterListData(couponCenterItemList, true);
                            } else {
                                //没有下一页了
                                mView.showLoadMoreCouponCenterListData(couponCenterItemList,false);
                            }
                        }
                    }

                    @Override
                    public void onFailed(List<CouponCenterListItemViewData> couponCenterItemList, Throwable e) {
                        // Only BaseResponseException messages are toasted. The list state is left
                        // unchanged, so the view keeps whatever it showed before.
                        if (e instanceof BaseResponseException) {
                            BaseResponseException baseResponseException = (BaseResponseException) e;
                            mView.showShortToast(baseResponseException.getErrorMessage());
                        }
                    }

                    @Override
                    public void onLoading(List<CouponCenterListItemViewData> couponCenterItemList) {

                    }
                });
    }

    @Override
    public void goTofreeGetCoupon(String couponId) {
        // Same claim flow as on the detail screen. There is no loading state, and a success toast
        // appears only when the returned data is non-null.
        mCouponRepository.goTofreeGetCoupon(couponId)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<FreeCouponResponseBean.DataBean>(){

                    @Override
                    public void onSuccess(FreeCouponResponseBean.DataBean data) {
                        if (data !=null){
                            MGToast.showShortToast(Utils.getApp(),
                                    StringUtils.getString(R.string.coupon_coupon_free_get_success_text));
                        }
                    }

                    @Override
                    public void onFailed(FreeCouponResponseBean.DataBean data, Throwable e) {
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

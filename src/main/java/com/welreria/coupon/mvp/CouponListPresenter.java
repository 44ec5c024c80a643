/*
 * Pages through the user's own coupons via CouponRepository, passing the status and date filters
 * along with the page number and size. Success results follow the same rules as the coupon center
 * list. Page 1 refreshes the content or shows the empty state. Any other page is appended, with
 * hasNextPage true only when a full page came back. The request must be made while a view is
 * attached, because mView is dereferenced without a check.
 */
package com.welreria.coupon.mvp;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.welreria.coupon.bean.vo.MyCouponListItemViewData;
import com.welreria.coupon.model.CouponRepository;

import java.util.List;

import javax.inject.Inject;

public class CouponListPresenter implements CouponListContract.ICouponListPresenter {

    private CouponListContract.ICouponListView  mView;
    private CouponRepository mCouponRepository;

    @Inject
    public CouponListPresenter(CouponRepository couponRepository) {
        mCouponRepository = couponRepository;
    }

    @Override
    public void onSubscribe(CouponListContract.ICouponListView view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }

    @Override
    public void getCouponListData(int status, String startDate, String endDate, int pageNum, int pageSize) {
        // status, startDate and endDate go to the repository unchanged. The presenter neither
        // checks nor converts them.
        mCouponRepository.getCouponListData(status,startDate,endDate,pageNum,pageSize)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<MyCouponListItemViewData>>(){
                    @Override
                    public void onSuccess(List<MyCouponListItemViewData> couponListItemList) {
                        // Page 1 means a refresh. Any non-empty list replaces the content after
                        // showContent, and null or empty switches to showEmpty.
                        if (pageNum == 1) {
                            if (couponListItemList != null && !couponListItemList.isEmpty()) {
                                mView.showContent();
                                mView.showDownRefreshCouponListData(couponListItemList);
                            } else {
                                mView.showEmpty();
                            }
                        } else {
                            // Example: with pageSize 20, 20 items passes true and 12 passes false.
                            // A null later page is passed through with false.
                            if (couponListItemList != null && couponListItemList.size() >= pageSize) {
                                //有更多数据
                                mView.showLoadMoreCouponListData(couponListItemList, true);
                            } else {
                                //没有下一页了
                                mView.showLoadMoreCouponListData(couponListItemList,false);
                            }
                        }
                    }

                    @Override
                    public void onFailed(List<MyCouponListItemViewData> couponListItemList, Throwable e) {
                        // Server errors are toasted, and other failures are silent. In both cases
                        // the current list stays on screen.
                        if (e instanceof BaseResponseException) {
                            BaseResponseException baseResponseException = (BaseResponseException) e;
                            mView.showShortToast(baseResponseException.getErrorMessage());
                        }
                    }

                    @Override
                    public void onLoading(List<MyCouponListItemViewData> couponListItemList) {

                    }
                });
    }
}

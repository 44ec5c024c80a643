/*
 * Declares the presenter and view pair for the paged coupon center list. The presenter fetches
 * pages and claims free coupons. The view gets either a first page that replaces the list, or a
 * later page with a flag saying whether another page may follow.
 */
package com.welreria.coupon.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.coupon.bean.vo.CouponCenterListItemViewData;

import java.util.List;

public interface CouponCenterContract {

    interface ICouponCenterPresenter extends BasePresenter<ICouponCenterView>{
        /**
         * 获取【优惠券Center分页数据】
         * @param pageNum 页码
         * @param pageSize 单页请求数据的总条数
         */
        void getCouponCenterListData(int pageNum,int pageSize);
        /**
         * 【免费领取券】
         * @param couponId id
         */
        void goTofreeGetCoupon(String couponId);
    }

    /**
     * The presenter chooses which method to call from the page number it requested.
     */
    interface ICouponCenterView extends BaseView {

        /**
         * 【显示下拉刷新功能】
         */
        void showDownRefreshCouponCenterListData(List<CouponCenterListItemViewData> couponCenterItemList);

        /**
         * 【显示加载更多】
         */
        void showLoadMoreCouponCenterListData(List<CouponCenterListItemViewData> couponCenterItemList,
                                     boolean hasNextPage);


    }
}

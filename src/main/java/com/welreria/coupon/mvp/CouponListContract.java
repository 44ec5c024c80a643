/*
 * Declares the presenter and view for the user's paged coupon list, filtered by a status value and
 * a start and end date. The view gets a first page as a refresh, or a later page with a flag
 * saying whether more may follow.
 */
package com.welreria.coupon.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.coupon.bean.vo.MyCouponListItemViewData;

import java.util.List;

public interface CouponListContract {

    interface ICouponListPresenter extends BasePresenter<ICouponListView>{
        /**
         * 获取【优惠券分页数据】
         * @param pageNum 页码
         * @param pageSize 单页请求数据的总条数
         */
        void getCouponListData(int status,String startDate,String endDate,int pageNum,int pageSize);
    }

    /**
     * The presenter picks which method to call from the page number it requested.
     */
    interface ICouponListView extends BaseView {

        /**
         * 【显示下拉刷新功能】
         */
        void showDownRefreshCouponListData(List<MyCouponListItemViewData> couponListItemList);

        /**
         * 【显示加载更多】
         */
        void showLoadMoreCouponListData(List<MyCouponListItemViewData> couponListItemList,
                                  boolean hasNextPage);
    }
}

/*
 * MVP contract for the refund order list. The presenter loads pages and opens web pages for refund
 * orders. The view receives first-page data through showDownRefreshOrderListData and later pages
 * through showLoadMoreOrderListData.
 */
package com.welreria.order.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.order.bean.vo.RefundListViewData;
import com.welreria.order.utils.PageInfo;

import java.util.List;

public interface RefundOrderListContract {

    public interface RefundOrderListPresenter extends BasePresenter<RefundOrderListView> {
        void getRefundOrderListData(PageInfo pageInfo);
        void getRefundTasteOrderUrl(String orderNo);
        void jumpAccessoriesMallRefundOrderDetial(String orderNo, String orderId);
    }

    public interface RefundOrderListView extends BaseView {
        void showDownRefreshOrderListData(List<RefundListViewData> refundlistViewDatas);
        /**
         * isCanLoad tells the view whether further pages may follow this one.
         */
        void showLoadMoreOrderListData(List<RefundListViewData> refundlistViewDatas, boolean isCanLoad);
    }
}

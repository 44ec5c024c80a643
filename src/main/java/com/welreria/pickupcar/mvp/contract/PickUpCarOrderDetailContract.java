/*
 * Declares the MVP pair for an order detail screen. The presenter loads details, fetches car
 * pictures, loads cancel reasons and cancels orders, all keyed by order number, and places a phone
 * call. The view gets detail success or a failure string, the cancel response, and title strings
 * for a dialog.
 */
package com.welreria.pickupcar.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.pickupcar.bean.bo.CancelOrderResponseBean;
import com.welreria.pickupcar.bean.bo.OrderDetailResponseBean;

import java.util.List;

public interface PickUpCarOrderDetailContract {
    interface View extends BaseView {
        void loadOrderDetailSucess(OrderDetailResponseBean.DataBeanX data);

        void loadOrderDetailFail(String info);

        void loadCancelOrderSucess(CancelOrderResponseBean responseBean);

        /**
         * Receives plain strings rather than reason beans, so any reason codes needed by
         * cancelOrder must be kept elsewhere.
         */
        void showCancerDialog(List<String> titleList);
    }

    interface Presenter extends BasePresenter<View> {
        void getOrderDetail(String orderNum);

        void callPhone(String phone);

        void getOrderCarPic(String orderNum);

        void cancelOrder(String orderNum, String resonCode, String reason);

        void getCancelReasonList(String orderNum);
    }
}

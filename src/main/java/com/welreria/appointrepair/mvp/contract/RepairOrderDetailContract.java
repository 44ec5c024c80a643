/*
 * Declares the repair order detail screen's contract. The Presenter loads an order, cancels it
 * with a cancel type, checks or opens its evaluation and encrypts data for a user. It also looks
 * up a configured URL, places a phone call and loads cancel reasons. The View gets the order or a
 * load error, the cancellation result, an evaluation URL, the cancel reasons and a requestStart
 * signal.
 */
package com.welreria.appointrepair.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.appointrepair.bean.bo.CancelReasonResponseBean;
import com.welreria.appointrepair.bean.bo.OrderDetailResponseBean;

public interface RepairOrderDetailContract {

    interface Presenter extends BasePresenter<View> {

        void getOrderDetail(String orderNum);

        void call(String phoneNumber);

        void checkComment(String id, String type,String dealerCode,String mobile);

        /**
         * cancelType is an int while every other identifier here is a String; the View side
         * reports the outcome through cancelSuccess with a message or cancelError with the
         * Throwable.
         */
        void cancelOrder(String orderNum,String dealerCode,int cancelType);

        void querySysUrlConfig(String parentKey);

        /**
         * Takes the loaded order's DataBean directly, so an order detail must already be loaded
         * before this is called.
         */
        void goComment(OrderDetailResponseBean.DataBean data , String dealerCode);

        void encryptPlaintext(String userId,OrderDetailResponseBean.DataBean data,String orderNo);

        void getCancelReason();
    }

    interface View extends BaseView {
        void onGetOrderDetailSuccess(OrderDetailResponseBean responseBean);

        void onGetOrderDetailError();

        void cancelSuccess(String msg);

        void cancelError(Throwable throwable);

        void loadEvaluteUrl(String url);

        void requestStart();

        void onCancelReason(CancelReasonResponseBean result);
    }

}

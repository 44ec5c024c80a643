/*
 * Declares the presenter and view for an appointment detail screen. The presenter loads an order
 * by id, cancels it with a reason, fetches cancel reasons, dials numbers, encrypts a phone and
 * queries a URL config by key. The view gets paired success and failure callbacks for detail,
 * cancel and reasons.
 */
package com.welreria.appointmaintain.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.appointmaintain.bean.vo.MaintainDetailViewData;
import com.welreria.appointmaintain.bean.vo.MaintainRequestResultViewData;

import java.util.List;

public interface MaintainDetailContract {

    interface Presenter extends BasePresenter<View> {

        void getMaintainDetail(String orderId);

        void cancelMaintainOrder(String orderId,String reason);

        void getCancelMaintainReason();

        void dialCancelOrder();

        void dialNumber(String number);

        void encryptPlaintext(String phone);

        void querySysUrlConfig(String key);
    }

    interface View extends BaseView {

        void loadDetailListSucess(MaintainDetailViewData viewData);

        void loadDetailListFail(String result);

        void cancelOrderSucess(MaintainRequestResultViewData result);

        void cancelOrderFail(String result);

        void loadCancelReasonSucess(List<String> maintainReasons);

        void loadCancelReasonFail(String result);

        /**
         * These default no-op bodies let a view that shows no encrypted phone or evaluation link
         * skip implementing these two callbacks.
         */
        default void loadencryptPlaintext(String phone) {}

        default void loadEvaluteUrl(String evaluteUrl) {}
    }
}

/*
 * Declares the presenter and view for picking an arrival slot: the presenter takes a dealer code
 * (plus date and vin for times), and the view declares callbacks for the date list, the time data
 * or a failure message.
 */
package com.welreria.appointmaintain.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.appointmaintain.bean.vo.MainArrivalTimeListViewData;

import java.util.List;

public interface MaintainArrivalTimeContract {
    interface Presenter extends BasePresenter<View> {

        void getBookingDateInfo(String dealerCode);

        void getBookingTimeInfo(String dealerCode, String subscribeDate, String vin, String subscribeTime);

        void getSubscribeTime(String dealerCode, String subscribeDate, String vin);
    }

    interface View extends BaseView {

        void loadBookingDateSucess(List<String> dateInfoList);

        void loadBookingTimeSucess(MainArrivalTimeListViewData viewData);

        void loadBookingTimeFail(String error);
    }
}

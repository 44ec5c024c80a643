/*
 * Declares the MVP pair for an intro screen that looks up maintenance booking orders without
 * arguments. The view receives either the order list on success or an error message string.
 */
package com.welreria.pickupcar.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.pickupcar.bean.vo.MaintenanceOrderViewData;

import java.util.List;

public interface PickupCarIntroContract {
    interface View extends BaseView {
        void callbackMaintenanceBookingOrderByUser(List<MaintenanceOrderViewData> list);

        void callbackMaintenanceBookingOrderByUserError(String errorMessage);
    }

    interface Presenter extends BasePresenter<View> {
        void findMaintenanceBookingOrderByUser();
    }
}

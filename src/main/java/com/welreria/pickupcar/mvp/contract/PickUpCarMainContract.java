/*
 * Declares the MVP pair for the maintenance order list. The presenter fetches it without
 * arguments, and the view receives either the list of view data or an error message string.
 */
package com.welreria.pickupcar.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.pickupcar.bean.vo.MaintenanceOrderViewData;

import java.util.List;

public interface PickUpCarMainContract {
    interface View extends BaseView {
        void loadMaintainOrderList(List<MaintenanceOrderViewData> list);
        void showMaintainOrderListError(String errorMessage);
    }

    interface Presenter extends BasePresenter<View> {
        void getMaintainOrderList();
    }
}

/*
 * Declares the MVP pair for a map path screen. The presenter requests the device location and the
 * position info for an order number, and the view receives the response data bean.
 */
package com.welreria.pickupcar.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.pickupcar.bean.bo.PickupMapPathResponseBean;

public interface PickUpCarMapPathContract {
    interface View extends BaseView {
        void laodPositionInfoSucess(PickupMapPathResponseBean.DataBean data);

    }

    interface Presenter extends BasePresenter<View> {
        void requestMyLocation();

        void getDriverPositionInfo(String orderNumber);
    }
}

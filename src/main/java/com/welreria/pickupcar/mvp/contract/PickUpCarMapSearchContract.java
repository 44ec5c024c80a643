/*
 * Declares the MVP pair for a map search screen: the presenter requests the device location, and
 * the view receives it as an AMapLocation.
 */
package com.welreria.pickupcar.mvp.contract;

import com.amap.api.location.AMapLocation;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

public interface PickUpCarMapSearchContract {
    interface View extends BaseView {
        void showMyLocation(AMapLocation data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestMyLocation();
    }
}

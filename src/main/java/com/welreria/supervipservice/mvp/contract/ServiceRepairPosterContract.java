/*
 * Pairs a repair poster view with a presenter whose weak-binding check reports through
 * showWeakBindingCar.
 */
package com.welreria.supervipservice.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

public interface ServiceRepairPosterContract {
    interface View extends BaseView {
        void showWeakBindingCar(boolean isExsit);
    }

    interface Presenter extends BasePresenter<View> {
        void isWeakBindingCar();
    }
}

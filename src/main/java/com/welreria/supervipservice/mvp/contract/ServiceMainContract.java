/*
 * Declares the view and presenter pair for the main service screen. The presenter runs package,
 * ownership, maintenance and location lookups and reports back through the view's show methods,
 * isSupportCity and showOneKeyServiceIcon.
 */
package com.welreria.supervipservice.mvp.contract;

import androidx.lifecycle.LifecycleOwner;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.supervipservice.bean.vo.ServiceSuperMemberViewData;
import com.welreria.supervipservice.bean.vo.SupPkgQueryViewData;

public interface ServiceMainContract {

    interface ServiceMainView extends BaseView {

        void showSuperMemberInfo(ServiceSuperMemberViewData viewData);

        void showSupPkgQuery(SupPkgQueryViewData viewData);

        void showSupPkgQueryError();

        void showOneKeyServiceIcon(boolean val);

        /**
         * Lets the presenter keep a pending permission prompt stored until the screen is visible.
         */
        boolean isViewVisible();

        /**
         * The presenter calls this only with true, on the first supported city that matches by
         * name or code.
         */
        void isSupportCity(boolean val);
    }

    interface Presenter extends BasePresenter<ServiceMainView> {

        void grantedLocationPermission(String brandCode);

        void supPkgQuery(String brandCode);

        void isErSixCarOwner(String brandCode);

        void isAppointMatain();

        void requestLocationPermission();

        void observableRequestPermission(LifecycleOwner lifecycleOwner);

        void isWeakBindingCar();

        void isMaintenanceOrderByUser();

        void isShowOneKeyTelService();

        void getSupportCityList();

        void goSbService(String brandCode, String userId, String mobile, String sbName, String userCode, String url);
    }
}

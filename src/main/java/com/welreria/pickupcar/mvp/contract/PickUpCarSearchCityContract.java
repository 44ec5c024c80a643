/*
 * Declares the MVP pair for picking a supported city. The presenter fetches cities without
 * arguments, and the view receives them grouped in a map from string keys to city lists.
 */
package com.welreria.pickupcar.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.pickupcar.bean.bo.SupportCityResponseBean;

import java.util.ArrayList;
import java.util.HashMap;

public interface PickUpCarSearchCityContract {
    interface View extends BaseView {
        void showSupportCity(HashMap<String, ArrayList<SupportCityResponseBean.CityBean>> map);
    }

    interface Presenter extends BasePresenter<View> {
        void getSupportCity();
    }
}

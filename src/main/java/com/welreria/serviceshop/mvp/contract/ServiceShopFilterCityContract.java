/*
 * Declares the city filter screen's presenter and view pair. The presenter loads all branch cities
 * and the current location, and keeps the search history. The view fills the current-city,
 * index-letter, hot-city, history and all-city sections.
 */
package com.welreria.serviceshop.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.serviceshop.bean.bo.AllBranchCityResponseBean;
import com.welreria.serviceshop.bean.entity.ServiceShopCityEntity;

import java.util.ArrayList;
import java.util.List;

public interface ServiceShopFilterCityContract {

    interface Presenter extends BasePresenter<View> {

        void requestAllBranchCity();

        void requestLocation();

        void saveSearchHistory(String city);

        void deleteSearchHistory();

        /**
         * Maps an index letter to a list position so the view can scroll to that group.
         */
        int getTagPosition(String letter);



    }

    interface View extends BaseView {

        void loadCurrentCity(String city);

        void loadNavigationTags(ArrayList<String> cityLetters);

        void loadHotCity(List<AllBranchCityResponseBean.CityBean> list);

        void loadHistoryCity(List<String> list);

        void loadAllBranchCity(List<ServiceShopCityEntity> list);

        /**
         * Called to hide the history section, for example after the history has been deleted.
         */
        void hideHistoryLayout();
    }

}

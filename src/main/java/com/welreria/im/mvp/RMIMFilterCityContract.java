/*
 * Pairs the city-picker view with its presenter. The presenter pushes the flattened city rows, the
 * current-city text and the navigation tags to the view through the load methods.
 */
package com.welreria.im.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.im.bean.vo.ServiceShopCityEntity;

import java.util.ArrayList;
import java.util.List;

public interface RMIMFilterCityContract {

    interface IFilterCityView extends BaseView {

        void loadAllBranchCity(List<ServiceShopCityEntity> list);

        void loadCurrentCity(String currentCity);

        /**
         * Tags are the group keys, in list order, that getTagPosition looks up.
         */
        void loadNavigationTags(ArrayList<String> tags);
    }

    interface Presenter extends BasePresenter<IFilterCityView> {

        void getAllBranchCity();

        /**
         * 获取定位城市
         */
        void requestLocation();

        /**
         * 获取城市在列表中的位置
         * @param tag 城市
         */
        int getTagPosition(String tag);
    }
}

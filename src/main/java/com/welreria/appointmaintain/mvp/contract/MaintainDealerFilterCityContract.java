/*
 * Declares the presenter and view for a city picker covering every branch city, the located
 * current city, hot cities, alphabetical navigation tags and search history. The presenter fetches
 * cities, requests location, saves, reads or deletes history and maps an index string to a
 * position. The view renders each piece, hides the history section or shows a load failure.
 */
package com.welreria.appointmaintain.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.appointmaintain.bean.bo.GetAllBranchCityResponseBean;
import com.welreria.appointmaintain.bean.entity.MaintainDealerCityEntity;
import com.welreria.appointmaintain.bean.vo.AllBranchCityViewData;

import java.util.ArrayList;
import java.util.List;

public interface MaintainDealerFilterCityContract {
    interface Presenter extends BasePresenter<View> {

        void getAllBranchCity();

        void deleteSearchHistory();

        void requestLocation();

        void saveSearchHistory(String cityCode);

        int getTagPosition(String firstIndex);

        List<String> fetchSearchHistory();
    }

    interface View extends BaseView {

        void laodCityData(AllBranchCityViewData viewData);

        void loadCityFail(String msg);

        void loadAllBranchCity(List<MaintainDealerCityEntity> result);

        void loadCurrentCity(String cityName);

        void loadNavigationTags(ArrayList<String> tags);

        void loadHistoryCity(List<String> cites);

        void hideHistoryLayout();

        void loadHotCity(List<GetAllBranchCityResponseBean.CityBean> cities);

    }
}

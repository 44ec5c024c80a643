/*
 * Declares a store list presenter and view pair. Stores are fetched by city name, sale mode and
 * source, and cities by source. The view must handle the store list, its failure and the GPS
 * location text. Its city and letter callbacks have empty defaults.
 */
package com.welreria.serviceshop.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.serviceshop.bean.bo.DealerInfoPreSales;
import com.welreria.serviceshop.bean.vo.CityInfoViewData;

import java.util.List;

public interface ServiceShopHomeListContractV2 {

    interface ServiceShopStorePresenter extends BasePresenter<ServiceShopStoreView> {
        /**
         * saleMode and source are passed through unchanged to select which stores are listed.
         */
        void getStoreList(String cityName, int saleMode, int source);

        void getCityList(int source);
    }

    interface ServiceShopStoreView extends BaseView {

        default void onGetCityListSuccess(List<CityInfoViewData> mList) {
        }

        default void onGetCityLettersSuccess(List<String> mLetterList) {
        }

        void showStoreList(List<DealerInfoPreSales> data);

        /**
         * 获取经销商数据失败
         */
        void showStoreListError();

        void showGpsLocation(String responseBody);
    }
}

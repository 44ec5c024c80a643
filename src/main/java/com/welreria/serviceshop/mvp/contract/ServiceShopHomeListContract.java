/*
 * Declares the home list screen's presenter and view pair. Shops can be requested by coordinates,
 * city and search type, or by a request bean with a page index. The presenter also handles
 * navigation to a destination, dealer consultant lookup and the city list. The view gets results,
 * empty or failed states, and the map point to move to.
 */
package com.welreria.serviceshop.mvp.contract;

import com.amap.api.maps.model.LatLng;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.serviceshop.bean.bo.CityDotListInfoResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceSaleExclusiveResponseBean;
import com.welreria.serviceshop.bean.bo.ShopInfoListResponseBean;
import com.welreria.serviceshop.bean.dto.SearchBranchInfoListRequestBean;

public interface ServiceShopHomeListContract {

    interface ServiceShopHomeListPresenter extends BasePresenter<ServiceShopHomeListView> {

        /**
         * pageIndex and pageSize page the results; searchType is also handed back to the view
         * through moveToLatLng.
         */
        void requestShopList(String longitude, String latitude, String city, int searchType, int pageIndex, int pageSize);

        void toNavigation(String address, String destAddress, double destLat, double destLng);

        void getServiceShopList(SearchBranchInfoListRequestBean requestBean, int pageIndex);

        void getSaleExclusive(String dealerCode);

        void getCityList();
    }

    interface ServiceShopHomeListView extends BaseView {

        void loadCurrentCity(String currentCity);

        void moveToLatLng(int searchType, LatLng latLng);

        void loadBranchInfoList(ShopInfoListResponseBean shopInfoListResponseBean);

        /**
         * The flag lets the view treat an empty first page differently from an empty later page.
         */
        void loadBranchInfoListEmpty(boolean isFristPage);

        void loadBranchInfoListFailed();

        /**
         * Description 获取经销商信息顾问
         *
         * @param responseBean
         */
        void loadSaleRecommendSuccess(ServiceSaleExclusiveResponseBean responseBean);

        void loadSaleError();

        /**
         * Has an empty default, so a view may ignore city list failures.
         */
        default void onGetCityFailed() {

        }

        /**
         * Has an empty default; views that show a city picker override it.
         */
        default void onGetCityListSuccess(CityDotListInfoResponseBean mList) {

        }
    }

}

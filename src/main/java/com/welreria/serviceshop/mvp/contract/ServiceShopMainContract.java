/*
 * Declares the main map screen's presenter and view pair. Shops are requested by coordinates,
 * city, search type and paging, then shown as view data, with the map moved to a point. The
 * presenter also handles navigation to a destination.
 */
package com.welreria.serviceshop.mvp.contract;

import com.amap.api.maps.model.LatLng;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;

import java.util.List;

public interface ServiceShopMainContract {

    interface ServiceShopMainPresenter extends BasePresenter<ServiceShopMainView> {

        void requestShopList(String longitude, String latitude, String city, int searchType, int pageIndex, int pageSize);

        /**
         * The start address and the destination address with its coordinates are the only inputs
         * for navigation.
         */
        void toNavigation(String address, String destAddress, double destLat, double destLng);
    }

    interface ServiceShopMainView extends BaseView {

        void loadCurrentCity(String currentCity);

        void moveToLatLng(int searchType, LatLng latLng);

        void loadBranchInfoList(List<ShopInfoViewData> viewDatas);

        void loadBranchInfoListFailed();
    }

}

/*
 * Declares the shop search screen's presenter and view pair. The presenter runs keyword searches
 * with paging and load-more, and controls the device location. Every view callback has an empty
 * default body, so a view overrides only what it uses.
 */
package com.welreria.serviceshop.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.serviceshop.bean.dto.SearchBranchInfoListRequestBean;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;

import java.util.List;

public interface ServiceShopSearchContract {

    interface ServiceShopSearchPresenter extends BasePresenter<ServiceShopSearchView> {

        /**
         * isLoadMore separates appending a page from a fresh search; it is echoed back in
         * onServiceShopSearchListFailed.
         */
        void getServiceShopSearchList(SearchBranchInfoListRequestBean requestBean, String keyword, boolean isLoadMore,
                int pageIndex);

        void getLocation(Activity activity, boolean isShowDialog);

        /**
         * Stops location updates started by getLocation.
         */
        void stopLocation();

        void requestMyLocation(Context context);
    }

    interface ServiceShopSearchView extends BaseView {

        /**
         * Delivers the raw location and its coordinates; isReLocation marks a repeated location
         * request.
         */
        default void onLocationSuccess(AMapLocation rawLocationBean, LatLng latLng, boolean isReLocation) {
        }

        default void onLocationFailed() {
        }

        default void onServiceShopSearchListSuccess(List<ShopInfoViewData> serviceShopSearchList) {
        }

        default void onServiceShopSearchListFailed(boolean isLoadMore) {
        }

        default void onServiceShopSearchListLoading() {
        }

        /**
         * Receives the coordinates produced by requestMyLocation.
         */
        default void getMyLocation(LatLng mLatLng) {
        }
    }
}

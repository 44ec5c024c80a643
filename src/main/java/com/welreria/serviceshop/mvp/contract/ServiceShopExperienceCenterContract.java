/*
 * Declares the experience center screen's presenter and view pair: city list, shop list for a
 * province and sale binding. Most view callbacks have empty default bodies, so an implementation
 * overrides only what it uses. showStoreListError and showGpsLocation have no default and must be
 * implemented.
 */
package com.welreria.serviceshop.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.serviceshop.bean.vo.CityInfoViewData;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;

import java.util.List;

public interface ServiceShopExperienceCenterContract {
    interface ServiceShopExperienceCenterPresenter extends BasePresenter<ServiceShopExperienceCenterView> {

        /**
         * The menuType value is passed through to the request unchanged.
         */
        void getCityList(int menuType);

        void getShopList(String provinceCode, int menuType);

        /**
         * Success and failure are reported through onBindSaleSuccess and onBindSaleFailure.
         */
        void bindSale(String saleNo);
    }

    interface ServiceShopExperienceCenterView extends BaseView {

        default void onGetCityListSuccess(List<CityInfoViewData> mList) {}

        default void onGetCityLettersSuccess(List<String> mLetterList) {}

        /**
         * 获取经销商数据失败
         */
        void showStoreListError();

        default void showShopList(List<ShopInfoViewData> mList) {}

        default void onBindSaleSuccess() {}

        default void showToast(String response) {}

        void showGpsLocation(String responseBody);

        default void onBindSaleFailure() {}




    }
}

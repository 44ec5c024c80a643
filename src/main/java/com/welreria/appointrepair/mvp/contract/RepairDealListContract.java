/*
 * Declares both sides of the after-sales dealer list screen. The Presenter fetches dealer pages
 * and the branch-city list, opens the GPS settings and obtains a location. The View receives each
 * of these results, or an error, through a matching callback. The View is attached through the
 * BasePresenter subscription before any of these calls.
 */
package com.welreria.appointrepair.mvp.contract;

import com.amap.api.location.AMapLocation;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.appointrepair.bean.bo.AllBranchCityResponseBean;
import com.welreria.appointrepair.bean.bo.SelectDealerResponseBean;

/**
 * @Description: 预约售后经销商列表
 */
public interface RepairDealListContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * pageNum is passed back unchanged to onRefreshSuccess, so the View knows which page a
         * result belongs to. The implementation treats the last two parameters as a hand-over
         * number and a basic city id.
         */
        void refreshData(String brandCode, String seriesCode, String longitude, String latitude , int pageNum, int pagesize, String vin, String bsicCityCode);

        void gotoGPSSetting();

        void getAllBranchCity();

        /**
         * initLocation checks GPS and permissions first and may end in gpsOpenTipDialog; locate
         * starts a fix directly and answers through onLocateSuccess or onLocateError.
         */
        void initLocation();
        void locate();
    }

    interface View extends BaseView {
        void onRefreshSuccess(SelectDealerResponseBean res, int pageNo);

        void onRefreshError(Throwable error);

        void isNeedShowDistance(boolean isShow);

        void gpsOpenTipDialog();

        void onGetAllBranchCity(AllBranchCityResponseBean bean);

        void onLocateSuccess(AMapLocation aMapLocation);

        void onLocateError();
    }
}

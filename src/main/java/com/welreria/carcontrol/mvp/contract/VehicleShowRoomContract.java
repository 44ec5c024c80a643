/*
 * Declares the view and presenter pair for the vehicle showroom screen. The presenter loads the
 * header banner, the nearest store, order detail page URLs and news. The view gets one callback
 * per data block, plus an error callback that exists only for the banner.
 */
package com.welreria.carcontrol.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.carcontrol.bean.dto.PreferredBranchRequestBean;
import com.welreria.carcontrol.bean.vo.PreferredBranchViewData;
import com.welreria.carcontrol.bean.vo.VehicleBannerViewData;
import com.welreria.carcontrol.bean.vo.VehicleNewsViewData;
import com.welreria.carcontrol.bean.vo.VehiclePlaceOrderViewData;

public interface VehicleShowRoomContract {

    interface VehicleShowRooView extends BaseView {

        /** 展台头部数据展示 */
        void showShowRoomBannerList(VehicleBannerViewData data);

        /** 展台头部数据展示失败 */
        void showShowRoomBannerListError();

        /** 展台底部最近的门店 */
        void showPreferredBranch(PreferredBranchViewData data);

        /**展台新闻资讯*/
        void showNewsData(VehicleNewsViewData data);

        /** 展台底部待支付订单 */
        void showPlaceOrderData(VehiclePlaceOrderViewData data);


    }


    interface Presenter extends BasePresenter<VehicleShowRooView> {
        /** 获取展台头部数据 */
        void getShowRoomBannerList();

        /** 查询最近的门店 */
        void getPreferredBranch(PreferredBranchRequestBean requestBean);

        /** 请求定位权限 */
        void grantedLocationPermission();

        /** 获取订单详情的url */
        void getOrderDetailHtmlUrl(String orderNo);

        /**获取新闻资讯*/
        void getNewsLists();

    }
}

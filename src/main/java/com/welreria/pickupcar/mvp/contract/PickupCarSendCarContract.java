/*
 * Declares the MVP pair for booking pickup and send-to orders. The presenter loads history
 * addresses, time regions, coupons and prices, and creates orders. The view receives each result
 * through its own callback, with separate callbacks for general errors, pickup time errors, empty
 * time regions, and empty or present coupon lists.
 */
package com.welreria.pickupcar.mvp.contract;

import com.amap.api.services.core.PoiItem;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.pickupcar.bean.bo.CreateOrderResponseBean;
import com.welreria.pickupcar.bean.bo.PickupCarCouponResponseBean;
import com.welreria.pickupcar.bean.vo.MaintenanceOrderViewData;
import com.welreria.pickupcar.bean.vo.OrderPriceViewData;
import com.welreria.pickupcar.bean.vo.SendTimeRegionViewData;

import java.util.List;

/**
 * @description 预定送车
 */
public interface PickupCarSendCarContract {

    interface View extends BaseView {

        void onError(String str);

        void showCreateOrder(CreateOrderResponseBean entity);


        void showHistoryAddress(List<PoiItem> data);

        void showTimeRegion(List<SendTimeRegionViewData> data);

        void showOrderDetail(MaintenanceOrderViewData data);

        void showPickupTimeError(String errorMessage);

        void showCouponsList(List<PickupCarCouponResponseBean.FindCouponItemCanUseBean> datas);


        /**
         * Takes no data, while showExistsCoupon takes only a count and showCouponsList takes the
         * coupon items themselves, so the view can show a coupon state without the list.
         */
        void showEmptyCoupon();

        void showExistsCoupon(int size);


        void showAddressSuccess();

        void showTimeRegionEmpty(String errorMessage);

        void callbackDeleteHistoryAddress();

        void showOrderPrice(OrderPriceViewData priceBeans);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Every argument, including the latitude and longitude pairs and both planned times, is
         * passed as a string.
         */
        void createSendToOrder(
                String boss_plate_no,
                String boss_name,
                String boss_phone,
                String bc_latitude,
                String bc_longitude,
                String bc_address,
                String os_latitude,
                String os_longitude,
                String os_address,
                String startShopCode,
                String endShopCode,
                String startCertType,
                String startCertNo,
                String endCertType,
                String endCertNo,
                String planOutTime,
                String planTime);

        /**
         * Takes the same five address fields that createPickUpdOrder begins with.
         */
        void addHistoryAddress(String cityCode,
                               String detailAdress,
                               String adCode,
                               String address,
                               String cityName);

        /**
         * Unlike the order creation methods, this method takes coordinates as doubles for both
         * ends of the trip.
         */
        void getTimeRegion(double bcLatitude, double bcLongitude, double osLatitude, double osLongitude, String type, String carSeries, String carSeriesCode, String bookDate, String cityCode);

        void getHistoryAddress();

        void deleteHistoryAddress(String type);

        void getMaintainCoupons();

        void refreshMaintainCoupons();

        /**
         * Starts with the five address fields of addHistoryAddress, followed by shop, certificate,
         * quote type, pay city, booking date and time, and keys, all as strings.
         */
        void createPickUpdOrder(String cityCode, String detailAdress, String adCode, String address, String cityName, String startShopCode, String endShopCode, String startCertType, String startCertNo, String endCertType, String endCertNo, String quoteType, String payCityCode, String bookDate, String bookTime, String keys);

        /**
         * The send price is keyed by an address string and a vehicle id, while getPickOrderPrice
         * takes longitude and latitude strings. Both report to showOrderPrice.
         */
        void getSendOrderPrice(String type, String osAddress, String bookDate, String bookTime, String cityCode, String vehicleId);

        void getPickOrderPrice(String type, String putinLongitude, String putinLatitude, String cityCode, String bookDate, String bookTime);

        void initData();
    }
}

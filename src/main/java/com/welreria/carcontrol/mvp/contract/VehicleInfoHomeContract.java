/*
 * Declares the view and presenter pair for the vehicle info home screen. The presenter issues the
 * bound-car, maintenance-order and popup-record requests, and the view receives the bound-car JSON
 * or failure message and the order data that drives the maintenance dialog.
 */
package com.welreria.carcontrol.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.carcontrol.bean.vo.VehicleFindUserOrderViewData;

public interface VehicleInfoHomeContract {
    /**
     * The bound-car result arrives as raw JSON text, so parsing it is left to the view.
     */
    interface IVehicleInfoHomeView extends BaseView {
        /**
         * 获取绑定车辆列表成功
         */
        void onRequestAllBindCarListSuccess(String json);

        /**
         * 获取绑定车辆列表失败
         */
        void onRequestAllBindCarListFail(String msg);

        /**
         * 显示弹窗
         */
        void onRequestShowMaintenanceDialog(VehicleFindUserOrderViewData viewData);
    }

    interface IVehicleInfoHomePresenter extends BasePresenter<IVehicleInfoHomeView> {

        /**
         * 获取绑定车辆列表
         */
        void requestUserAllBindCarList();

        /**
         * 查询保养预约维修
         */
        void findUserOrderByDateTime(String eventCode);

        /**
         * 保存保养、预约维修等弹窗
         */
        void popupRecordSave(String popType,String maintainVdsn);

    }
}

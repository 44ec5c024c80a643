package com.alnetor.sdk.vehicle.service;

import android.app.Activity;

public interface IVehicleService {

    /**
     * 查询用户是否绑车
     *
     * @return true 绑车
     * false 未绑车
     */
    boolean hasBindCar();

    /**
     * 跳转至绑车页面
     */
    void dispatchToBindCar();


    void processGoResetPinPage(Activity context, Runnable runnable);

    /**
     * Results come back through this callback rather than a return value, so they may arrive after
     * queryVehicleDriveRangeInfo returns.
     */
    interface QueryDriveRangeInfoCallback{
        /**
         * 查询成功
         * @param range 单位km
         */
        void onQuerySuccess(int range);
        /**
         * Called instead of onQuerySuccess; code and msg describe the failure.
         */
        void onQueryFailed(int code, String msg);
    }

    /**
     * 查询剩余续航里程
     * @param vin 车的vin码
     * @param callback  回调
     */
    void queryVehicleDriveRangeInfo(String vin, QueryDriveRangeInfoCallback callback);



    interface ResetPlateNumberCallback{
        /**
         * Receives the plate number resulting from dispatchToResetPlateNumber for that vin.
         */
        void onResetPlateNumber(String plateNumber);
    }

    /**
     * 重置车牌号
     * @param vin 车的vin码
     * @param orgPlateNumber    原车牌号
     * @param callback  回调
     */
    void dispatchToResetPlateNumber(String vin, String orgPlateNumber, ResetPlateNumberCallback callback);



    /**
     * 展示上传日志UI
     * @param activity 页面
     */
    void showUploadLogUI(Activity activity);

    /**
     * 获取当前所选云车辆vin
     */
     String getSelectVin();

}

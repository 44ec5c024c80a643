/*
 * ARouter provider contract for bound-car state and vehicle queries: bind flags and the selected
 * VIN are set and read through it, and asynchronous results come back through the nested callback
 * interfaces. Several defaults throw RuntimeException and must be overridden before use, while the
 * others are empty and never call their callbacks.
 */
package com.rm.lib.res.r.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.lib.res.r.bean.vo.VehicleBasicStateInfo;
import com.rm.lib.res.r.interfaces.Cancellable;

public interface CarService extends IProvider {

    boolean hasBindCar();

    void setHasBindCarList(boolean hasBindCarList);

    void saveUserBindCarList(String jsonObject);

    void setHasRequestBindCarListSuccess(boolean hasRequestBindCarListSuccess);

    void requestVin();

    /**
     * Throwing default: the listener is never called, so an implementation must supply the flow
     * check.
     */
    default void requestBuyFlowCheck(String vin, OnCanBuyFlowStateListener listener) {
        throw new RuntimeException("The requestBuyFlowCheck method must be override!!!");
    }

    void clearAllExecutingRemoteCommand();

    // 去车连车界面
    default void dispatchToBindCar(){}

    // 查询车辆续航里程信息
    default void queryVehicleDriveRangeInfo(String vin, QueryDriveRangeInfoCallback callback) {

    }

    // 查询车辆基本充能信息
    default Cancellable queryVehicleBasicStateInfo(String vin, QueryBasicStateInfoCallback callback) {
        // Throws instead of returning a Cancellable, so the basic-state query works only where an
        // implementation overrides it.
        throw new RuntimeException("The queryVehicleBasicStateInfo method must be override!!!");
    }

    // 重置车牌
    default void dispatchToResetPlateNumber(String vin, String currentPlateNumber, ResetPlateNumberCallback callback) {

    }

    /**
     * The interface holds no VIN itself; selection state lives in the implementation, and both
     * accessors throw until overridden.
     */
    default String getSelectVin() {
        throw new RuntimeException("The getSelectVin method must be override!!!");
    }

    default void setSelectVin(String selectVin) {
        throw new RuntimeException("The setSelectVin method must be override!!!");
    }

    default void processOnRegister() {
        throw new RuntimeException("The processOnRegister method must be override!!!");
    }

    void requestListUserGrantedBluetoothKey(String vin);

    default void processGoResetPinPage(Activity activity, Runnable callBack) {
        throw new RuntimeException("The processGoResetPinPage method must be override!!!");
    }

    default void showUploadLogUI(Activity activity) {}

    // 查询车辆续航里程信息
    interface QueryDriveRangeInfoCallback {
        /**
         * The range arrives as a single int; a failure comes through onQueryFailed with a message
         * id and text instead.
         */
        void onQuerySuccess(int driveRange);

        void onQueryFailed(int msgId, String msg);
    }

    // 查询车辆基本充能信息
    interface QueryBasicStateInfoCallback {
        /**
         * Success also passes the VIN, so a callback shared across several queries can tell which
         * vehicle the data belongs to.
         */
        void onQuerySuccess(VehicleBasicStateInfo data, String vin);

        void onQueryFailed(int msgId, String msg);
    }

    // 重置车牌
    interface ResetPlateNumberCallback {
        void onResetPlateNumber(String newVin);
    }

    interface OnCanBuyFlowStateListener {
        void onCanBuyFlow(boolean canBuyFlow, String msg);
    }
}

/*
 * Implements the shared CarService interface by forwarding vehicle queries and navigation calls to
 * VehicleSDKManager. It adapts the SDK's callbacks to the interface's callback types. Bind state
 * and the selected VIN are read from the SDK on each call rather than kept here.
 */
package com.welreria.carcontrol;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.Cancellable;
import com.rm.lib.res.r.provider.CarService;
import com.rm.lib.res.r.provider.ServiceVipRService;
import com.welreria.vehicle.bind.callback.BindVehicleCallback;
import com.welreria.vehicle.core.VehicleSDKManager;
import com.welreria.vehicle.core.utils.ParseUtils;

public class CarServiceImpl implements CarService {


    @Override
    public void init(Context context) {

    }


    @Override
    public boolean hasBindCar() {
        return VehicleSDKManager.hasBindCar();
    }

    @Override
    public void setHasBindCarList(boolean has) {

    }

    @Override
    public void processOnRegister() {

    }

    @Override
    public void setHasRequestBindCarListSuccess(boolean has) {

    }

    @Override
    public void requestVin() {

    }

    @Override
    public String getSelectVin() {
        return VehicleSDKManager.getSelectVin();
    }

    @Override
    public void setSelectVin(String vin) {

    }

    @Override
    public void clearAllExecutingRemoteCommand() {

    }

    @Override
    public void requestListUserGrantedBluetoothKey(String vin) {

    }

    @Override
    public void requestBuyFlowCheck(String vin, OnCanBuyFlowStateListener onCanBuyFlowStateListener) {

    }

    @Override
    public void processGoResetPinPage(Activity activity, Runnable action) {
        // The caller's action runs first, before the SDK opens the reset-PIN flow; a null action
        // is skipped.
        if (action != null) {
            action.run();
        }
        VehicleSDKManager.dispatchToResetPin();
    }

    @Override
    public void dispatchToResetPlateNumber(String vin, String token, ResetPlateNumberCallback callback) {
        // The SDK result is passed on unchanged. With a null callback the reset still runs, but no
        // one is told the result.
        VehicleSDKManager.dispatchToSetPlateNumber(vin, token, plateNumberResult -> {
            if (callback != null) {
                callback.onResetPlateNumber(plateNumberResult);
            }
        });
    }

    @Override
    public void saveUserBindCarList(String vin) {

    }

    @Override
    public void dispatchToBindCar() {
        // After a successful bind, the VIP service is looked up through the router and asked to
        // recheck car-owner identity with the application context. Only a successful bind leads to
        // any follow-up work.
        VehicleSDKManager.dispatchToBind(new BindVehicleCallback() {
            @Override
            public void onBindSuccess() {
                ServiceVipRService serviceVipRService = RouterManager.getInstance().getService(ServiceVipRService.class);
                if (serviceVipRService != null) {
                    serviceVipRService.checkCarOwnerIdentity(Utils.getApp().getApplicationContext());
                }
            }

            @Override
            public void onBindCancel() {

            }

            @Override
            public void onBindInterrupt() {

            }
        });
    }

    @Override
    public void showUploadLogUI(Activity mContext) {

    }

    @Override
    public void queryVehicleDriveRangeInfo(String vin, QueryDriveRangeInfoCallback callback) {

        // The SDK has its own QueryDriveRangeInfoCallback type, so this anonymous class adapts it
        // to the parameter's callback type.
        VehicleSDKManager.queryVehicleDriveRangeInfo(vin, new com.welreria.vehicle.main.callback.QueryDriveRangeInfoCallback() {
            @Override
            public void onQuerySuccess(int taskId, String driveRangeTxt) {
                if (callback != null) {
                    // The range in km ("420km" gives 420); the task id is dropped.
                    callback.onQuerySuccess(ParseUtils.parseInt(driveRangeTxt.replace("km", ""), 0));
                }
            }

            @Override
            public void onQueryFailed(int errorCode, String errorInfo) {
                // The error code and text are forwarded as received.
                if (callback != null) {
                    callback.onQueryFailed(errorCode, errorInfo);
                }
            }
        });
    }

    @Override
    public Cancellable queryVehicleBasicStateInfo(String vin, QueryBasicStateInfoCallback callback) {
        return null;
    }
}

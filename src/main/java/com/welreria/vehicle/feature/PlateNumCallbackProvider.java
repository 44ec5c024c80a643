package com.welreria.vehicle.feature;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.vehicle.carlist.CarListHelper;
import com.welreria.vehicle.common.bean.remoteresponse.CarListInfoResponseBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;
import com.welreria.vehicle.main.bean.remoterequest.lovecar.FindBoundVinListRequestBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.welreria.vehicle.main.callback.CheckHasBindVehicleCallback;
import com.welreria.vehicle.main.callback.QueryDriveRangeInfoCallback;
import com.welreria.vehicle.main.callback.SetPlateNumberCallback;
import com.welreria.vehicle.module.api.VehicleUrls;
import com.welreria.vehicle.module.common.AuthStateCache;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The user's cars as the host app asks about them through VehicleSDKManager: whether the user has
 * a car, the selected car, the plate-number page (whose result goes to the host's callback) and a
 * car's remaining range.
 */
public final class PlateNumCallbackProvider {

    /** Read by VehicleSDKManager to have this class set up before it answers. */
    public static int initState;

    private static final AtomicInteger sTaskIds = new AtomicInteger();

    private static SetPlateNumberCallback sPlateCallback;

    private PlateNumCallbackProvider() {
    }

    /**
     * A user just registered: the cars the registration brought along are loaded.
     */
    public static void onRegister() {
        requestBindList(null);
    }

    public static String getSelectVin() {
        return VehicleBusinessCacheManager.getSelectVin();
    }

    /**
     * The callback of the plate-number page opened last; null once the page answered.
     */
    public static SetPlateNumberCallback getCallback() {
        return sPlateCallback;
    }

    /**
     * Opens the plate-number page of the car; the new plate goes to the callback.
     */
    public static void setPlateNumber(String modelCode, String vin, SetPlateNumberCallback callback) {
        sPlateCallback = callback;
        ARouter.getInstance().build("/vehicle_secondary_my_car/spm")
                .withString("spm_extra_key_vin", vin)
                .navigation();
    }

    /**
     * Answers from the cached car list when there is one, else loads it.
     */
    public static void checkHasBindVehicle(CheckHasBindVehicleCallback callback) {
        if (AuthStateCache.getInstance().hasBindCar()) {
            if (callback != null) {
                callback.hasBindVehicle(true);
            }
            return;
        }
        requestBindList(callback);
    }

    /**
     * Loads the user's bound cars (user/4.2/findBoundVinList) into AuthStateCache; a user
     * without a selected car gets the first one selected. The callback, when given, learns
     * whether there is a car.
     */
    public static void requestBindList(CheckHasBindVehicleCallback callback) {
        VehicleBasicDataManager.doPostToBean(VehicleUrls.FIND_BOUND_VIN_LIST, new FindBoundVinListRequestBean(), CarListInfoResponseBean.class)
                .subscribe(new VehicleObserver<CarListInfoResponseBean>() {
                    @Override
                    public void doOnNext(CarListInfoResponseBean response) {
                        CarListInfoResponseBean.DataBean data = response == null ? null : response.getData();
                        List<CarListInfoResponseBean.CarInfoDetail> cars = CarListHelper.filterCarList(data == null ? null : data.getBound_vin_list());
                        AuthStateCache.getInstance().setCarList(cars);
                        String selected = VehicleBusinessCacheManager.getSelectVin();
                        if (!cars.isEmpty() && !CarListHelper.containsVin(selected, cars)) {
                            VehicleBusinessCacheManager.setSelectVin(cars.get(0).getVin());
                        }
                        if (callback != null) {
                            callback.hasBindVehicle(!cars.isEmpty());
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        super.doOnError(throwable, errorMessage);
                        if (callback != null) {
                            callback.hasBindVehicle(false);
                        }
                    }
                });
    }

    /**
     * The remaining range of the car with this plate, e.g. "356km", from its last reported
     * state.
     */
    public static void queryDriveRangeInfo(String vehiclePlateNumber, QueryDriveRangeInfoCallback callback) {
        int taskId = sTaskIds.incrementAndGet();
        String vin = findVinByPlate(vehiclePlateNumber);
        if (TextUtils.isEmpty(vin)) {
            if (callback != null) {
                callback.onQueryFailed(taskId, "vehicle not found");
            }
            return;
        }
        VehicleCommandRequest request = new VehicleCommandRequest();
        request.setVin(vin);
        VehicleBasicDataManager.doPostToBean(VehicleUrls.GET_LAST_STATUS, request, CarLastStatusResponseBean.class)
                .subscribe(new VehicleObserver<CarLastStatusResponseBean>() {
                    @Override
                    public void doOnNext(CarLastStatusResponseBean response) {
                        CarLastStatusResponseBean.DataBean data = response.getData();
                        CarLastStatusResponseBean.VehicleValueBean value = data == null ? null : data.getVehicle_value();
                        String range = value == null ? null : value.driving_range;
                        if (callback == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(range)) {
                            callback.onQueryFailed(taskId, "no range reported");
                        } else {
                            callback.onQuerySuccess(taskId, range + "km");
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        if (callback != null) {
                            callback.onQueryFailed(taskId, errorMessage == null ? "" : errorMessage.msg);
                        }
                    }
                });
    }

    private static String findVinByPlate(String plate) {
        if (TextUtils.isEmpty(plate)) {
            return null;
        }
        // The car list is only known once loaded; the selected car is the fallback.
        String selected = VehicleBusinessCacheManager.getSelectVin();
        CarListInfoResponseBean.CarInfoDetail car = AuthStateCache.getInstance().findCarByPlate(plate);
        return car != null ? car.getVin() : selected;
    }
}

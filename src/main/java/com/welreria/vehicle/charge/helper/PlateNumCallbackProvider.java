/*
 * Posts the VIN to the last-status endpoint and passes the reported battery value to the callback,
 * on the main thread, as a whole percent. A missing layer of the response, an empty value or text
 * that does not parse ends the flow without a call, so the callback may never run.
 */
package com.welreria.vehicle.charge.helper;

import android.text.TextUtils;

import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.welreria.vehicle.module.api.VehicleUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Tells the route-planning screens the charge level (percent) the car last reported; a car
 * without a report tells nothing.
 */
public final class PlateNumCallbackProvider {

    /**
     * Receives the car's charge level, on the main thread.
     */
    public interface BatteryCallback {
        void onBatteryLevel(int level);
    }

    private PlateNumCallbackProvider() {
    }

    /**
     * Asks for the charge level of the car with this VIN.
     */
    public static void register(String vin, BatteryCallback callback) {
        // An empty VIN or a null callback returns without making a request.
        if (TextUtils.isEmpty(vin) || callback == null) {
            return;
        }
        VehicleCommandRequest request = new VehicleCommandRequest();
        request.setVin(vin);
        // No disposable is kept, so nothing here cancels the request once it starts.
        VehicleBasicDataManager.doPostToBean(VehicleUrls.GET_LAST_STATUS, request, CarLastStatusResponseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VehicleObserver<CarLastStatusResponseBean>() {
                    @Override
                    public void doOnNext(CarLastStatusResponseBean response) {
                        CarLastStatusResponseBean.DataBean data = response == null ? null : response.getData();
                        CarLastStatusResponseBean.VehicleValueBean value = data == null ? null : data.getVehicle_value();
                        Integer level = value == null ? null : parseLevel(value.vehicle_battery);
                        if (level != null) {
                            callback.onBatteryLevel(level);
                        }
                    }
                });
    }

    /**
     * Same as {@link #register}.
     */
    public static void bindVin(String vin, BatteryCallback callback) {
        register(vin, callback);
    }

    private static Integer parseLevel(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // The "%" sign and surrounding spaces are removed and the value is rounded, so " 87.6%
            // " gives 88.
            int level = (int) Math.round(Double.parseDouble(text.replace("%", "").trim()));
            // Clamped to 0..100, so 120 becomes 100 and -5 becomes 0.
            return Math.max(0, Math.min(100, level));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

/*
 * Each public method builds the request for one remote command and passes the post's Observable,
 * mapped to the command id in the reply, to send. send calls onCommandSent when the id arrives.
 * For an empty id it finishes at once; otherwise pollStatus polls the control-status endpoint.
 * Results are delivered through onCommandResult on the main thread. The returned Disposable is the
 * caller's only way to stop a command and its polling.
 */
package com.welreria.vehicle.module.vehicle;

import android.text.TextUtils;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo.FindCarRequestBean;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar.CarControlStatusRequestBean;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar.CarLockRequestBean;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar.CarRegulationRequestBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar.CarControlStatusResponseBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar.CarLockResponseBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar.CarRegulationResponseBean;
import com.welreria.vehicle.module.api.VehicleUrls;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Remote commands to a car through the car cloud: the cloud accepts a command with a command id,
 * then vehicle/1.0/getControlStatus is polled until the car reports it done or failed.
 */
public final class VehicleRemoteController {

    /** Result of one remote command. */
    public interface CommandCallback {

        /**
         * Called from doOnNext before observeOn, so it runs on whatever thread the post emits on,
         * before any polling starts.
         */
        void onCommandSent();

        /**
         * Delivered on the main thread. success is true only for the status "success" in any case.
         * message is the final status text, or the parsed error message, which may be empty.
         */
        void onCommandResult(boolean success, String message);
    }

    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_FAILED = "failed";

    static final String COMMAND_WINDOW = "window";
    static final String COMMAND_CLIMATE = "climate";
    static final String COMMAND_SEAT_HEAT = "seat_heat";
    static final String COMMAND_AIR_CLEAN = "air_clean";
    static final String LEVEL_OPEN = "open";
    static final String LEVEL_CLOSE = "close";
    static final String LEVEL_ON = "on";
    static final String LEVEL_OFF = "off";

    /**
     * Polls every 2 s, at most 15 times, with the first poll at once. A command still pending
     * after the tick at 28 s, plus request time, is reported as failed.
     */
    private static final long POLL_INTERVAL_MS = 2000L;
    private static final int POLL_TIMES = 15;

    private VehicleRemoteController() {
    }

    public static Disposable lock(String vin, boolean lock, CommandCallback callback) {
        CarLockRequestBean request = new CarLockRequestBean();
        request.setVin(vin);
        // The lock reply may carry the id as command_id or as commandId; command_id wins when it
        // is not empty.
        return send(VehicleBasicDataManager.doPostToBean(lock ? VehicleUrls.LOCK : VehicleUrls.UNLOCK, request, CarLockResponseBean.class)
                .map(response -> commandIdOf(response.getData() == null ? null
                        : !TextUtils.isEmpty(response.getData().getCommand_id()) ? response.getData().getCommand_id() : response.getData().getCommandId())), vin, callback);
    }

    public static Disposable findCar(String vin, CommandCallback callback) {
        FindCarRequestBean request = new FindCarRequestBean();
        request.setVin(vin);
        return send(VehicleBasicDataManager.doPostToBean(VehicleUrls.FIND_CAR, request, CarLockResponseBean.class)
                .map(response -> commandIdOf(response.getData() == null ? null : response.getData().getCommand_id())), vin, callback);
    }

    public static Disposable windows(String vin, boolean open, CommandCallback callback) {
        return regulate(vin, COMMAND_WINDOW, open ? LEVEL_OPEN : LEVEL_CLOSE, null, callback);
    }

    /**
     * @param temperature the target temperature in °C when switching on
     */
    public static Disposable climate(String vin, boolean on, int temperature, CommandCallback callback) {
        // The temperature is sent only when switching on; switching off sends no target
        // temperature.
        return regulate(vin, COMMAND_CLIMATE, on ? LEVEL_ON : LEVEL_OFF, on ? String.valueOf(temperature) : null, callback);
    }

    /**
     * Seat heating: target a HeatSeatRequest.TARGET_ seat, on at the high level or off.
     */
    public static Disposable seatHeat(String vin, String target, boolean on, CommandCallback callback) {
        CarRegulationRequestBean request = new CarRegulationRequestBean();
        request.setVin(vin);
        request.setCommand(COMMAND_SEAT_HEAT);
        request.setTarget(target);
        // Seat heating sets the caller's target seat and uses the high level when on, unlike
        // regulate, which always targets "all".
        request.setLevel(on ? com.welreria.vehicle.main.bean.HeatSeatRequest.LEVEL_HIGH : LEVEL_OFF);
        return send(VehicleBasicDataManager.doPostToBean(VehicleUrls.REGULATE, request, CarRegulationResponseBean.class)
                .map(response -> commandIdOf(response.getData() == null ? null : response.getData().getCommand_id())), vin, callback);
    }

    /**
     * The air purifier on or off.
     */
    public static Disposable airClean(String vin, boolean on, CommandCallback callback) {
        return regulate(vin, COMMAND_AIR_CLEAN, on ? LEVEL_ON : LEVEL_OFF, null, callback);
    }

    private static Disposable regulate(String vin, String command, String level, String temperature, CommandCallback callback) {
        CarRegulationRequestBean request = new CarRegulationRequestBean();
        request.setVin(vin);
        request.setCommand(command);
        request.setLevel(level);
        request.setTarget("all");
        if (temperature != null) {
            request.setTarget_temperature(temperature);
        }
        return send(VehicleBasicDataManager.doPostToBean(VehicleUrls.REGULATE, request, CarRegulationResponseBean.class)
                .map(response -> commandIdOf(response.getData() == null ? null : response.getData().getCommand_id())), vin, callback);
    }

    /**
     * RxJava 2 map may not return null, so a missing id becomes empty, and send treats an empty id
     * as done without polling.
     */
    private static String commandIdOf(String commandId) {
        return commandId == null ? "" : commandId;
    }

    /**
     * Sends the command, then polls its status. A command the cloud accepted without an id counts
     * as done.
     */
    private static Disposable send(Observable<String> command, String vin, CommandCallback callback) {
        // An empty id maps straight to success; otherwise the result is the first final status
        // from polling. An error from the post or from any poll request ends the chain and becomes
        // a failed result carrying the parsed message.
        return command
                .doOnNext(commandId -> callback.onCommandSent())
                .flatMap(commandId -> TextUtils.isEmpty(commandId) ? Observable.just(STATUS_SUCCESS) : pollStatus(vin, commandId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> callback.onCommandResult(STATUS_SUCCESS.equalsIgnoreCase(status), status),
                        throwable -> {
                            ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
                            callback.onCommandResult(false, error == null ? "" : error.msg);
                        });
    }

    private static Observable<String> pollStatus(String vin, String commandId) {
        CarControlStatusRequestBean request = new CarControlStatusRequestBean();
        request.setVin(vin);
        request.setCommand_id(commandId);
        // Ticks start immediately. concatMap runs the status requests one after another, so a slow
        // reply delays the next request instead of overlapping with it.
        return Observable.interval(0, POLL_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .take(POLL_TIMES)
                .concatMap(tick -> VehicleBasicDataManager.doPostToBean(VehicleUrls.GET_CONTROL_STATUS, request, CarControlStatusResponseBean.class))
                .map(VehicleRemoteController::statusOf)
                .filter(status -> STATUS_SUCCESS.equalsIgnoreCase(status) || STATUS_FAILED.equalsIgnoreCase(status))
                .take(1)
                .defaultIfEmpty(STATUS_FAILED);
    }

    private static String statusOf(BaseResponseBean<CarControlStatusResponseBean.DataBean> response) {
        CarControlStatusResponseBean.DataBean data = response.getData();
        // A missing data block or a null status reads as empty, which the filter treats as still
        // pending.
        return data == null || data.getCommand_status() == null ? "" : data.getCommand_status();
    }
}

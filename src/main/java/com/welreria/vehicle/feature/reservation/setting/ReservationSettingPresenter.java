/*
 * Turns a CommonReservation into an add or a modify request and posts it. Both builders fill the
 * same DTO fields, and only the modify one carries the reservation id. Both hand off to send,
 * which on success marks the reservation enabled and routes it to onAddSuccess or onModifySuccess.
 * controlDataOf serialises the type-specific control payload to a JSON string with GsonUtils.
 */
package com.welreria.vehicle.feature.reservation.setting;

import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar.AddVehicleRes;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar.ModifyReservationRequest;
import com.welreria.vehicle.main.viewbinder.CommonReservation;
import com.welreria.vehicle.main.viewbinder.RemoteReservation;
import com.welreria.vehicle.module.api.VehicleUrls;
import com.welreria.vehicle.utils.GsonUtils;

import io.reactivex.disposables.Disposable;

/**
 * vehicle/1.0/addReservation and vehicle/1.0/modifyReservation. A reservation's control data
 * depends on its type: the temperature for the climate (1), air cleaning (4), the seat level for
 * the seats (2, 3, 8, 9), heating (6) and cooling (7).
 */
public class ReservationSettingPresenter extends ReservationPresenter {

    /** Seat level asked for by a seat reservation. */
    static final String SEAT_LEVEL = "3";

    public ReservationSettingPresenter(ReservationSettingView view) {
        super(view);
    }

    @Override
    public void addReservation(CommonReservation reservation) {
        AddVehicleRes request = new AddVehicleRes();
        // The VIN goes on both the outer request and the DTO.
        request.vin = reservation.getVin();
        AddVehicleRes.DTO dto = new AddVehicleRes.DTO();
        dto.vin = reservation.getVin();
        dto.controlType = reservation.getType();
        dto.controlData = controlDataOf(reservation);
        dto.effectiveTime = reservation.getStartTime();
        // A one-shot reservation is sent as type 0 and any other as 1; the weeks are sent as a
        // string in either case.
        dto.reservationType = reservation.isOneShot() ? 0 : 1;
        dto.weeks = RemoteReservation.getStringFromWeeks(reservation.getWeeks());
        request.vehicleReservation = dto;
        send(VehicleUrls.ADD_RESERVATION, request, reservation, true);
    }

    @Override
    public void modifyReservation(CommonReservation reservation) {
        ModifyReservationRequest request = new ModifyReservationRequest();
        request.vin = reservation.getVin();
        ModifyReservationRequest.DTO dto = new ModifyReservationRequest.DTO();
        // The id identifies the stored reservation to change; an added reservation carries none.
        dto.id = reservation.getId();
        dto.vin = reservation.getVin();
        dto.controlType = reservation.getType();
        dto.controlData = controlDataOf(reservation);
        dto.effectiveTime = reservation.getStartTime();
        dto.reservationType = reservation.isOneShot() ? 0 : 1;
        dto.weeks = RemoteReservation.getStringFromWeeks(reservation.getWeeks());
        request.vehicleReservation = dto;
        send(VehicleUrls.MODIFY_RESERVATION, request, reservation, false);
    }

    /**
     * One observer serves both requests, and the add flag only chooses which success callback
     * fires.
     */
    private void send(String url, com.welreria.vehicle.base.BaseRequestBean request, CommonReservation reservation, boolean add) {
        VehicleBasicDataManager.doPostToOriginalString(url, request)
                .subscribe(new VehicleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doOnNext(String response) {
                        ReservationSettingView view = getView();
                        if (view == null) {
                            return;
                        }
                        // The reservation is marked enabled in place before the view receives it,
                        // and only when a view is still attached.
                        reservation.setEnable(true);
                        if (add) {
                            view.onAddSuccess(reservation);
                        } else {
                            view.onModifySuccess(reservation);
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        ReservationSettingView view = getView();
                        if (view != null) {
                            // The error code is sent as a string; a null errorMessage gives empty
                            // strings for both the code and the message.
                            view.showFailure(errorMessage == null ? "" : String.valueOf(errorMessage.code),
                                    errorMessage == null ? "" : errorMessage.msg);
                        }
                    }
                });
    }

    /**
     * Picks the payload class by reservation type and serialises it. For example, type 2 gives a
     * ControlSeatData with seatLevel "3", and type 5 or any unlisted type gives "{}".
     */
    static String controlDataOf(CommonReservation reservation) {
        switch (reservation.getType()) {
            case 1: {
                AddVehicleRes.ControlData data = new AddVehicleRes.ControlData();
                data.temperature = reservation.getTemperature();
                return GsonUtils.obj2Json(data);
            }
            case 4: {
                AddVehicleRes.ControlAirCleanData data = new AddVehicleRes.ControlAirCleanData();
                // An air-cleaning reservation always asks for cleaning on.
                data.airClean = true;
                return GsonUtils.obj2Json(data);
            }
            case 2:
            case 3:
            case 8:
            case 9: {
                AddVehicleRes.ControlSeatData data = new AddVehicleRes.ControlSeatData();
                data.seatLevel = SEAT_LEVEL;
                return GsonUtils.obj2Json(data);
            }
            case 6:
                // Types 6 and 7 serialise fresh objects, so their JSON holds only what those
                // classes set by default.
                return GsonUtils.obj2Json(new AddVehicleRes.ControlHeatingData());
            case 7:
                return GsonUtils.obj2Json(new AddVehicleRes.ControlRefrigerationData());
            default:
                return "{}";
        }
    }
}

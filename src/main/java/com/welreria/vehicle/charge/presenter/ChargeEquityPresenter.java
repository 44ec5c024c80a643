/*
 * Queries the parking-fee authorization and remembers its plate in plateNumber. It then asks the
 * view to show the plate (empty text when none), the rights description and the switch state.
 * toggleAuthorize sends the opposite status with that remembered plate and the cached user fields,
 * and updates the view only after the server accepts. A toggle made before loadEquity has returned
 * sends a null plate.
 */
package com.welreria.vehicle.charge.presenter;

import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.api.ChargeMapApi;
import com.welreria.vehicle.charge.contract.ChargeEquityView;
import com.welreria.vehicle.chargemap.bean.request.AddParkingFeeAuthInfoReq;
import com.welreria.vehicle.chargemap.bean.response.ParkingFeeAuthInfoResponseBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The charging-rights screen: whether the user allowed the parking-fee rights and with which
 * plate, and switching the allowance.
 */
public class ChargeEquityPresenter extends BasePresenter2<ChargeEquityView> {

    /**
     * loadEquity treats only "1" as authorized; any other status, or no record at all, counts as
     * off.
     */
    static final String AUTH_ON = "1";
    static final String AUTH_OFF = "0";

    /**
     * Plate from the last loaded authorization, reused by toggleAuthorize; null until loadEquity
     * succeeds or when the record carries none.
     */
    private String plateNumber;

    public ChargeEquityPresenter(ChargeEquityView view) {
        super(view);
    }

    /**
     * A failure shows a toast only when a view is attached and the error could be parsed.
     */
    private void toast(Throwable throwable) {
        ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
        if (isViewAttached() && error != null) {
            getView().getView().showToast(error.msg);
        }
    }

    public void loadEquity() {
        addDisposable(ChargeMapApi.queryParkingFeeAuth().subscribe(data -> {
            if (!isViewAttached()) {
                return;
            }
            ParkingFeeAuthInfoResponseBean.Bean auth = data == null ? null : data.getData();
            plateNumber = auth == null ? null : auth.getCarNumber();
            // The same flag is passed to updateEquityState both as the switch position and as the
            // authorized state.
            boolean authorized = auth != null && AUTH_ON.equals(auth.getAuthStatus());
            boolean plateVisible = !TextUtils.isEmpty(plateNumber);
            getView().setPlateNumber(plateVisible ? plateNumber : "");
            getView().setEquityText(getView().getView().getString(R.string.vehicle_chargemap_equity_info));
            getView().updateEquityState(authorized, plateVisible, authorized);
        }, this::toast));
    }

    /**
     * Turns the allowance off when it is on, on when it is off.
     */
    public void toggleAuthorize(boolean switchOn, boolean plateVisible, boolean authorized) {
        // The new status is the inverse of authorized. For example, authorized true sends "0", and
        // on success the view gets false for both switch and state.
        boolean allow = !authorized;
        AddParkingFeeAuthInfoReq req = new AddParkingFeeAuthInfoReq();
        req.setAuthStatus(allow ? AUTH_ON : AUTH_OFF);
        req.setCarNumber(plateNumber);
        req.setAuthDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        req.setMobile(VehicleBusinessCacheManager.getMobile());
        req.setUserId(VehicleBusinessCacheManager.getUserId());
        req.setUserName(VehicleBusinessCacheManager.getUserName());
        req.setSourceApp(ChargeMapApi.SOURCE_APP);
        addDisposable(ChargeMapApi.addParkingFeeAuth(req).subscribe(data -> {
            if (!isViewAttached()) {
                return;
            }
            // A null body counts as success; a body with a non-zero code shows its message and
            // leaves the view's state unchanged.
            if (data != null && data.getCode() != 0) {
                getView().getView().showToast(data.getMsg());
                return;
            }
            // The view is told the new state only after the server accepts. A refused or failed
            // request sends no state update.
            getView().updateEquityState(allow, plateVisible, allow);
        }, this::toast));
    }
}

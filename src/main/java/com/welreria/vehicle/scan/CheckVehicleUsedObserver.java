/*
 * Handles the server's answer to whether a scanned car is still free to bind. doOnNext either
 * sends a free car on to a bind screen or turns a bound or missing answer into an error text.
 * doOnError turns error codes into texts. Both paths end in finish, which shows any text as a long
 * toast and then reports success or failure to the scan callback. The VIN, scode and timestamp
 * given to the constructor are passed on unchanged to the bind screen.
 */
package com.welreria.vehicle.scan;

import android.content.Context;
import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.bind.activity.CarBasicBindActivity;
import com.welreria.vehicle.bind.activity.VehicleBasicsInfoAuthenticationActivity;
import com.welreria.vehicle.bind.bean.remoteresponse.CheckVehicleResp;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.library.widget.VehicleToast;

/**
 * Answer to "is this scanned car still free": a free car goes on to the bind flow (the car-screen
 * code to the confirmation, a bare VIN to binding by typing); a bound car or a refusal is shown as
 * a toast. The scan page hears true only when the bind flow opened.
 */
class CheckVehicleUsedObserver extends VehicleObserver<CheckVehicleResp> {

    private final Context context;
    private final VehicleScanEntranceCallback callback;
    private final boolean useAuth;
    private final String vin;
    private final String scode;
    private final String timestamp;

    CheckVehicleUsedObserver(Context context, VehicleScanEntranceCallback callback, boolean useAuth,
                             String vin, String scode, String timestamp) {
        this.context = context;
        this.callback = callback;
        this.useAuth = useAuth;
        this.vin = vin;
        this.scode = scode;
        this.timestamp = timestamp;
    }

    @Override
    public void doOnNext(CheckVehicleResp response) {
        // A missing body or missing data counts as a failure and shows the not-bound error.
        if (response == null || response.data == null) {
            finish(false, context.getString(R.string.vehicle_bind_not_bind_error));
        } else if (response.data.isIs_vehicle_owner() || response.data.isIs_vehicle_used()) {
            finish(false, context.getString(R.string.vehicle_bind_already_bind_error_new));
        } else {
            // useAuth picks the authentication screen, which also gets the scode, market name and
            // timestamp; otherwise basic binding gets only the VIN and engine number.
            if (useAuth) {
                VehicleBasicsInfoAuthenticationActivity.startScanResult(true, vin, scode,
                        response.data.getMarket_name(), response.data.getEngine_no(), timestamp);
            } else {
                CarBasicBindActivity.startBasicBind(vin, response.data.getEngine_no());
            }
            // A null message means no toast on success.
            finish(true, null);
        }
    }

    @Override
    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
        String message;
        // Codes 27009 and 27011 share the already-bound text. Any code not listed falls back to
        // the server's own message, and an empty message shows no toast.
        switch (errorMessage.code) {
            case 27009:
            case 27011:
                message = context.getString(R.string.vehicle_bind_already_bind_error_new);
                break;
            case 27024:
                message = context.getString(R.string.vehicle_bind_car_miss_info);
                break;
            case 27010:
                message = context.getString(R.string.vehicle_bind_real_name_no_pass);
                break;
            case 27008:
                message = context.getString(R.string.vehicle_bind_engine_input_error_renew_input);
                break;
            default:
                message = errorMessage.msg;
                break;
        }
        finish(false, message);
    }

    /**
     * The toast comes before the callback, and the callback is skipped when it is null.
     */
    private void finish(boolean success, String message) {
        if (!TextUtils.isEmpty(message)) {
            VehicleToast.showLongToast(context, message);
        }
        if (callback != null) {
            callback.onResult(success);
        }
    }
}

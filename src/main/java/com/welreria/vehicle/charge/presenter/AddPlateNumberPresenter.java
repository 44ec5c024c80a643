/*
 * Loads the user's saved plates from the charge-map API and shows the list only when it has
 * entries. It checks an entered plate against PLATE, then posts a parking-fee authorization
 * request with the status on, the current time, and the cached user's mobile, id and name. On
 * success it toasts, sets RESULT_OK and finishes the activity. A refusal or a failure shows the
 * server or parsed message instead. Every callback first checks that a view is still attached.
 */
package com.welreria.vehicle.charge.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.api.ChargeMapApi;
import com.welreria.vehicle.charge.contract.PlateView;
import com.welreria.vehicle.chargemap.bean.request.AddParkingFeeAuthInfoReq;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The plate number registered for the parking-fee rights: the user's saved plates to pick from,
 * and adding the entered plate (which closes the screen).
 */
public class AddPlateNumberPresenter extends BasePresenter2<PlateView> {

    /** A mainland plate: province, letter, then five (six for new energy) letters or digits. */
    static final Pattern PLATE = Pattern.compile("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}$");

    /**
     * Status sent with a new plate; addPlateNumber always sends it, so adding a plate also turns
     * the rights on.
     */
    static final String AUTH_ON = "1";

    public AddPlateNumberPresenter(PlateView view) {
        super(view);
    }

    /**
     * A message is shown only when a view is attached and the text is non-empty, so a null message
     * from an unparsed error is dropped silently.
     */
    private void toast(String message) {
        if (isViewAttached() && !TextUtils.isEmpty(message)) {
            getView().getActivity().showToast(message);
        }
    }

    /**
     * Parses the request failure into its error message; if parsing gives null, no toast appears.
     */
    private void toast(Throwable throwable) {
        ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
        toast(error == null ? null : error.msg);
    }

    /**
     * The list is hidden if any level is missing (response, data or car numbers) or the list is
     * empty. A failed request also hides it, without a toast.
     */
    public void loadPlateNumbers() {
        addDisposable(ChargeMapApi.queryPlateNumbers().subscribe(data -> {
            if (!isViewAttached()) {
                return;
            }
            List<String> plates = data == null || data.getData() == null ? null : data.getData().getCarNumber();
            boolean none = plates == null || plates.isEmpty();
            getView().setNumsListVisibility(none ? View.GONE : View.VISIBLE);
            if (!none) {
                getView().showNumberList(plates);
            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().setNumsListVisibility(View.GONE);
            }
        }));
    }

    /**
     * The attachment check comes first because the invalid-plate text is read from the activity's
     * resources.
     */
    public void addPlateNumber(String plateNumber) {
        if (!isViewAttached()) {
            return;
        }
        // A plate of one province character, then "A", then "12345" passes (five trailing
        // characters). It fails with lowercase letters, with only four trailing characters, or
        // with more than six.
        if (TextUtils.isEmpty(plateNumber) || !PLATE.matcher(plateNumber).matches()) {
            toast(getView().getActivity().getString(R.string.vehicle_chargemap_plate_invalid));
            return;
        }
        AddParkingFeeAuthInfoReq req = new AddParkingFeeAuthInfoReq();
        req.setCarNumber(plateNumber);
        req.setAuthStatus(AUTH_ON);
        // Authorization time as local wall-clock time. The format uses a fixed locale so its
        // digits and separators don't depend on the device language.
        req.setAuthDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        req.setMobile(VehicleBusinessCacheManager.getMobile());
        req.setUserId(VehicleBusinessCacheManager.getUserId());
        req.setUserName(VehicleBusinessCacheManager.getUserName());
        req.setSourceApp(ChargeMapApi.SOURCE_APP);
        addDisposable(ChargeMapApi.addParkingFeeAuth(req).subscribe(data -> {
            if (!isViewAttached()) {
                return;
            }
            // A null body counts as success; only a body with a non-zero code is a refusal, and
            // that case shows the server's message.
            if (data != null && data.getCode() != 0) {
                toast(data.getMsg());
                return;
            }
            toast(getView().getActivity().getString(R.string.vehicle_chargemap_plate_added));
            // RESULT_OK tells the opening screen that a plate was added, before this screen
            // closes.
            getView().getActivity().setResult(Activity.RESULT_OK);
            getView().getActivity().finish();
        }, this::toast));
    }
}

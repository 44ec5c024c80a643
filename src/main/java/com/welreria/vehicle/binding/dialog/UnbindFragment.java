/*
 * Chains two requests. user/1.0/validateVCode trades the callback's mobile and SMS code for an mv
 * code, and user/1.0/unbindVehicle sends that code with the car's VIN. The work starts in
 * onCreate, so setUnbindResultCallback must be called before the fragment is created; without a
 * callback nothing is sent. Each subscription joins one CompositeDisposable that onDestroy clears,
 * and the callback is dropped then. While the fragment lives, each run ends in exactly one
 * onUnbindSuccess or onUnbindFail.
 */
package com.welreria.vehicle.binding.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welreria.vehicle.bind.bean.remoterequest.ValidateVCodeRequestBean;
import com.welreria.vehicle.bind.bean.remoterequest.VehicleUnBindRequest;
import com.welreria.vehicle.bind.bean.remoteresponse.ValidateVCodeResponseBean;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;

import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Does the unbind once both checks passed, without a view of its own: the SMS code is exchanged
 * for the operation code, with which the car (the screen's "car_number") is unbound. The result
 * goes to the callback, which also gives the phone number and code.
 */
public class UnbindFragment extends Fragment {

    public interface UnbindCallback {

        String getMobile();

        String getVerifyCode();

        /**
         * @param hasMoreVehicle whether the user still has other cars
         * @param nextSelectVin  the car to select next, or ""
         */
        void onUnbindSuccess(boolean hasMoreVehicle, String nextSelectVin);

        void onUnbindFail(String message);
    }

    private UnbindCallback callback;
    /**
     * clear in onDestroy disposes any in-flight request but leaves this container usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void setUnbindResultCallback(UnbindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no host activity the VIN stays null, and the empty check below reports a failure.
        String vin = getActivity() == null ? null : getActivity().getIntent().getStringExtra("car_number");
        // Checked after reading the VIN: with no callback there is no one to report to, so no
        // request starts.
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(vin)) {
            // A null message means the receiver gets no text to show.
            callback.onUnbindFail(null);
            return;
        }
        validateCode(vin);
    }

    private void validateCode(String vin) {
        ValidateVCodeRequestBean request = new ValidateVCodeRequestBean();
        request.mobile = callback.getMobile();
        request.v_code = callback.getVerifyCode();
        request.vin = vin;
        request.oper_type = "unbind";
        VehicleBasicDataManager.doPostToBean("user/1.0/validateVCode", request, ValidateVCodeResponseBean.class)
                .subscribe(new VehicleObserver<ValidateVCodeResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can cancel the request while it is in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void doOnNext(ValidateVCodeResponseBean response) {
                        ValidateVCodeResponseBean.DataBean data = response == null ? null : response.getData();
                        // A successful answer without an mv code counts as a failure, because the
                        // unbind request needs that code.
                        if (data == null || TextUtils.isEmpty(data.getMv_code())) {
                            fail(null);
                        } else {
                            unbind(vin, data.getMv_code());
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        fail(errorMessage.msg);
                    }
                });
    }

    private void unbind(String vin, String mvCode) {
        // The answer arrives as raw text and is parsed by hand below.
        VehicleBasicDataManager.doPostToOriginalString("user/1.0/unbindVehicle", new VehicleUnBindRequest(vin, mvCode))
                .subscribe(new VehicleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void doOnNext(String body) {
                        JSONObject data;
                        try {
                            // A body that is not JSON, or that has no "data" object, leaves data
                            // null.
                            data = new JSONObject(body).optJSONObject("data");
                        } catch (Exception e) {
                            data = null;
                        }
                        // The callback is null after onDestroy; the parsed answer is then dropped.
                        if (callback == null) {
                            return;
                        }
                        if (data == null) {
                            // An empty answer still means the server took the unbind.
                            callback.onUnbindSuccess(true, "");
                        } else {
                            // Missing fields fall back to has_more_vehicle true and
                            // next_select_vin "", the same values as the no-data case.
                            callback.onUnbindSuccess(data.optBoolean("has_more_vehicle", true), data.optString("next_select_vin", ""));
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        fail(errorMessage.msg);
                    }
                });
    }

    /**
     * The single path for every failure; it does nothing once onDestroy has cleared the callback.
     */
    private void fail(String message) {
        if (callback != null) {
            callback.onUnbindFail(message);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing before dropping the callback stops both requests, so neither observer runs for
        // a destroyed fragment.
        disposables.clear();
        callback = null;
        super.onDestroy();
    }
}

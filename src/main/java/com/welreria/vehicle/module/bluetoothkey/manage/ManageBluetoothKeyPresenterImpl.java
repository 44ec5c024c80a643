/*
 * Builds one request bean per key operation, fills it from the arguments and posts it through the
 * shared send helper. That helper subscribes, registers the subscription with the presenter and
 * reports back through an Outcome lambda, which picks the matching success or failed callback of
 * the view. Times and privilege are turned into decimal strings before posting. createKey takes
 * the VIN from the cached selected car, while the other key calls take it as an argument. A
 * callback is delivered only while the presenter still has a view.
 */
package com.welreria.vehicle.module.bluetoothkey.manage;

import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.ble.AuthCodeRequestBean;
import com.welreria.vehicle.main.model.dto.AddBluetoothKeyRequest;
import com.welreria.vehicle.main.model.dto.DeleteBluetoothKeyRequest;
import com.welreria.vehicle.main.model.dto.ToggleEnableBluetoothKeyRequest;
import com.welreria.vehicle.main.model.dto.UpdateBluetoothKeyRequest;
import com.welreria.vehicle.module.api.VehicleUrls;

import io.reactivex.disposables.Disposable;

/**
 * The key endpoints under user/1.0 (add, update, enable, disable, delete a key, send its
 * authorisation code). Key times go as epoch milliseconds.
 */
public class ManageBluetoothKeyPresenterImpl extends ManageBluetoothKeyPresenter {

    /** Operation type of the authorisation-code SMS. */
    static final String OPER_TYPE_AUTH_CODE = "4";

    /** Reports one request's outcome to the view. */
    private interface Outcome {
        /**
         * Implemented by a lambda per operation; success calls pass code 0 and an empty message.
         */
        void report(ManageBluetoothKeyView view, boolean success, int code, String msg);
    }

    public ManageBluetoothKeyPresenterImpl(ManageBluetoothKeyView view) {
        super(view);
    }

    @Override
    public void createKey(String userId, String mobile, String action, long startTime, long endTime, int privilege,
                          String authCode, String authType) {
        // The VIN is read from the business cache at call time, so the key goes to whichever car
        // is selected when this runs, not to a VIN the caller passes.
        AddBluetoothKeyRequest request = new AddBluetoothKeyRequest();
        request.setUser_id(userId);
        request.setVin(VehicleBusinessCacheManager.getSelectVin());
        request.setMobile(mobile);
        // A long is sent as its decimal string, e.g. startTime 1500 becomes "1500"; no unit
        // conversion happens here, so the caller must already pass epoch milliseconds.
        request.setKey_start_time(String.valueOf(startTime));
        request.setKey_end_time(String.valueOf(endTime));
        request.setKey_privilege(String.valueOf(privilege));
        request.setAuth_code(authCode);
        request.setAuth_type(authType);
        send(VehicleUrls.ADD_BLUETOOTH_KEY, request, (view, success, code, msg) -> {
            if (success) {
                view.onCreateKeySuccess();
            } else {
                view.onCreateKeyFailed(code, msg);
            }
        });
    }

    @Override
    public void modifyKey(String userId, String vin, long startTime, long endTime, int privilege, String keyReference) {
        // Unlike createKey, the key is named by keyReference and the VIN comes from the caller.
        UpdateBluetoothKeyRequest request = new UpdateBluetoothKeyRequest();
        request.setUser_id(userId);
        request.setVin(vin);
        request.setKey_reference(keyReference);
        request.setKey_start_time(String.valueOf(startTime));
        request.setKey_end_time(String.valueOf(endTime));
        request.setKey_privilege(String.valueOf(privilege));
        send(VehicleUrls.UPDATE_BLUETOOTH_KEY, request, (view, success, code, msg) -> {
            if (success) {
                view.onModifyKeySuccess();
            } else {
                view.onModifyKeyFailed(code, msg);
            }
        });
    }

    @Override
    public void enableKey(String userId, String vin, String keyReference) {
        // Enable and disable post the same request shape from toggleRequest and differ only in the
        // URL and the view callbacks.
        send(VehicleUrls.ENABLE_BLUETOOTH_KEY, toggleRequest(userId, vin, keyReference), (view, success, code, msg) -> {
            if (success) {
                view.onEnableKeySuccess();
            } else {
                view.onEnableKeyFailed(code, msg);
            }
        });
    }

    @Override
    public void disableKey(String userId, String vin, String keyReference) {
        send(VehicleUrls.DISABLE_BLUETOOTH_KEY, toggleRequest(userId, vin, keyReference), (view, success, code, msg) -> {
            if (success) {
                view.onDisableKeySuccess();
            } else {
                view.onDisableKeyFailed(code, msg);
            }
        });
    }

    /**
     * Shared by enableKey and disableKey; holds only the user, the VIN and the key reference.
     */
    private static ToggleEnableBluetoothKeyRequest toggleRequest(String userId, String vin, String keyReference) {
        ToggleEnableBluetoothKeyRequest request = new ToggleEnableBluetoothKeyRequest();
        request.setUser_id(userId);
        request.setVin(vin);
        request.setKey_reference(keyReference);
        return request;
    }

    @Override
    public void deleteKey(String userId, String vin, String keyReference) {
        DeleteBluetoothKeyRequest request = new DeleteBluetoothKeyRequest();
        request.setUser_id(userId);
        request.setVin(vin);
        request.setKey_reference(keyReference);
        send(VehicleUrls.DELETE_BLUETOOTH_KEY, request, (view, success, code, msg) -> {
            if (success) {
                view.onDeleteKeySuccess();
            } else {
                view.onDeleteKeyFailed(code, msg);
            }
        });
    }

    @Override
    public void sendAuthCode(String vin, String mobile, String captchaId, String captchaValidate) {
        AuthCodeRequestBean request = new AuthCodeRequestBean();
        request.setVin(vin);
        request.setMobile(mobile);
        request.setCaptchaId(captchaId);
        request.setNeCaptchaValidate(captchaValidate);
        // The operation type is fixed here, whatever the captcha fields hold.
        request.setOper_type(OPER_TYPE_AUTH_CODE);
        send(VehicleUrls.SEND_AUTH_CODE, request, (view, success, code, msg) -> {
            if (success) {
                view.onSendAuthCodeSuccess();
            } else {
                view.onSendAuthCodeFailed(code, msg);
            }
        });
    }

    /**
     * Posts the bean and receives the raw response string through VehicleObserver; the
     * subscription goes to addDisposable of the base presenter as soon as it starts.
     */
    private void send(String url, BaseRequestBean request, Outcome outcome) {
        VehicleBasicDataManager.doPostToOriginalString(url, request)
                .subscribe(new VehicleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doOnNext(String response) {
                        // Any emitted response counts as success, and the body is not read; with
                        // no view attached the outcome is dropped.
                        ManageBluetoothKeyView view = getView();
                        if (view != null) {
                            outcome.report(view, true, 0, "");
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        ManageBluetoothKeyView view = getView();
                        if (view != null) {
                            // Without an ErrorMessage the failure still reaches the view, as code
                            // 0 and an empty message, so the view must not take code 0 to mean
                            // success.
                            outcome.report(view, false, errorMessage == null ? 0 : errorMessage.code, errorMessage == null ? "" : errorMessage.msg);
                        }
                    }
                });
    }
}

package com.welreria.vehicle.module.base.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welreria.vehicle.R;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.net.RequestListener2;
import com.welreria.vehicle.core.net.RequestResult;
import com.welreria.vehicle.core.net.request.Request;
import com.welreria.vehicle.core.net.subscription.RequestSubscription;
import com.welreria.vehicle.core.network.ResponseData;
import com.welreria.vehicle.core.network.model.RequestConfirmation;
import com.welreria.vehicle.core.mvp.view.BaseActivity2;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.module.event.ApiError;
import com.welreria.vehicle.module.event.EventBus2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the vehicle MVP screens whose presenter comes from createPresenter and is used through
 * the typed field {@link #presenter}. Screens that keep their own presenter return it from
 * getPresenter instead, so that it is released on destroy. The screen receives the ApiError
 * events of the vehicle module in handleError while it exists, and may run the requests that need
 * the user's authority over the car (PIN, access token).
 */
@SuppressLint("Registered")
public abstract class BaseMvpActivity<P> extends BaseActivity2 {

    /** Length of a car's PIN. */
    static final int PIN_LENGTH = 6;

    static final String SP_REQUEST_RESULT = "VEHICLE_COMMON_PRE";

    /** Receives the PIN the user entered. */
    public interface PinCallback {
        void onPin(String pin);
    }

    /** Receives the access token of a remote-control call. */
    public interface AccessTokenCallback {
        void onAccessToken(String accessToken);
    }

    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onPresenterCreated(BasePresenter2 createdPresenter) {
        presenter = (P) createdPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        EventBus2.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen that needs the user's authority closes once the user is logged out.
        if (isAuthCheckEnabled() && TextUtils.isEmpty(VehicleBusinessCacheManager.getUserToken())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus2.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiErrorEvent(ApiError<?> error) {
        if (error != null) {
            handleError(error);
        }
    }

    /**
     * An ApiError event of the vehicle module; ignored by default.
     */
    protected void handleError(ApiError<?> error) {
    }

    /**
     * The VIN this screen works on; the selected car by default.
     */
    protected String getVin() {
        return VehicleBusinessCacheManager.getSelectVin();
    }

    protected String getSelectedVin() {
        return VehicleBusinessCacheManager.getSelectVin();
    }

    /**
     * Whether the screen closes when the user is no longer logged in.
     */
    protected boolean isAuthCheckEnabled() {
        return false;
    }

    /**
     * Whether the content is laid out under the status bar.
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Asks the user for the car's PIN; the callback gets it once six digits were confirmed.
     */
    protected void verifyPin(Context context, String vin, PinCallback callback) {
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        new AlertDialog.Builder(context)
                .setTitle(R.string.vehicle_main_pin_title)
                .setView(input)
                .setNegativeButton(R.string.vehicle_main_cancel_tip, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.vehicle_main_confirm_tip, (dialog, which) -> {
                    String pin = input.getText().toString();
                    if (pin.length() != PIN_LENGTH) {
                        showToast(getString(R.string.vehicle_main_pin_invalid));
                        return;
                    }
                    callback.onPin(pin);
                })
                .show();
    }

    /**
     * Sends an authority request; its answer reaches the listener on the main thread.
     */
    protected RequestSubscription sendRequest(Request request, RequestListener2 listener) {
        RequestResult empty = new RequestResult("");
        listener.onRequestStart(request, empty);
        Disposable disposable = VehicleBasicDataManager.doPostToBeanData(request.url, request.params)
                .subscribe(content -> {
                    RequestResult result = new RequestResult(content);
                    listener.onRequestResult(request, result);
                    listener.onRequestFinally(request, result);
                }, throwable -> {
                    listener.onRequestFinally(request, empty);
                    ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
                    if (error != null) {
                        showToast(error.msg);
                    }
                });
        return new RequestSubscription(disposable);
    }

    /**
     * Keeps the (encrypted) answer of an authority request for the user, under its action and
     * API version.
     */
    protected void saveRequestResult(String action, String apiVersion, String value) {
        String key = action + "_" + apiVersion + "_" + VehicleBusinessCacheManager.getMobile();
        VehicleComponentProvider.getVehicleSafeDataStore().putString(SP_REQUEST_RESULT, key, value);
    }

    /**
     * The access token of a remote-control call on the car: the logged-in user's token.
     */
    protected void fetchAccessToken(Context context, String vin, AccessTokenCallback callback) {
        String token = VehicleBusinessCacheManager.getUserToken();
        if (TextUtils.isEmpty(token)) {
            showToast(getString(R.string.vehicle_main_login_expired));
            return;
        }
        callback.onAccessToken(token);
    }

    /**
     * Runs a remote-control confirmation call; the confirmation reaches the listener on the main
     * thread.
     */
    protected Disposable request(Observable<String> call, com.welreria.vehicle.core.network.RequestListener2 listener) {
        RequestConfirmation none = new RequestConfirmation(RequestConfirmation.CODE_CONFIRMED, "");
        ResponseData empty = new ResponseData("");
        listener.onStart(none, empty);
        return call.subscribe(body -> {
            ResponseData data = new ResponseData(body);
            RequestConfirmation confirmation = RequestConfirmation.from(body);
            listener.onSuccess(confirmation, data);
            listener.onFinish(confirmation, data);
        }, throwable -> {
            listener.onFinish(none, empty);
            ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
            if (error != null) {
                showToast(error.msg);
            }
        });
    }

    /**
     * A confirmation the car cloud did not give is shown to the user.
     */
    protected void processConfirmation(String code, String message, String decoded) {
        if (!RequestConfirmation.CODE_CONFIRMED.equals(code) && !TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }
}

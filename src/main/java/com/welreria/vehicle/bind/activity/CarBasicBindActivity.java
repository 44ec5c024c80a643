/*
 * Two inputs drive a Next button that is enabled only while both hold text. Next normalizes and
 * checks the input locally, then posts both values to the vehicle-used check and routes by the
 * answer. The hud shown before the post is hidden on every outcome, and the subscription ends when
 * the activity is destroyed.
 */
package com.welreria.vehicle.bind.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.bind.bean.remoteresponse.CheckVehicleResp;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.remoterequest.lovecar.JudgeSecCarRequestBean;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Binding by typing the car's data instead of scanning (route /vehicle_binds/old_navigation): the
 * VIN (17 letters and digits, not only one kind) and the engine number. A car that is still free
 * goes on to the owner's ID check; a car bound already opens the "already bound" page.
 */
public class CarBasicBindActivity extends BindBaseActivity {

    /**
     * Two lookaheads reject a string made only of digits or only of letters, then exactly 17
     * letters or digits must follow. For example, "LSVAB2BR5HN123456" passes, seventeen 1s fail,
     * and 16 or 18 characters fail.
     */
    private static final Pattern VIN_PATTERN = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[A-Za-z0-9]{17}$");

    private EditText vinInput;
    private EditText engineInput;
    private Button nextButton;

    /**
     * Opens the page with the VIN and engine number already filled in (e.g. from a scanned VIN).
     */
    public static void startBasicBind(String vin, String engineNumber) {
        // These keys are the ones setUpView reads back into the two fields.
        Bundle bundle = new Bundle();
        bundle.putString("vin", vin);
        bundle.putString("engine_number", engineNumber);
        ARouter.getInstance().build("/vehicle_binds/old_navigation").with(bundle).navigation();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_car_basic_bind;
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(getString(R.string.vehicle_bind_basic_bind_text));
        mToolBarTitle.setTextColor(0xFF0D0D0D);
    }

    @Override
    protected void setUpView() {
        vinInput = findViewById(R.id.et_bind_vin);
        engineInput = findViewById(R.id.et_bind_engine);
        nextButton = findViewById(R.id.btn_bind_next);
        Bundle extras = getIntent().getExtras();
        // A missing key yields "", so a partial bundle leaves that field empty.
        if (extras != null) {
            vinInput.setText(extras.getString("vin", ""));
            engineInput.setText(extras.getString("engine_number", ""));
        }
        // Sets the starting button state from the prefilled text; the watcher covers later edits.
        updateNextState();
    }

    @Override
    protected void setUpListener() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextState();
            }
        };
        vinInput.addTextChangedListener(watcher);
        engineInput.addTextChangedListener(watcher);
        nextButton.setOnClickListener(this::onNextClick);
    }

    private void updateNextState() {
        // Checks raw length, so spaces alone enable the button; the trim in onNextClick then makes
        // the regex or the engine check reject such input.
        nextButton.setEnabled(vinInput.getText().length() > 0 && engineInput.getText().length() > 0);
    }

    private void onNextClick(View view) {
        // Upper-casing with Locale.ROOT keeps the result independent of the device language. The
        // upper-cased VIN is both what gets validated and what is sent and passed on.
        String vin = vinInput.getText().toString().trim().toUpperCase(Locale.ROOT);
        String engineNumber = engineInput.getText().toString().trim();
        if (!VIN_PATTERN.matcher(vin).matches()) {
            showToast(getString(R.string.vehicle_bind_vin_format_error));
            return;
        }
        // Reached when the engine field held only whitespace, which the trim emptied.
        if (TextUtils.isEmpty(engineNumber)) {
            showToast(getString(R.string.vehicle_bind_engine_empty));
            return;
        }
        showHud();
        // bindUntilEvent drops the answer once the activity is destroyed, so no page opens from a
        // closed screen.
        VehicleBasicDataManager.doPostToBean("user/4.1/checkVehicleUsed", new JudgeSecCarRequestBean(vin, engineNumber, "0"), CheckVehicleResp.class)
                .compose(this.<CheckVehicleResp>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new VehicleObserver<CheckVehicleResp>() {
                    @Override
                    public void doOnNext(CheckVehicleResp response) {
                        hideHud();
                        // A missing reply or missing data shows the not-bound text and opens
                        // neither page.
                        if (response == null || response.data == null) {
                            showToast(getString(R.string.vehicle_bind_not_bind_error));
                        } else if (response.data.isIs_vehicle_owner() || response.data.isIs_vehicle_used()) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("KEY_REPEAT_BINDING", response.data.isIs_vehicle_owner());
                            ARouter.getInstance().build("/vehicle_binds/already_bind").with(bundle).navigation();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("car_number", vin);
                            bundle.putString("engine_number", engineNumber);
                            ARouter.getInstance().build("/vehicle_binds/select_car_type").with(bundle).navigation();
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        hideHud();
                        // 27009 and 27011 share the already-bound text and 27008 gets the
                        // engine-number text. Other codes show the server message, or the
                        // not-bound text when it is empty.
                        if (errorMessage.code == 27009 || errorMessage.code == 27011) {
                            showToast(getString(R.string.vehicle_bind_already_bind_error_new));
                        } else if (errorMessage.code == 27008) {
                            showToast(getString(R.string.vehicle_bind_engine_input_error_renew_input));
                        } else {
                            showToast(TextUtils.isEmpty(errorMessage.msg) ? getString(R.string.vehicle_bind_not_bind_error) : errorMessage.msg);
                        }
                    }
                });
    }
}

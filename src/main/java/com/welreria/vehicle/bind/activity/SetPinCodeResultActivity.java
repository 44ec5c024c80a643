/*
 * Shows the outcome of setting a PIN or binding a car, and sends the user onward from there.
 * initBeforeViewCreated copies a state code, the VIN and two flags from the intent extras.
 * setUpView then chooses the icon, texts and buttons for states 1 to 4, and the click and back
 * handlers branch on the same stateFlag. States 1 and 4 end the flow: they store the VIN as
 * selected, post BindFinishEvent and call the bind-success callback. State 2 reopens
 * SetBindCarPinCodeActivity with the flags, and in state 3 the yes button turns the page into
 * state 4.
 */
package com.welreria.vehicle.bind.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.VehicleModuleManager;
import com.welreria.vehicle.bindmodule.event.BindFinishEvent;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 完成车辆PIN码的设置后，会有一些结果需要展示给用户
 */
public class SetPinCodeResultActivity extends BindBaseActivity implements View.OnClickListener {

    /* ==========================================================
     * IBaseActivity
     * ========================================================== */
    private ImageView resultIcon;
    private TextView resultStateText;
    private TextView hintText;
    private LinearLayout secondBtnLayout;
    private Button finishButton;
    private View noButton;
    private View yesButton;

    /**
     * Chooses between the two success hints in state 1. It is forwarded unchanged when the PIN
     * page is reopened.
     */
    private boolean showJustSetPin;

    /**
     * Only read here so it can be passed on to SetBindCarPinCodeActivity.
     */
    private boolean bluetoothAuthorizationUser;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_set_pin_code_result;
        }

        @Override
        protected boolean needInitToolbar() {
        return true;
        }

        @Override
        protected void initBeforeViewCreated() {
        // Without extras every field keeps its default, so stateFlag is 0. getInt also returns 0
        // for a missing key. No case in setUpView matches 0, so the page stays as the layout
        // defines it.
        if (getIntent().getExtras() != null) {
            Bundle data = getIntent().getExtras();
            this.stateFlag = data.getInt("stateFlag");
            this.carNumber = data.getString("car_number");
            this.showJustSetPin = data.getBoolean("show_just_set_pin", false);
            this.bluetoothAuthorizationUser = data.getBoolean("bluetooth_authorization_user", false);

        }
        }

        @Override
        protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(getString(R.string.vehicle_bind_basic_bind_text));
        // Opaque ARGB literal for the title colour.
        mToolBarTitle.setTextColor(0xFF0D0D0D);

        }

        @Override
        protected void setUpListener() {


                // The buttons are assigned in setUpView, so this relies on setUpView having run
                // first.
                noButton.setOnClickListener(this);
                yesButton.setOnClickListener(this);
                finishButton.setOnClickListener(this);

        }

        @Override
        protected void setUpView() {
        resultIcon = findViewById(R.id.iv_state_icon);
        resultStateText = findViewById(R.id.tv_result_state);
        hintText = findViewById(R.id.tv_hint);
        secondBtnLayout = findViewById(R.id.ll_second_btn_layout);
        finishButton = findViewById(R.id.btn_finish);
        noButton = findViewById(R.id.btn_no);
        yesButton = findViewById(R.id.btn_yes);
                // State 3 is the only state that shows the no/yes layout and hides the finish
                // button; states 1, 2 and 4 do the reverse. Each visibility change is also
                // reported to VdsAgent.
                switch (stateFlag) {
                    case 1:
                        resultIcon.setImageResource(R.drawable.vehicle_bind_set_pin_success_icon);
                        resultStateText.setText(getString(R.string.vehicle_bind_set_pin_success));
                        // Only the success state varies its hint, based on show_just_set_pin.
                        if (showJustSetPin) {
                            hintText.setText(getString(R.string.vehicle_bind_hint_just_set_pin_success));
                        } else {
                            hintText.setText(getString(R.string.vehicle_bind_phone_finish_go_to_car));

                        }
                        secondBtnLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(secondBtnLayout, View.GONE);
                        finishButton.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(finishButton, View.VISIBLE);
                        finishButton.setText(getString(R.string.vehicle_bind_hint_iknow));
                        break;

                    case 2:
                        resultIcon.setImageResource(R.drawable.vehicle_bind_fail_icon);
                        resultStateText.setText(getString(R.string.vehicle_bind_set_pin_failed));
                        hintText.setText(getString(R.string.vehicle_bind_secound_pin_no));
                        secondBtnLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(secondBtnLayout, View.GONE);
                        finishButton.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(finishButton, View.VISIBLE);
                        finishButton.setText(getString(R.string.vehicle_bind_hint_backset));
                        break;
                    case 3:
                        resultIcon.setImageResource(R.drawable.vehicle_bind_fail_icon);
                        resultStateText.setText(getString(R.string.vehicle_bind_car_bind));
                        hintText.setText(getString(R.string.vehicle_bind_car_bind_is_huan_bang));
                        secondBtnLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(secondBtnLayout, View.VISIBLE);
                        finishButton.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(finishButton, View.GONE);
                        break;
                    // State 4 sets no text on the finish button, so the button keeps the label
                    // from the layout.
                    case 4:
                        resultIcon.setImageResource(R.drawable.vehicle_bind_fail_icon);
                        resultStateText.setText(getString(R.string.vehicle_bind_huanbang_zhong));
                        hintText.setText(getString(R.string.vehicle_bind_shenhe_3_5_day));
                        secondBtnLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(secondBtnLayout, View.GONE);
                        finishButton.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(finishButton, View.VISIBLE);
                        break;
                    // Any other value, including 0 from missing extras, leaves every view
                    // untouched.
                    default:
                        break;
                }
        }
        @Override
        public void onBackPressed() {
                // State 2 sends the user back to the PIN page. Every other state, including 3 and
                // 4, posts BindFinishEvent and reports bind success. super.onBackPressed then runs
                // in both branches.
                if (stateFlag == 2) {
                    openBindCarPinCodeActivity();
                } else {
                    // Pages subscribed to BindFinishEvent, such as
                    // VehicleBasicsInfoAuthenticationActivity, finish themselves when this is
                    // posted.
                    EventBus.getDefault().post(new BindFinishEvent());
                    VehicleModuleManager.getBindCallbackHolder().getBindCallback().onBindSuccess();
                }
                super.onBackPressed();

        }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.btn_no) {
            // Only state 3 reacts to no, by starting CarBasicBindActivity. This page is not
            // finished, so it stays on the stack.
            switch (stateFlag) {
                case 3:
                    startActivity(new Intent(this, CarBasicBindActivity.class));
                    break;
            }

        } else if (id == R.id.btn_yes) {
            // The "yes" button switches the page to the "rebinding in progress" view and sets
            // stateFlag to 4 to match.
            stateFlag = 4;
            resultIcon.setImageResource(R.drawable.vehicle_bind_bolt_icon);
            resultStateText.setText(getString(R.string.vehicle_bind_huanbang_zhong));
            hintText.setText(getString(R.string.vehicle_bind_shenhe_3_5_day));
            secondBtnLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(secondBtnLayout, View.GONE);
            finishButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(finishButton, View.VISIBLE);
        } else if (id == R.id.btn_finish) {
            // States 1 and 4 store carNumber as the selected VIN before signalling, so the
            // selection is already updated when listeners react. State 2 reopens the PIN page, and
            // state 3 does nothing. Unlike the back path, this page is not finished here.
            switch (stateFlag) {
                case 1:
                case 4:
                    VehicleBusinessCacheManager.setSelectVin(carNumber);
                    EventBus.getDefault().post(new BindFinishEvent());
                    VehicleModuleManager.getBindCallbackHolder().getBindCallback().onBindSuccess();
                    break;
                case 2:
                    openBindCarPinCodeActivity();
                    break;
                case 3:
                    break;
            }

        }
    }

    /**
     * Passes on the VIN and both flags read from this page's extras. stateFlag itself is not
     * included.
     */
    private void openBindCarPinCodeActivity(){
        Bundle data = new Bundle();
        data.putString("car_number", carNumber);
        data.putBoolean("bluetooth_authorization_user", bluetoothAuthorizationUser);
        data.putBoolean("show_just_set_pin", showJustSetPin);
        startActivityWithExtras(SetBindCarPinCodeActivity.class, data);
    }

    //1成功，2没设pin， 3绑过车，4添加中
    private int stateFlag;//状态标记
    /**
     * Filled from the "car_number" extra. It becomes the selected VIN on finish and is forwarded
     * when the PIN page reopens.
     */
    private String carNumber;//vin

}

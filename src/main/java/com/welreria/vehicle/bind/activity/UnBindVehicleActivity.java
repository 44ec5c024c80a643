/*
 * Confirmation step before a vehicle is unbound. It shows the VIN and model name from the intent
 * extras. The next button is enabled only while the confirmation box is checked, and pressing it
 * passes every extra unchanged to VerityPhoneActivity. Pressing back reports a cancelled unbind
 * through the unbind callback.
 */
package com.welreria.vehicle.bind.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.VehicleModuleManager;

/**
 * 解绑车辆的确认界面，勾选确认后才能进入手机号验证
 */
public class UnBindVehicleActivity extends BindBaseActivity implements View.OnClickListener {

    /* ==========================================================
     * IBaseActivity
     * ========================================================== */
    private TextView vinText;
    private TextView typeText;
    private CheckBox unbindCheckBox;
    private Button nextButton;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_unbind_navigation;
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(getString(R.string.vehicle_bind_title_unbind_text));
        mToolBarTitle.setTextColor(0xFF0D0D0D);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        Bundle data = getIntent().getExtras();
        if (data != null) {
            // Needs the views from setUpView. Missing keys show empty text.
            vinText.setText(data.getString("car_number", ""));
            typeText.setText(data.getString("KEY_MARKET_NAME", ""));
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // Starting grey for the unchecked box; onAgreeChecked switches between this grey and
        // black.
        unbindCheckBox.setTextColor(getResources().getColor(R.color.color999999));
        unbindCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
            onAgreeChecked(buttonView,isChecked);
        });
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void setUpView() {
        vinText = findViewById(R.id.tv_input_vin);
        typeText = findViewById(R.id.tv_input_type);
        unbindCheckBox = findViewById(R.id.cb_unbind);
        nextButton = findViewById(R.id.btn_next);
    }

    /**
     * 如果返回按钮，也就是取消解绑
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the cancel callback fires after super.
        VehicleModuleManager.getBindCallbackHolder().getUnbindCallback().onUnbindCancel();
    }


    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        if (id == R.id.btn_next) {
            // With no extras nothing starts. Otherwise the verification page gets the same bundle,
            // including car_number and KEY_MARKET_NAME.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Intent intent = new Intent(this, VerityPhoneActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /* ==========================================================
     * private method
     * ========================================================== */

    private void onAgreeChecked(CompoundButton buttonView, boolean checked) {

        // The checkbox state alone drives the button, so unchecking disables next again.
        unbindCheckBox.setTextColor(checked?getResources().getColor(android.R.color.black):getResources().getColor(R.color.color999999));
        nextButton.setEnabled(checked);
    }

}

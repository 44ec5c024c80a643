/*
 * Shows a screen explaining why binding cannot go on. setUpData picks one of two hint texts from
 * the boolean extra "KEY_REPEAT_BINDING", and the "next" button closes the screen. setUpView must
 * run before setUpListener and setUpData, because both use the hint view it looks up.
 */
package com.welreria.vehicle.bind.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;

/**
 * 车辆已绑定
 */

public class CarAlreadyBindActivity extends VehicleBaseToolbarActivity implements View.OnClickListener {

    /**
     * Looked up in setUpView and filled with the hint chosen in setUpData.
     */
    private TextView errorHintText;

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected void initToolbar() {
        mToolBarTitle.setText(getString(R.string.vehicle_bind_basic_bind_text));
        mToolBarTitle.setTextColor(-15921907);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_car_already_bind;
    }

    @Override
    protected void setUpView() {
        errorHintText = findViewById(R.id.tv_error_hint);
    }

    @Override
    protected void setUpListener() {
        // The hint view is registered as well, but onClick acts only on btn_next, so tapping the
        // hint only reaches VdsAgent.onClick.
        errorHintText.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .init();
        Intent data = this.getIntent();
        // With no intent extras, the hint keeps whatever text the layout gives it.
        if(null != data && null != data.getExtras())
        {
            // A missing key reads as false, which selects the phone-mismatch hint.
            boolean duplicateBind = data.getExtras().getBoolean("KEY_REPEAT_BINDING", false);
            if(duplicateBind){
                errorHintText.setText(getString(R.string.vehicle_bind_hint_already_bind));
            }
            else{
                errorHintText.setText(getString(R.string.vehicle_bind_hint_already_bind_error_phone));
            }
        }
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if(view.getId() == R.id.btn_next)
        {
            finish();
        }
    }
}

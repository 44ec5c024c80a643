/*
 * A dialog-themed screen whose OK button closes it the same way the back key does, through
 * onBackPressed.
 */
package com.welreria.vehicle.bind.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;

public class PinEmptyDialogActivity extends VehicleBaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_pin_code_empty_dialog_activity;
    }

    @Override
    protected  int setActivityThemeId(){
        return R.style.VehicleActivityDialogStyle;
    }

    @Override
    protected void setUpListener() {
        findViewById(R.id.btn_ok).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // Going through onBackPressed rather than finish() keeps any back handling in the base
        // class in effect.
        onBackPressed();
    }
}

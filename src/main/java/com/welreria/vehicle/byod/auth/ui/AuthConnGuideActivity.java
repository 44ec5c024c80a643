/*
 * Screen for the connection guide that gives the base toolbar activity its layout resource and
 * toolbar title. It does no view setup of its own and returns true from needInitToolbar.
 */
package com.welreria.vehicle.byod.auth.ui;

import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;

public class AuthConnGuideActivity extends VehicleBaseToolbarActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_auth_conn_guide_activity;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The title is set only after the base toolbar setup has run.
        mToolBarTitle.setText(R.string.vehicle_byod_auth_conn_guide_title);
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }
}

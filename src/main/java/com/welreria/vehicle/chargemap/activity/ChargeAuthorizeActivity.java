/*
 * Shows an authorization prompt before plate entry: back and cancel both leave the page, and agree
 * opens ChargeAddPlateNumberActivity. setUpView looks the views up and setUpListener makes this
 * activity their click listener, so setUpView must run first or the listener calls would hit null
 * fields.
 */
package com.welreria.vehicle.chargemap.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;

public class ChargeAuthorizeActivity extends VehicleBaseActivity implements View.OnClickListener {

    TextView cancelButton;
    TextView agreeButton;
    View backButton;

    @Override
    public void onClick(View v) {
        // Clicks are reported to the GrowingIO agent; the ids are checked one after another, and
        // at most one can match.
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        }
        if (id == R.id.cancel_text) {
            onBackPressed();
        }
        if (id == R.id.agree_text) {
            Intent intent = new Intent(mContext, ChargeAddPlateNumberActivity.class);
            startActivity(intent);
            // Finishing after the start takes this prompt off the back stack, so leaving the plate
            // page does not come back here.
            finish();
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_charge_authorize;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        backButton = findViewById(R.id.iv_back);
        cancelButton = (TextView) findViewById(R.id.cancel_text);
        agreeButton = (TextView) findViewById(R.id.agree_text);
    }
}

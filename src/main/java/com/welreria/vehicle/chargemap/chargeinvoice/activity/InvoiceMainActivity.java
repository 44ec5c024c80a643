/*
 * Entry screen for invoicing that sends taps to order selection, history or help, or goes back.
 * setUpView looks up the four views, and setUpListener then registers this activity as their click
 * listener, so views must be bound before listeners are set. Each tap starts a new activity
 * without extras or an expected result.
 */
package com.welreria.vehicle.chargemap.chargeinvoice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;

public class InvoiceMainActivity extends VehicleBaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView createOrderButton;
    private TextView historyButton;
    private TextView helpButton;

    /**
     * Dispatches on view id; any other id is only reported to VdsAgent.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_create_invoice_order) {
            startActivity(new Intent(this, InvoiceSelectOrderActivity.class));
        } else if (id == R.id.tv_invoice_history) {
            startActivity(new Intent(this, InvoiceHistoryActivity.class));
        } else if (id == R.id.tv_create_invoice_help) {
            startActivity(new Intent(this, InvoiceHelpActivity.class));
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_invoice_main;
    }

    @Override
    protected void setUpListener() {
        backButton.setOnClickListener(this);
        createOrderButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
    }

    /**
     * Runs the base setup first, then binds the views that setUpListener relies on.
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        backButton = (ImageView) findViewById(R.id.iv_back);
        createOrderButton = (TextView) findViewById(R.id.tv_create_invoice_order);
        historyButton = (TextView) findViewById(R.id.tv_invoice_history);
        helpButton = (TextView) findViewById(R.id.tv_create_invoice_help);
    }
}

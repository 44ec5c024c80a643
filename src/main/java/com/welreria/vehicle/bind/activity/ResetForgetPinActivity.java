/*
 * Hosts VerityCodeFragment for the forgotten-PIN flow and passes it the intent extras unchanged as
 * its arguments. Back presses walk the fragment back stack and close the activity at its first
 * entry.
 */
package com.welreria.vehicle.bind.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;
import com.welreria.vehicle.bindmodule.fragment.VerityCodeFragment;

/**
 * 忘记PIN码，验证码页面
 *
 */
public class ResetForgetPinActivity extends VehicleBaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_reset_forget_pin_code;
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // The fragment is added in setUpListener, using the same extras bundle, or null if there
        // are none.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        VehicleBaseFragment verifyCodeFragment = new VerityCodeFragment();
        Bundle args = getIntent().getExtras();
        verifyCodeFragment.setArguments(args);
        // Adding this first fragment to the back stack makes the count 1, so onBackPressed
        // finishes the activity instead of popping to an empty container.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.fl_fragment_container, verifyCodeFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // With one entry or none, back closes the activity. With deeper stacks, back pops one
        // fragment, e.g. 3 entries become 2.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}

/*
 * Hosts ByodCarOwnerFragment for one vehicle under a custom title bar with a back button and a
 * right-side text action. Vin, version, car type and plate come from intent extras read before the
 * views are created. setUpView builds the title, shows the right action and adds the fragment at
 * once. The right action opens AuthListActivity for this vin with the cached mobile number. The
 * fragment is released once, in whichever of onPause-while-finishing or onDetachedFromWindow comes
 * first.
 */
package com.welreria.vehicle.byod.auth.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.byod.auth.ui.fragment.ByodCarOwnerFragment;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.utils.UIUtils;

public class ByodCarOwnerActivity extends VehicleBaseActivity {

    private String vin;

    private String licensePlate;

    private String byodVersion;

    private String carType;

    private ByodCarOwnerFragment detailFragment;

    private TextView rightTextView;

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();

        // Fields stay null when there is no intent; setUpView then falls back to the project name
        // title.
        if (getIntent() != null) {
            vin = getIntent().getStringExtra("extra_vin");
            byodVersion = getIntent().getStringExtra("extra_byod_version");
            carType = getIntent().getStringExtra("extra_byod_car_type");
            licensePlate = getIntent().getStringExtra("extra_car_license_plate");
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_activity_auth_home;
    }

    /**
     * Both paths push the title bar below the status bar and resize for the soft keyboard. Where
     * dark status icons are not supported, a gray status bar color with fitsSystemWindows is used
     * instead.
     */
    @Override
    protected void setStatusBar() {
        View titleBar = findViewById(R.id.rl_owner_bar);

        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(false).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        } else {
            ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarColorInt(Color.parseColor("#8f8f8f")).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        }
    }

    @Override
    protected void setUpListener() {

        // rightTextView is assigned in setUpView, so that must run before this to avoid a null
        // listener target.
        super.setUpListener();
        rightTextView.setOnClickListener(this::onRightClick);
        findViewById(R.id.iv_back_btn).setOnClickListener(this::onBackClick);
    }

    @Override
    protected void setUpView() {

        rightTextView = findViewById(R.id.tv_right);
        TextView titleView = findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(licensePlate)) {
            titleView.setText(UIUtils.getString(R.string.vehicle_byod_project_name));
        } else {
            titleView.setText(licensePlate);
        }

        ((ImageView) findViewById(R.id.iv_back_btn)).setColorFilter(getResources().getColor(android.R.color.white));

        rightTextView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(rightTextView, View.VISIBLE);

        // The fragment gets this activity's vin, version and car type, with fixed true and false
        // flags.
        detailFragment = ByodCarOwnerFragment.newInstance(vin, byodVersion, carType, true, false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction addTransaction = transaction.add(R.id.content, detailFragment);
        VdsAgent.onFragmentTransactionAdd(transaction, R.id.content, detailFragment, addTransaction);
        // commitNow adds the fragment synchronously, so it is attached before setUpView returns,
        // not on a later frame.
        addTransaction.commitNow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check together with the reset makes release run at most once, whichever
        // callback comes first.
        if (detailFragment != null) {
            detailFragment.release();
            detailFragment = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases early only when the activity is really finishing, not on an ordinary pause.
        if (isFinishing()) {
            if (detailFragment != null) {
                detailFragment.release();
                detailFragment = null;
            }
        }
    }

    private void onRightClick(View view) {
        VdsAgent.lambdaOnClick(view);
        String mobile = VehicleBusinessCacheManager.getMobile();
        // The list screen needs both the mobile from the business cache and this vin to query
        // records.
        int launchFlag = AuthListActivity.LAUNCH_FLAG;
        Intent intent = new Intent(this, AuthListActivity.class);
        intent.putExtra("extra_mobile", mobile);
        intent.putExtra("extra_vin", vin);
        startActivity(intent);
    }

    private void onBackClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // Routes the title-bar back button through the same path as the system back key.
        onBackPressed();
    }

}

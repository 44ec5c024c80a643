/*
 * Lets the user choose the black or blue gun of the charging pile whose code comes in the
 * "key_pile_code" extra. The screen closes at once if that code is missing. A tap on a gun builds
 * selectedGun and highlights only that gun. Confirm passes selectedGun and the selected VIN to
 * GunSelectPresenter. The presenter answers through the GunSelectView callbacks: showLoading,
 * enableConfirmDelayed, and showChargingPage, which moves on to ChargingActivity.
 */
package com.welreria.vehicle.chargemap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyderen.sdk.charge.bean.StatusBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.chargemap.contract.GunSelectView;
import com.welreria.vehicle.charge.dialog.LoadingDialog2;
import com.welreria.vehicle.chargemap.presenter.GunSelectPresenter;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

public class ChargeSelectGunActivity extends BaseMvpActivity<GunSelectPresenter> implements GunSelectView, View.OnClickListener {
    private View blackGunLayout;
    private View blueGunLayout;
    private TextView confirmButton;
    private View backButton;
    private View cancelButton;
    private String pileCode;
    private String selectedGun;
    /**
     * True only between onResume and onPause. It stops showLoading from showing the dialog while
     * the screen is not in the foreground.
     */
    private boolean resumed;
    private LoadingDialog2 loadingDialog;

    /**
     * Passes the QR code and the starting status to ChargingActivity, with "from_select_gun" as
     * the source. finish removes this screen, so going back does not return to the gun choice.
     */
    @Override
    public void showChargingPage(String qrCode, StatusBean initStatus) {
        Intent intent = new Intent(this, ChargingActivity.class);
        intent.putExtra("key_qr_code", qrCode);
        intent.putExtra("key_init_status", initStatus);
        intent.putExtra("from", "from_select_gun");
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoading() {
        if (resumed) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // The back icon and the cancel text both act as the system back action.
        if (id == R.id.iv_back || id == R.id.tv_cancel) {
            onBackPressed();
        }
        if (id == R.id.rl_gun_black) {
            selectGun(true);
        }
        if (id == R.id.rl_gun_blue) {
            selectGun(false);
        }
        if (id == R.id.tv_confirm) {
            ((GunSelectPresenter) presenter).confirmGun(selectedGun, VehicleBusinessCacheManager.getSelectVin());
        }
    }

    @Override
    protected void onPause() {
        // The flag is cleared before super.onPause, so a showLoading call made during the pause
        // does not show the dialog.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_select_gun;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return new GunSelectPresenter(this);
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).statusBarColor(android.R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    protected void setUpListener() {
        // Needs loadingDialog, which setUpView creates, so setUpView must run before this method.
        // A retry from the dialog asks the presenter to load again.
        loadingDialog.setOnRetryListener(() -> onRetry());
        backButton.setOnClickListener(this);
        blueGunLayout.setOnClickListener(this);
        blackGunLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        blackGunLayout = findViewById(R.id.rl_gun_black);
        blueGunLayout = findViewById(R.id.rl_gun_blue);
        confirmButton = findViewById(R.id.tv_confirm);
        backButton = findViewById(R.id.iv_back);
        cancelButton = findViewById(R.id.tv_cancel);
        loadingDialog = new LoadingDialog2(this);
        Bundle extras = getIntent().getExtras();
        // Reads the pile code only when the key is present. Without it pileCode stays null, and
        // the check below closes the screen.
        if (extras != null && extras.containsKey("key_pile_code")) {
            pileCode = getIntent().getStringExtra("key_pile_code");
        }
        if (TextUtils.isEmpty(pileCode)) {
            finish();
            return;
        }
    }

    @Override
    public void enableConfirmDelayed() {
        if (confirmButton != null) {
            confirmButton.postDelayed(() -> enableConfirmButton(),
                    800L);
        }
    }

    @Override
    public BaseMvpActivity<GunSelectPresenter> getView() {
        return this;
    }

    private void enableConfirmButton() {
        if (confirmButton != null) {
            confirmButton.setEnabled(true);
        }
    }

    private void onRetry() {
        ((GunSelectPresenter) presenter).loadData();
    }

    // The selected gun code is the pile code followed by the gun's colour suffix
    private void selectGun(boolean isBlack) {
        // Any gun choice enables confirm. Tapping the other gun later replaces selectedGun instead
        // of adding to it.
        confirmButton.setEnabled(true);
        selectedGun = pileCode + (isBlack ? getString(R.string.vehicle_chargemap_ev_black) : getString(R.string.vehicle_chargemap_ev_blue));
        // The two backgrounds always mirror each other, so exactly one gun appears checked.
        blackGunLayout.setBackground(ContextCompat.getDrawable(this, isBlack ? R.drawable.vehicle_chargemap_shape_bg_select_gun_checked : R.drawable.vehicle_chargemap_shape_bg_select_gun_normal));
        blueGunLayout.setBackground(ContextCompat.getDrawable(this, isBlack ? R.drawable.vehicle_chargemap_shape_bg_select_gun_normal : R.drawable.vehicle_chargemap_shape_bg_select_gun_checked));
    }
}

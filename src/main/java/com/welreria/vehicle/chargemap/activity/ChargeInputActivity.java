/*
 * Lets the user type a charging-gun code by hand instead of scanning it. A text watcher keeps
 * submit disabled while the field is empty. A submit trims the code, rejects blank input with a
 * toast, disables the button and asks the presenter to check the code against the selected
 * vehicle's VIN. The presenter answers through showLoading, which only shows while the screen is
 * resumed, through enableSubmitDelayed, and through openCharging, which starts the charging screen
 * and closes both the scan screen and this one. setUpView must create the views and the loading
 * dialog before setUpListener wires them.
 */
package com.welreria.vehicle.chargemap.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.cyderen.sdk.charge.bean.StatusBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.charge.contract.GunSelectView;
import com.welreria.vehicle.charge.dialog.LoadingDialog2;
import com.welreria.vehicle.charge.presenter.GunSelectPresenter;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class ChargeInputActivity extends BaseMvpActivity<GunSelectPresenter> implements
        GunSelectView, View.OnClickListener {
    private EditText codeInput;
    private Button submitButton;
    private View backButton;
    private View switchScanButton;
    private LoadingDialog2 loadingDialog;

    /**
     * Set by onResume and cleared by onPause, so showLoading only shows the dialog while this
     * screen is in the foreground.
     */
    private boolean resumed = false;

    @Override
    protected BasePresenter2 createPresenter() {
        return new GunSelectPresenter(this);
    }

    @Override
    public void showLoading() {
        if (this.resumed) {
            this.loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void enableSubmitDelayed() {
        if (submitButton != null) {
            // Posted on the button's handler, so the button is enabled again on the UI thread 800
            // ms later.
            submitButton.postDelayed(this::enableSubmitButton, 800);
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_define:
                // Ignores taps that arrive while the activity is already closing.
                if (isFinishing()) {
                    return;
                }

                // Trimming means "  A1 " is submitted as "A1" and input made only of spaces counts
                // as empty.
                String gunCode = codeInput.getText().toString().trim();

                // 枪编码非空校验
                if (TextUtils.isEmpty(gunCode)) {
                    showToast(getString(R.string.vehicle_chargemap_input_code));
                    return;
                }
                // 禁用提交按钮
                this.submitButton.setEnabled(false);
                // The button stays disabled until the presenter calls enableSubmitDelayed or the
                // text changes.
                presenter.checkGunCode(gunCode, VehicleBusinessCacheManager.getSelectVin());
                break;
            case R.id.btn_switch_scan_code:
                // Leaves by finishing this screen rather than starting a scan screen.
                finish();
                break;
        }
    }

    private void enableSubmitButton() {
        if (submitButton != null) {
            submitButton.setEnabled(true);
        }
    }
    @Override
    protected void onPause() {
        // Cleared before super.onPause so that a loading request arriving during the pause no
        // longer shows the dialog.
        this.resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_charge_input;
    }

    @Override
    protected void setStatusBar() {
        // Gives a white status bar with dark icons, and fitsSystemWindows keeps the content below
        // it.
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void setUpListener() {
        this.backButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.switchScanButton.setOnClickListener(this);
        // A callback from the dialog triggers presenter.refresh.
        this.loadingDialog.setCallback(this::refreshData);
        this.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit sets the enabled state again, so typing while a check is still pending
                // re-enables a non-empty submit button.
                submitButton.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
    }


    @Override
    protected void setUpView() {
        super.setUpView();
        codeInput = findViewById(R.id.et_coding_number);
        submitButton = findViewById(R.id.btn_define);
        backButton = findViewById(R.id.iv_back);
        switchScanButton = findViewById(R.id.btn_switch_scan_code);
        // The window resizes when the soft keyboard opens instead of being covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        loadingDialog = new LoadingDialog2(this);
    }

    @Override
    public BaseMvpActivity<GunSelectPresenter> getView() {
        return this;
    }

    @Override
    public void openCharging(String qrcode, StatusBean init_status) {
        Intent intent = new Intent(this, ChargingActivity.class);
        intent.putExtra("key_qr_code", qrcode);
        intent.putExtra("key_init_status", init_status);
        // The "from" extra tells the charging screen that this flow came from manual input.
        intent.putExtra("from", "from_input");
        startActivity(intent);

        // 移除扫码界面
        List<Activity> activities = ActivityUtils.getActivityList();
        // Finishes the first ChargeMapScanActivity in the activity list and then this screen, so
        // neither entry screen remains under the charging screen.
        for (Activity activity : activities) {
            if (activity instanceof ChargeMapScanActivity) {
                activity.finish();
                break;
            }
        }
        finish();
    }

    private void refreshData() {
        presenter.refresh();
    }
}

/*
 * Runs the charging-map QR scanner screen and routes each scan either to gun selection or to the
 * presenter. On every resume it checks the camera permission and then checks whether the charging
 * notice has been agreed. If it has, presenter.proceed runs straight away; if not, a notice dialog
 * runs it once the user agrees. Delayed re-checks are posted on a shared Handler, skipped while
 * the activity is not resumed, and cleared in onDestroy. The presenter calls back into
 * showScanFragment, openCharging and delayCheckTreatyLong.
 */
package com.welreria.vehicle.chargemap.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.cyderen.sdk.charge.bean.StatusBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding3.view.RxView;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.common.base.BasePresenter;
import com.welreria.vehicle.charge.contract.ChargeMapScanView;
import com.welreria.vehicle.charge.dialog.ChargeDialogManager;
import com.welreria.vehicle.module.dialog.RetryDialog;
import com.welreria.vehicle.charge.presenter.ChargeMapScanPresenter;
import com.welreria.vehicle.charge.util.LazyValue;
import com.welreria.vehicle.charge.util.PrefUtils;
import com.welreria.vehicle.charge.util.CodeUtils;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.charge.config.UrlConfig;
import com.welreria.vehicle.charge.util.AppCache;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.widgets.scan.FlashlightHelper;
import com.welreria.vehicle.widgets.scan.ScanFragment;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ChargeMapScanActivity extends BaseMvpActivity implements ChargeMapScanView, View.OnClickListener {

    public static final int REQUEST_CODE = 0;

    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity; every delayed treaty check goes through it.
     */
    private final Handler handler = new Handler();
    private RetryDialog permissionDialog;
    /**
     * Set true in onResume and false in onPause; delayed checks and the permission dialog test it
     * so nothing pops up while the screen is in the background.
     */
    private boolean resumed = false;
    /**
     * Builds the ScanFragment through create(), so showScanFragment can ask the fragment it gets
     * whether it is already attached.
     */
    private final LazyValue<ScanFragment> scanFragmentHolder = new LazyValue() {
        @Override
        protected ScanFragment create() {
            return new ScanFragment();
        }
    };
    private final ScanFragment.ScanCallback scanCallback = new ScanFragment.ScanCallback() {
        @Override
        public void onScanSuccess(Bitmap origin, String result) {

            VehicleComponentProvider.getVehicleLogCollector().collect(2, "充电地图", "扫码成功:" + result);

            // A pile code opens gun selection with the extracted code; any other text goes to the
            // presenter together with the currently selected VIN.
            if (CodeUtils.isPileCode(result)) {
                Intent intent = new Intent(ChargeMapScanActivity.this, ChargeSelectGunActivity.class);
                intent.putExtra("key_pile_code", CodeUtils.getPileCode(result));
                ChargeMapScanActivity.this.startActivity(intent);
            } else {
                ((ChargeMapScanPresenter) presenter).onScanResult(result, VehicleBusinessCacheManager.getSelectVin());
            }
        }

        @Override
        public void onScanFailed() {
            // A failed scan re-runs the treaty/proceed flow after a two-second pause.
            delayCheckTreaty();
        }
    };

    /**
     * 延迟2s去检测充电须知
     */
    private void delayCheckTreaty() {
        handler.postDelayed(() -> checkChargeTreaty(), 2000L);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_charge_scan;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ChargeMapScanPresenter(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        ivHelp = findViewById(R.id.iv_help);
        ivHandLight = findViewById(R.id.iv_hand_light);
        btnInputNum = findViewById(R.id.btn_input_num);
        ivBack = findViewById(R.id.iv_back);
    }

    @Override
    protected void setUpListener() {
        ivBack.setOnClickListener(this);
        btnInputNum.setOnClickListener(this);
        ivHandLight.setOnClickListener(this);
        // throttleFirst passes the first tap and drops any further taps in the following second,
        // so rapid taps open the help page once.
        RxView.clicks(ivHelp).throttleFirst(1, TimeUnit.SECONDS).subscribe(e -> openHelpPage(e));
    }

    @Override
    public void onPermissionGranted() {
        // Only shows the retry dialog while resumed; otherwise the call has no effect.
        if (resumed) {
            showPermissionDialog();
        }
    }

    @Override
    public void showScanFragment() {
        ivHandLight.setClickable(true);
        btnInputNum.setEnabled(true);
        ScanFragment scanFragment = scanFragmentHolder.get();
        // An attached fragment is just restarted; a detached one is given the callback and put
        // into fl_content. If its state is already saved and it is not added, nothing happens.
        if (scanFragment.isAdded()) {
            scanFragment.restartScan();
        } else if (!scanFragment.isStateSaved()) {
            scanFragment.setCallback(scanCallback);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FragmentTransaction replaced = transaction.replace(R.id.fl_content, scanFragment);
            VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_content, scanFragment, replaced);
            replaced.commitAllowingStateLoss();
        }
    }

    private void retryScan() {
        ((ChargeMapScanPresenter) presenter).retry();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // These are separate ifs rather than else-ifs, but the ids differ, so at most one branch
        // runs per click.
        if (id == R.id.iv_back) {
            onBackPressed();
        }
        if (id == R.id.btn_input_num) {
            Intent intent = new Intent(this, ChargeInputActivity.class);
            startActivity(intent);
        }
        if (id == R.id.iv_hand_light) {
            // Reads the current torch state and sets the opposite, so each tap toggles it.
            boolean flashlightOn = FlashlightHelper.isFlashlightOn();
            FlashlightHelper.setFlashlight(!flashlightOn);
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending Runnable, so no queued treaty check fires after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            checkChargeTreaty();
        } else {
            // Without camera permission the treaty check waits; the result callback decides what
            // follows.
            PermissionsUtil.requestPermission(this, new PermissionResultCallback(this), Manifest.permission.CAMERA);
        }
    }

    private void checkChargeTreaty() {

        //activity未激活时return
        if (!resumed) {
            // Delayed posts can fire after onPause, so the check stops here unless the screen is
            // in the foreground.
            return;
        }

        // The stored preference value is used as the key in the vehicle_charge_map store. A
        // missing entry defaults to true, which means the notice has not been agreed yet.
        String chargeMapTreatyChargeFee = PrefUtils.getPref("charge_map_treaty_charge_fee");
        if (!VehicleComponentProvider.getVehicleSafeDataStore().getBoolean("vehicle_charge_map",
                chargeMapTreatyChargeFee, true)) {
            ((ChargeMapScanPresenter) presenter).proceed(getAppActivity());
            return;
        }

        // The dialog's confirm action calls onTreatyAgreed with the same key, which records
        // agreement and proceeds.
        ChargeDialogManager.getInstance().showDialog(this,
                getString(R.string.vehicle_chargemap_charging_instruction_title, AppUtils.getAppName()),
                getString(R.string.vehicle_chargemap_charging_instruction_content, AppUtils.getAppName()), null,
                v -> onTreatyAgreed(chargeMapTreatyChargeFee, v), true, null);
    }

    final void delayCheckTreatyShort() {
        // Short 300 ms variant of the same delayed re-check; the long one below waits 5 s.
        handler.postDelayed(() -> checkChargeTreaty(), 300L);
    }

    @Override
    public void delayCheckTreatyLong() {
        handler.postDelayed(() -> checkChargeTreaty(), 5000L);
    }

    private void showPermissionDialog() {
        // The dialog is built once and reused; confirming it asks the presenter to retry.
        if (permissionDialog == null) {
            permissionDialog = new RetryDialog(this);
            permissionDialog.setOnConfirmListener(() -> retryScan());
        }
        permissionDialog.show();
    }

    private void openHelpPage(Unit e) {
        Bundle bundle = new Bundle();

        AppCache.getInstance();
        String formatPhone = CodeUtils.formatPhone("4000000000");
        // The formatted phone number is inserted into a string resource to build the help page
        // path, which is appended to the base URL.
        String phonePath = String.format(getString(R.string.vehicle_chargemap_phone_h5), formatPhone);

        bundle.putString("URL", UrlConfig.getBaseUrl() + phonePath);
        bundle.putInt("CacheMode", 2);
        bundle.putBoolean("isMaster", false);
        Intent intent = new Intent(this, ChargeMapDsBridgeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onTreatyAgreed(String chargeMapTreatyChargeFee, View v) {
        VdsAgent.lambdaOnClick(v);
        // Writing false makes later checks at 185 skip the dialog and call proceed directly.
        VehicleComponentProvider.getVehicleSafeDataStore().putBoolean("vehicle_charge_map", chargeMapTreatyChargeFee, false);
        ((ChargeMapScanPresenter) presenter).proceed(getAppActivity());
    }

    @Override
    public void openCharging(String resultCode, StatusBean initStatus) {
        Intent intent = new Intent(this, ChargingActivity.class);
        intent.putExtra("key_qr_code", resultCode);
        intent.putExtra("key_init_status", initStatus);
        intent.putExtra("from", "from_scan");
        startActivity(intent);
        // Finishing removes the scanner from the back stack, so leaving the charging screen does
        // not return here.
        finish();
    }

    private ImageView ivHelp;
    private ImageView ivHandLight;
    private Button btnInputNum;
    private View ivBack;

    @Override
    public BaseMvpActivity<ChargeMapScanPresenter> getPresenterView() {
        return this;
    }

}

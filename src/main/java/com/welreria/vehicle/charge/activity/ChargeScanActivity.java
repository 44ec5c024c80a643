/*
 * Lets the user scan a charging-pile QR code and hands the text back to the caller. setUpView asks
 * for the camera permission; only a grant adds ScanFragment to the container, and a denial shows a
 * toast and finishes. The fragment reports back through ScanCallback: a success sets the result
 * and finishes, and a failure shows a toast and finishes without a result.
 */
package com.welreria.vehicle.charge.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.widgets.scan.ScanFragment;

/**
 * Scans the QR code on a home charging pile. The decoded code goes back to the screen that
 * started the scan with result code {@link #RESULT_SCANNED} under {@link #KEY_RESULT_QR_CODE}.
 */
public class ChargeScanActivity extends VehicleBaseToolbarActivity implements ScanFragment.ScanCallback {

    /**
     * This is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller must test for this
     * exact code. Any finish without setResult reaches the caller as RESULT_CANCELED.
     */
    public static final int RESULT_SCANNED = 2;
    public static final String KEY_RESULT_QR_CODE = "key_result_qr_code";

    private ScanFragment scanFragment;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_charge_activity_charge_scan;
    }

    @Override
    protected boolean needInitToolbar() {
        return true;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setTextColor(Color.parseColor("#000000"));
        mToolBarTitle.setText(R.string.vehicle_charge_scan_title);
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).statusBarColor("#FFFFFF").fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    protected void setUpView() {
        // The scanner is only created after the camera permission is granted, because it needs the
        // camera as soon as it starts.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                showScanFragment();
            }

            @Override
            public void permissionDenied(String[] permission) {
                VehicleToast.showShortToast(ChargeScanActivity.this, getString(R.string.vehicle_charge_camera_denied));
                finish();
            }
        }, Manifest.permission.CAMERA);
    }

    private void showScanFragment() {
        // The grant can arrive after the activity began finishing, or more than once; a non-null
        // scanFragment means it was already added.
        if (isFinishing() || scanFragment != null) {
            return;
        }
        scanFragment = new ScanFragment();
        scanFragment.setScanCallback(this);
        // commitAllowingStateLoss is used because the permission callback may come after the state
        // was saved, and a plain commit would then throw IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_charge_scan_container, scanFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onScanSuccess(Bitmap bitmap, String result) {
        Intent data = new Intent();
        // The decoded text goes back unchanged; the caller has to trim or validate it.
        data.putExtra(KEY_RESULT_QR_CODE, result);
        setResult(RESULT_SCANNED, data);
        finish();
    }

    @Override
    public void onScanFailed() {
        // The screen closes without setResult here, so the caller sees RESULT_CANCELED and no
        // code.
        VehicleToast.showShortToast(this, getString(R.string.vehicle_charge_camera_failed));
        finish();
    }
}

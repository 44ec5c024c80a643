/*
 * A scan strategy for the charging tab. A scanned code or the manual-input page hands the code to
 * VehicleScanEntrance with this object as the callback, and onResult then either closes the scan
 * page or refreshes the scanner after 500 ms. The strategy watches the activity's lifecycle, so
 * that on destroy it stops watching and drops any refresh that is still pending. The help and
 * input buttons open their pages from the top activity.
 */
package com.welreria.vehicle.scan.strategy;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.scan.VehicleScanActivity;
import com.welreria.vehicle.scan.VehicleScanEntrance;
import com.welreria.vehicle.scan.VehicleScanEntranceCallback;

/**
 * Scan tab for charging piles: a scanned pile code opens the charging flow, "type it in" opens the
 * pile-number input and "help" the charging help. Success closes the scan page; failure scans
 * again after a short delay.
 */
public class VehicleScanChargeStrategy extends BaseScanStrategy implements LifecycleObserver, VehicleScanEntranceCallback {

    private final Handler handler;
    private final Lifecycle lifecycle;

    public VehicleScanChargeStrategy(VehicleScanActivity activity) {
        super(activity);
        lifecycle = activity.getLifecycle();
        // Registering here is what lets destroy run on ON_DESTROY without the activity calling it.
        lifecycle.addObserver(this);
        // A main-looper handler runs each delayed refresh on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void showScanHint() {
        super.showScanHint();
        setViewVisibility(helpView, View.VISIBLE);
        setViewVisibility(tipView, View.VISIBLE);
        setViewVisibility(handInputView, View.VISIBLE);
        hintText.setText(activity.getString(R.string.vehicle_scan_charge_hint));
    }

    @Override
    public void restartScan() {
        // The 500 ms delay matches the retry in onResult.
        handler.postDelayed(activity::refreshScanFragment, 500);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        lifecycle.removeObserver(this);
        // Clearing every pending message stops a queued refresh from touching a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            // A successful entry closes the scan page, so no rescan is scheduled.
            activity.finish();
        } else {
            handler.postDelayed(activity::refreshScanFragment, 500);
        }
    }

    @Override
    public void onCodeScanned(String code) {
        VehicleScanEntrance.entryChargeMap(activity, code, this);
    }

    @Override
    public void onClick(View v) {
        // The pages open from the current top activity, not the scan activity. With no top
        // activity, the click is ignored.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return;
        }
        if (v.getId() == R.id.tv_help) {
            VehicleScanEntrance.showChargeMapHelpPage(topActivity);
        } else if (v.getId() == R.id.tv_hand_input) {
            VehicleScanEntrance.entryChargeMapManualInputPage(topActivity, this);
        }
    }
}

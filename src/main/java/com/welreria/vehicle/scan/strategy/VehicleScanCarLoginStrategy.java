/*
 * Scan strategy for logging in to a vehicle. Scanned codes that start with the BYOD# prefix go to
 * the BYOD entry point, and all other codes go to the vehicle-login entry point, with this object
 * as the callback. A success finishes the activity. A failure, or restartScan, posts a
 * LoginRetryTask that refreshes the scan fragment after 500 ms. showScanHint hides the help, tip
 * and hand-input views and may show a one-off hint dialog, depending on a cached flag. On
 * ON_DESTROY the lifecycle observer is removed and pending retries are cleared.
 */
package com.welreria.vehicle.scan.strategy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.scanlogin.dialog.ScanLoginHintDialog;
import com.welreria.vehicle.scan.VehicleScanActivity;
import com.welreria.vehicle.scan.VehicleScanEntrance;
import com.welreria.vehicle.scan.VehicleScanEntranceCallback;

public class VehicleScanCarLoginStrategy extends BaseScanStrategy implements LifecycleObserver, VehicleScanEntranceCallback {

    private final Handler handler;
    private final Lifecycle lifecycle;
    private ScanLoginHintDialog hintDialog;

    public VehicleScanCarLoginStrategy(VehicleScanActivity activity) {
        super(activity);
        lifecycle = activity.getLifecycle();
        lifecycle.addObserver(this);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void showScanHint() {
        super.showScanHint();
        setViewVisibility(tipView, View.GONE);
        setViewVisibility(helpView, View.GONE);
        setViewVisibility(handInputView, View.GONE);
        hintText.setText("将条码/二维码放入框内即可开始扫描");
        Bundle bundle = new Bundle();
        // A new dialog is built on every call and stored in hintDialog, even when the flag below
        // keeps it hidden.
        hintDialog = new ScanLoginHintDialog();
        hintDialog.setArguments(bundle);
        boolean conditions = VehicleBusinessCacheManager.hasShowScanLoginHint();
        // The dialog is shown only when the cache call returns true, and saveShowScanLoginHint is
        // called right after it is shown, so that cached flag decides whether the dialog appears
        // again.
        if (conditions) {
            DialogFragment dialog = hintDialog;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            dialog.show(fragmentManager, "scan_login_control");
            // The same dialog, manager and tag are passed on to VdsAgent after the real show call.
            VdsAgent.showDialogFragment(dialog, fragmentManager, "scan_login_control");
            VehicleBusinessCacheManager.saveShowScanLoginHint();
        }
    }

    @Override
    public void restartScan() {
        // Same 500 ms delayed refresh as a failed result, so a manual restart and a retry behave
        // the same way.
        handler.postDelayed(new LoginRetryTask(this), 500);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        lifecycle.removeObserver(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            activity.finish();
        } else {
            handler.postDelayed(new LoginRetryTask(VehicleScanCarLoginStrategy.this), 500);
        }
    }

    @Override
    public void onCodeScanned(String code) {
        // A null or empty code is not BYOD and goes to vehicle login; the prefix test is
        // case-sensitive, so "byod#..." also goes to vehicle login.
        boolean isByod = !TextUtils.isEmpty(code) && code.startsWith("BYOD#");
        if (isByod) {
            VehicleScanEntrance.entryBYOD(activity, code, this);
        } else {
            VehicleScanEntrance.entryVehicleLogin(activity, code, this);
        }
    }
}

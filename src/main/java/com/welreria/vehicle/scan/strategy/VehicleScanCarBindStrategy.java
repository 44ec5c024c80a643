/*
 * Scan strategy that binds a vehicle from a scanned code. Each scanned code is passed to the bind
 * entry point with this object as the result callback. A success finishes the scan activity. A
 * failure, or a call to restartScan, posts a BindRetryTask on the main-thread handler that
 * refreshes the scan fragment 500 ms later. The strategy watches the activity lifecycle so that on
 * destroy it drops its observer and any retry still pending.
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

public class VehicleScanCarBindStrategy extends BaseScanStrategy implements LifecycleObserver, VehicleScanEntranceCallback {

    private final Handler handler;
    private final Lifecycle lifecycle;

    public VehicleScanCarBindStrategy(VehicleScanActivity activity) {
        super(activity);
        lifecycle = activity.getLifecycle();
        // Registering here is what makes destroy run on ON_DESTROY, so it must happen before any
        // retry can be posted.
        lifecycle.addObserver(this);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void showScanHint() {
        super.showScanHint();
        setViewVisibility(helpView, View.VISIBLE);
        setViewVisibility(tipView, View.GONE);
        setViewVisibility(handInputView, View.VISIBLE);
        hintText.setText("扫描车机二维码/条形码，直接进行绑车操作");
    }

    @Override
    public void restartScan() {
        handler.postDelayed(new BindRetryTask(this), 500);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        lifecycle.removeObserver(this);
        // A null token clears every pending runnable and message on this handler, so no queued
        // retry can refresh a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            activity.finish();
        } else {
            // 失败重新调起扫描界面
            handler.postDelayed(new BindRetryTask(VehicleScanCarBindStrategy.this), 500);
        }
    }

    @Override
    public void onCodeScanned(String code) {
        VehicleScanEntrance.entryBindBusiness(activity, code, this);
    }

    @Override
    public void onClick(View v) {
        // The top activity is used as the context for both actions; when there is none, the click
        // does nothing.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (v.getId() == R.id.tv_help) {
            if (topActivity != null) {
                VehicleScanEntrance.showBindAndByodHelpPage(topActivity);
            }
        } else if (v.getId() == R.id.tv_hand_input) {
            if (topActivity != null) {
                VehicleScanEntrance.entryManualBindBusiness(topActivity);
            }
        }
    }
}

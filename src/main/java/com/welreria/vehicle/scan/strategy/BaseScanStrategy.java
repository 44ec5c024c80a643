package com.welreria.vehicle.scan.strategy;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.scan.VehicleScanActivity;

/**
 * Common part of the scan tabs: the page's hint line, tip, "help" and "type it in" buttons, which
 * each tab shows or hides and whose clicks come to the selected tab.
 */
public abstract class BaseScanStrategy implements ScanStrategy, View.OnClickListener {

    final VehicleScanActivity activity;
    protected TextView hintText;
    protected View tipView;
    protected View helpView;
    protected View handInputView;

    protected BaseScanStrategy(VehicleScanActivity activity) {
        this.activity = activity;
    }

    /**
     * Binds the page's views to this tab; subclasses then set what they show.
     */
    @Override
    public void showScanHint() {
        hintText = activity.findViewById(R.id.tv_scan_hint);
        tipView = activity.findViewById(R.id.tv_scan_tip);
        helpView = activity.findViewById(R.id.tv_help);
        handInputView = activity.findViewById(R.id.tv_hand_input);
        helpView.setOnClickListener(this);
        handInputView.setOnClickListener(this);
    }

    protected void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(view, visibility);
        }
    }

    @Override
    public void onClick(View v) {
    }
}

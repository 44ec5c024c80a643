/*
 * Header of the pull-to-refresh layout, showing one text line that follows the library's
 * callbacks. It reads pull while idle or starting, and release or pull while the finger drags. It
 * reads loading once the refresh begins and complete when it ends.
 */
package com.welreria.vehicle.main.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.vehicle.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header of the vehicle screens: tells the user to pull, to release, and that the
 * car's data is loading.
 */
public class RefreshHeaderView extends LinearLayout implements PtrUIHandler {

    private final TextView hintView;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 16 dp above and below, converted to pixels for this screen's density; for example, 48 px
        // at a density of 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        hintView.setText(R.string.vehicle_main_refresh_pull);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        hintView.setText(R.string.vehicle_main_refresh_pull);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // A new pull always starts on the pull text, even if the last one ended on complete.
        hintView.setText(R.string.vehicle_main_refresh_pull);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        hintView.setText(R.string.vehicle_main_refresh_loading);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hintView.setText(R.string.vehicle_main_refresh_complete);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The hint changes only while the finger is down and the header is still being prepared.
        // Past the refresh offset it asks the user to release; when dragged back, it returns to
        // pull. Once released, onUIRefreshBegin takes over.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            hintView.setText(ptrIndicator.isOverOffsetToRefresh()
                    ? R.string.vehicle_main_refresh_release : R.string.vehicle_main_refresh_pull);
        }
    }
}

package com.welreria.vehicle.charge.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The switch of the charging screen, which can be told not to flip on a tap: its state then
 * follows only setChecked (the pile's report), while clicks still reach the listeners.
 */
public class VehicleChargeSwitchView extends SwitchCompat {

    private boolean toggleOnClick = true;

    public VehicleChargeSwitchView(Context context) {
        super(context);
    }

    public VehicleChargeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VehicleChargeSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setToggleOnClick(boolean toggleOnClick) {
        this.toggleOnClick = toggleOnClick;
    }

    @Override
    public void toggle() {
        if (toggleOnClick) {
            super.toggle();
        }
    }
}

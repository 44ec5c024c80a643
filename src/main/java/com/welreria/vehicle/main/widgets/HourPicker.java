/*
 * Hour wheel from 0 to 23, shown with two digits by WheelNumberPicker, for example 7 as "07". Each
 * pick, by the user or through setSelectedValue, is forwarded to the listener.
 */
package com.welreria.vehicle.main.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wheel of the hours 0 to 23.
 */
public class HourPicker extends WheelNumberPicker {

    public interface OnHourChangedListener {
        void onHourSelected(int newVal);
    }

    private OnHourChangedListener listener;

    public HourPicker(Context context) {
        this(context, null);
    }

    public HourPicker(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 23);
    }

    public void setOnHourChangedListener(OnHourChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onValueSelected(int newVal) {
        if (listener != null) {
            listener.onHourSelected(newVal);
        }
    }
}

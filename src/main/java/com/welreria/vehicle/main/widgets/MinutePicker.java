/*
 * Minute wheel from 0 to 59, shown with two digits by WheelNumberPicker, for example 5 as "05".
 * Each pick, by the user or through setSelectedValue, is forwarded to the listener.
 */
package com.welreria.vehicle.main.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wheel of the minutes 0 to 59.
 */
public class MinutePicker extends WheelNumberPicker {

    public interface OnMinuteChangedListener {
        void onMinuteSelected(int newVal);
    }

    private OnMinuteChangedListener listener;

    public MinutePicker(Context context) {
        this(context, null);
    }

    public MinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 59);
    }

    public void setOnMinuteChangedListener(OnMinuteChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onValueSelected(int newVal) {
        if (listener != null) {
            listener.onMinuteSelected(newVal);
        }
    }
}

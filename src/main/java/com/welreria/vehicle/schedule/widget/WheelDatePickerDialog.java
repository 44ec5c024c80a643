/*
 * Gives the trip screen its own names for DateTimePickerDialog's date-time listener and initial
 * selection; both simply delegate to the parent.
 */
package com.welreria.vehicle.schedule.widget;

import android.content.Context;

import com.welreria.vehicle.moment.widget.DateTimePickerDialog;

/**
 * The date and time wheels of the trip screen.
 */
public class WheelDatePickerDialog extends DateTimePickerDialog {

    public WheelDatePickerDialog(Context context, int dateMode, int timeMode) {
        super(context, dateMode, timeMode);
    }

    /**
     * Same listener as setOnDateTimeSelectedListener; the name differs only for this screen.
     */
    public void setOnDateChangedListener(OnDateTimeSelectedListener listener) {
        setOnDateTimeSelectedListener(listener);
    }

    /**
     * Passes the values unchanged to setSelectedDateTime.
     */
    public void setDateTime(int year, int month, int day, int hour, int minute) {
        setSelectedDateTime(year, month, day, hour, minute);
    }
}

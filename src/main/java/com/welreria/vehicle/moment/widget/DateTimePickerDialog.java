/*
 * Builds a dialog from a row of five NumberPicker wheels: year, month, day, hour and minute. The
 * date range and the time range are stored in fields. Changing the year or month runs updateDays,
 * which narrows the month and day wheels to the range and the month's length. Changing the hour
 * runs updateMinutes in the same way. Setters adjust layout, colours and size by walking the row's
 * children. Confirm reads the five wheel values and passes them to the listener.
 */
package com.welreria.vehicle.moment.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

import java.util.Calendar;

/**
 * Picks a date and a time on wheels (year, month, day, hour, minute) within a range; confirming
 * gives them to the listener (month 1-12).
 */
public class DateTimePickerDialog extends AlertDialog {

    /**
     * Told with the date and time picked.
     */
    public interface OnDateTimeSelectedListener {
        void onDateTimeSelected(int year, int month, int day, int hour, int minute);
    }

    /** Date wheels: year, month and day. */
    public static final int DATE_MODE_YEAR_MONTH_DAY = 0;

    /** Time wheels: hour (0-23) and minute. */
    public static final int TIME_MODE_HOUR_24 = 3;

    /**
     * Every child is a NumberPicker added by addWheel, so the casts in the setters below always
     * hold.
     */
    private final LinearLayout wheels;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    /**
     * By default any date from 2000-01-01 to 2099-12-31 and any time from 00:00 to 23:59 can be
     * picked; setDateRange and setTimeRange replace these.
     */
    private int startYear = 2000;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2099;
    private int endMonth = 12;
    private int endDay = 31;
    private int startHour = 0;
    private int startMinute = 0;
    private int endHour = 23;
    private int endMinute = 59;

    private OnDateTimeSelectedListener listener;

    /**
     * @param dateMode the date wheels ({@link #DATE_MODE_YEAR_MONTH_DAY})
     * @param timeMode the time wheels ({@link #TIME_MODE_HOUR_24})
     */
    public DateTimePickerDialog(Context context, int dateMode, int timeMode) {
        super(context);
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        // The order of these calls sets the order on screen, from year on the left to minute on
        // the right.
        yearPicker = addWheel(context);
        monthPicker = addWheel(context);
        dayPicker = addWheel(context);
        hourPicker = addWheel(context);
        minutePicker = addWheel(context);
        // Months start at 1..12 here; updateDays narrows them in the first and last year of the
        // range.
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        // Only year and month affect the day count, so the day wheel has no listener of its own.
        NumberPicker.OnValueChangeListener dateChanged = (picker, oldValue, newValue) -> updateDays();
        yearPicker.setOnValueChangedListener(dateChanged);
        monthPicker.setOnValueChangedListener(dateChanged);
        hourPicker.setOnValueChangedListener((picker, oldValue, newValue) -> updateMinutes());
        // Gives the year wheel its bounds and the day wheel its length before the dialog is first
        // shown.
        setDateRange(startYear, startMonth, startDay, endYear, endMonth, endDay);
        setView(wheels);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.vehicle_moment_cancel), (dialog, which) -> dismiss());
        // AlertDialog closes itself after the button handler, so only the listener call is needed
        // here.
        setButton(BUTTON_POSITIVE, context.getString(R.string.vehicle_moment_confirm), (dialog, which) -> {
            if (listener != null) {
                listener.onDateTimeSelected(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue(),
                        hourPicker.getValue(), minutePicker.getValue());
            }
        });
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking focus keeps NumberPicker's inner text field from taking input, so values change
        // only by turning the wheel.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    /**
     * Sets the year bounds first, then updateDays narrows month and day. For 2024-03-15 to
     * 2025-02-10, the year 2024 allows months 3..12 and 2025 allows 1..2.
     */
    public void setDateRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
        yearPicker.setMinValue(startYear);
        yearPicker.setMaxValue(endYear);
        updateDays();
    }

    /**
     * The same hour and minute bounds apply on every date. For 08:30 to 18:15, hour 8 allows
     * minutes 30..59, hour 18 allows 0..15, and other hours allow 0..59.
     */
    public void setTimeRange(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        hourPicker.setMinValue(startHour);
        hourPicker.setMaxValue(endHour);
        updateMinutes();
    }

    private void updateMinutes() {
        int hour = hourPicker.getValue();
        minutePicker.setMinValue(hour == startHour ? startMinute : 0);
        minutePicker.setMaxValue(hour == endHour ? endMinute : 59);
    }

    /**
     * Whether the wheels share the width equally.
     */
    public void setWeightEnable(boolean enable) {
        for (int i = 0; i < wheels.getChildCount(); i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wheels.getChildAt(i).getLayoutParams();
            // A width of 0 with weight 1 lets LinearLayout share the row equally among the wheels.
            params.width = enable ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
            params.weight = enable ? 1 : 0;
            wheels.getChildAt(i).setLayoutParams(params);
        }
    }

    /**
     * Whether a wheel turns round from its last value to its first.
     */
    public void setWheelModeEnable(boolean enable) {
        for (int i = 0; i < wheels.getChildCount(); i++) {
            ((NumberPicker) wheels.getChildAt(i)).setWrapSelectorWheel(enable);
        }
    }

    public void setSelectedTextColor(int color) {
        // NumberPicker.setTextColor exists only from API 29 (Q); on older systems this call
        // changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (int i = 0; i < wheels.getChildCount(); i++) {
                ((NumberPicker) wheels.getChildAt(i)).setTextColor(color);
            }
        }
    }

    /**
     * Colour of the lines between the wheels.
     */
    public void setLineColor(int color) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(color);
        // The 1x1 size makes the divider between wheels one pixel thick.
        line.setSize(1, 1);
        wheels.setDividerDrawable(line);
        wheels.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /**
     * Space (in wheel rows) kept around the wheels.
     */
    public void setOffset(int offset) {
        // Each offset unit is 8 dp on every side; for example, an offset of 2 gives 16 dp.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8 * offset,
                getContext().getResources().getDisplayMetrics());
        wheels.setPadding(padding, padding, padding, padding);
    }

    /**
     * Text size of the wheels, in sp.
     */
    public void setTextSize(int size) {
        // From API 29, NumberPicker.setTextSize takes pixels, so the sp value is converted first;
        // older systems are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    getContext().getResources().getDisplayMetrics());
            for (int i = 0; i < wheels.getChildCount(); i++) {
                ((NumberPicker) wheels.getChildAt(i)).setTextSize(pixels);
            }
        }
    }

    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheels to the date and time (month 1-12), kept within the range.
     */
    public void setSelectedDateTime(int year, int month, int day, int hour, int minute) {
        // Year and month are set before updateDays, and the day after it, so the day is fitted to
        // the chosen month. The hour and minute follow the same order.
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        updateDays();
        dayPicker.setValue(day);
        hourPicker.setValue(hour);
        updateMinutes();
        minutePicker.setValue(minute);
    }

    /**
     * Narrows the month wheel to the range for the current year, then sets the day wheel to that
     * month's length, cut at the range ends.
     */
    private void updateDays() {
        int year = yearPicker.getValue();
        monthPicker.setMinValue(year == startYear ? startMonth : 1);
        monthPicker.setMaxValue(year == endYear ? endMonth : 12);
        int month = monthPicker.getValue();
        Calendar calendar = Calendar.getInstance();
        // Clearing the calendar and setting day 1 makes getActualMaximum depend only on year and
        // month. Calendar months start at 0, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int first = 1;
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == startYear && month == startMonth) {
            // Keeps the first day inside the month. A start day of 31 in a 30-day month gives 30.
            first = Math.min(startDay, last);
        }
        if (year == endYear && month == endMonth) {
            last = Math.min(endDay, last);
        }
        dayPicker.setMinValue(first);
        // Taking the maximum means the day wheel's max is never below its min.
        dayPicker.setMaxValue(Math.max(first, last));
    }
}

// Stand-in for Android-PickerView (not served): a date/time picker with one wheel per shown field, kept within the range.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    /** One wheel per field; null where the type hides it. */
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions, "timepicker");
        for (int i = 0; i < 6; i++) {
            if (i < pickerOptions.type.length && pickerOptions.type[i]) {
                final NumberPicker wheel = addWheel();
                final String label = i < pickerOptions.labels.length && pickerOptions.labels[i] != null ? pickerOptions.labels[i] : "";
                final boolean month = i == 1;
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return (value < 10 && !month ? "0" + value : String.valueOf(value)) + label;
                    }
                });
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        onWheelChanged();
                    }
                });
                wheels[i] = wheel;
            }
        }
        if (pickerOptions.startDate != null && pickerOptions.endDate != null
                && pickerOptions.startDate.after(pickerOptions.endDate)) {
            throw new IllegalArgumentException("startDate can't be later than endDate");
        }
        setDate(pickerOptions.date);
    }

    /** Moves the wheels to the date (clamped to the range); null means now. */
    public void setDate(Calendar date) {
        current.setTimeInMillis(date != null ? date.getTimeInMillis() : System.currentTimeMillis());
        clamp();
        refreshWheels();
    }

    private void onWheelChanged() {
        int year = value(0, current.get(Calendar.YEAR));
        int month = value(1, current.get(Calendar.MONTH) + 1) - 1;
        Calendar probe = Calendar.getInstance();
        probe.clear();
        probe.set(year, month, 1);
        int maxDay = probe.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(value(2, current.get(Calendar.DAY_OF_MONTH)), maxDay);
        current.set(year, month, day, value(3, current.get(Calendar.HOUR_OF_DAY)),
                value(4, current.get(Calendar.MINUTE)), value(5, current.get(Calendar.SECOND)));
        clamp();
        refreshWheels();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private int value(int index, int fallback) {
        return wheels[index] != null ? wheels[index].getValue() : fallback;
    }

    private void clamp() {
        if (mPickerOptions.startDate != null && current.before(mPickerOptions.startDate)) {
            current.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && current.after(mPickerOptions.endDate)) {
            current.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    private void refreshWheels() {
        int startYear = mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900;
        int endYear = mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100;
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int min;
            int max;
            switch (i) {
                case 0:
                    min = startYear;
                    max = endYear;
                    break;
                // The month and day wheels always span the whole calendar. The library narrows
                // them in the first and last year and month of the range, whereas here clamp snaps
                // an out-of-range choice back after the wheel moves.
                case 1:
                    min = 1;
                    max = 12;
                    break;
                case 2:
                    min = 1;
                    max = current.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
            int fieldValue = current.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setValue(fieldValue);
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clickView());
        }
    }
}

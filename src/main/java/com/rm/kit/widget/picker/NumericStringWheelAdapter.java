/*
 * Wheel adapter yielding numbers counted up from minValue, each with a text suffix appended. For
 * example, min 0 and index 5 give "5年".
 */
package com.rm.kit.widget.picker;

public class NumericStringWheelAdapter extends NumericWheelAdapter {

    private String extraStr;

    NumericStringWheelAdapter(int minValue, int maxValue, String extraStr) {
        super(minValue, maxValue, null);
        this.extraStr = extraStr;
    }

    @Override
    public String getItem(int index) {
        // A null suffix is treated as empty and stored back into the field.
        extraStr = extraStr == null ? "" : extraStr;
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // The suffix is appended only when format is null. Indexes out of range return null.
            return format != null ? String.format(format, value) : Integer.toString(value) + extraStr;
        }
        return null;
    }
}

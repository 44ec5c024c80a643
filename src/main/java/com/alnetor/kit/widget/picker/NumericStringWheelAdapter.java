/*
 * Numeric wheel adapter whose items carry a fixed text suffix after the number.
 */
package com.alnetor.kit.widget.picker;

public class NumericStringWheelAdapter extends NumericWheelAdapter {

    private String extraStr;

    NumericStringWheelAdapter(int minValue, int maxValue, String str) {
        super(minValue, maxValue, null);
        extraStr = str;
    }

    @Override
    public String getItem(int index) {
        // A null suffix becomes empty.
        extraStr = extraStr == null ? "" : extraStr;
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // Without a format, min 0, index 5 and suffix 年 give 5年; an out-of-range index gives
            // null.
            return format != null ? String.format(format, value) : Integer.toString(value) + extraStr;
        }
        return null;
    }
}

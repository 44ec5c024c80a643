/*
 * Reuses the city picker dialog, but fills its wheel with the numbers 0 to 100, each followed by a
 * suffix.
 */
package com.rm.kit.widget.picker;

import android.content.Context;

public class DriveYearPicker extends CityPicker {

    public DriveYearPicker(Context context) {
        super(context, null);
    }

    @Override
    public void setAdapter(WheelView view) {
        view.setAdapter(new NumericStringWheelAdapter(0, 100, "年"));
    }
}

/*
 * Reuses the parent's single-wheel dialog but fills the wheel with the numbers 0 to 100, each
 * suffixed with 年.
 */
package com.alnetor.kit.widget.picker;

import android.content.Context;

public class DriveYearPicker extends CityPicker {


    public DriveYearPicker(Context context) {
        super(context, null);
    }


    @Override
    public void setAdapter(WheelView wheelView) {
        wheelView.setAdapter(new NumericStringWheelAdapter(0, 100, "年"));
    }

}

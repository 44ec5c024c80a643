/*
 * Wheel picker of strings that keeps a reference to the list it was given, so that a position can
 * be mapped back to its text.
 */
package com.welreria.pickupcar.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

public class DatePicker extends WheelPicker<String> {

    private List<String> datas;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The fixed sample string is handed to the base class as the maximum-width text.
        setItemMaximumWidthText("00月00日");
    }

    public void updateDate(List<String> datas) {
        setDataList(datas);
        this.datas = datas;
    }

    public String getSelectedItem(int index) {
        // An index at or past the list size, or no list set yet, yields an empty string.
        if (datas != null && datas.size() > index) {
            return datas.get(index);
        }
        return "";
    }
}

package com.welreria.vehicle.main.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Wheel of whole numbers for the time pickers, built on the platform NumberPicker. Text colour
 * and size, cyclic scrolling and the divider (the "curtain border") are applied; the curtain and
 * spacing settings are kept for the layout but NumberPicker draws its own selection band.
 */
public abstract class WheelNumberPicker extends NumberPicker {

    private int curtainColor;

    private boolean showCurtain = true;

    private boolean textGradual = true;

    private boolean zoomInSelectedItem = true;

    private int halfVisibleItemCount = 2;

    private int itemWidthSpace;

    private int itemHeightSpace;

    private int itemTextColor;

    private int itemTextSize;

    public WheelNumberPicker(Context context, AttributeSet attrs, int min, int max) {
        super(context, attrs);
        setMinValue(min);
        setMaxValue(max);
        setFormatter(value -> String.format(java.util.Locale.getDefault(), "%02d", value));
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> onValueSelected(newVal));
    }

    /**
     * Called when the user settles on a value.
     */
    protected abstract void onValueSelected(int newVal);

    public int getSelectedValue() {
        return getValue();
    }

    /**
     * Selects the value and reports it like a user's pick.
     */
    public void setSelectedValue(int value, boolean smoothScroll) {
        setValue(Math.max(getMinValue(), Math.min(getMaxValue(), value)));
        onValueSelected(getValue());
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setSelectedItemTextColor(int color) {
        setTextColor(color);
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
    }

    public void setSelectedItemTextSize(int size) {
        setTextSize(size);
    }

    public void setItemTextSize(int size) {
        itemTextSize = size;
    }

    public void setShowCurtainBorder(boolean show) {
        setSelectionDividerHeight(show ? 1 : 0);
    }

    public void setCurtainBorderColor(int color) {
        setSelectionDividerHeight(getSelectionDividerHeight());
    }

    public void setShowCurtain(boolean show) {
        showCurtain = show;
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
    }

    public void setTextGradual(boolean gradual) {
        textGradual = gradual;
    }

    public void setZoomInSelectedItem(boolean zoomIn) {
        zoomInSelectedItem = zoomIn;
    }

    public void setHalfVisibleItemCount(int count) {
        halfVisibleItemCount = count;
    }

    public void setItemWidthSpace(int space) {
        itemWidthSpace = space;
    }

    public void setItemHeightSpace(int space) {
        itemHeightSpace = space;
    }
}

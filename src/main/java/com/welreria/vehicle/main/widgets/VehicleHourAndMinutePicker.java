/*
 * Combines an hour wheel and a minute wheel, inflated from a layout into this LinearLayout, into
 * one time picker. The constructor inflates the layout, looks up both wheels and registers itself
 * as their listener, applies the XML attributes to both, and then copies its own background onto
 * them. Every styling setter passes the same value to both wheels so they stay alike. A selection
 * on either wheel is reported through one OnTimeChangedListener as the current hour and minute
 * pair.
 */
package com.welreria.vehicle.main.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welreria.vehicle.R;

/**
 * 时分选择器，MinutePicker{@link MinutePicker} and HourPicker{@link HourPicker} 组合布局
 *
 */
public class VehicleHourAndMinutePicker extends LinearLayout implements HourPicker.OnHourChangedListener, MinutePicker.OnMinuteChangedListener {
    // 分钟选择器
    private MinutePicker minutePicker;
    // 小时选择器
    private HourPicker hourPicker;
    /**
     * Receives combined time changes. It stays null until setOnTimeChangedListener is called, and
     * while it is null wheel selections are not reported.
     */
    private OnTimeChangedListener listener;

    public VehicleHourAndMinutePicker(Context context) {
        this(context, null);
    }

    public VehicleHourAndMinutePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VehicleHourAndMinutePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this as root puts the layout's views directly under this LinearLayout, so
        // findViewById in initPickers can find both wheels; it must run before initPickers.
        LayoutInflater.from(context).inflate(R.layout.vehicle_main_layout_time, this);
        initPickers();

        //init attrs
        applyAttributes(context, attrs);

        // The superclass constructor may already have applied an XML background to this view while
        // the wheel fields were still null, so the overridden background setters skipped the
        // wheels. These two calls copy that background onto them now.
        hourPicker.setBackgroundDrawable(VehicleHourAndMinutePicker.this.getBackground());
        minutePicker.setBackgroundDrawable(VehicleHourAndMinutePicker.this.getBackground());
    }

    /**
     * 初始化时分选择器
     */
    private void initPickers() {
        // The casts assume the inflated layout declares these ids as HourPicker and MinutePicker.
        // Registering this as listener routes both wheels' selections into onHourSelected and
        // onMinuteSelected.
        hourPicker = (HourPicker) findViewById(R.id.hourPicker_layout_time);
        hourPicker.setOnHourChangedListener(this);
        minutePicker = (MinutePicker) findViewById(R.id.minutePicker_layout_time);
        minutePicker.setOnMinuteChangedListener(this);
    }

    /**
     * 分钟/小时 改变监听
     *
     * @param listener listener
     */
    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.listener = listener;
    }

    /**
     * 时间选中监听
     */
    public interface OnTimeChangedListener {
        /**
         * 时间改变
         *
         * @param hour   小时
         * @param minute 分钟
         */
        void onTimeChanged(int hour, int minute);
    }

    /**
     * 设置时分选中值
     *
     * @param hour   小时
     * @param minute 分钟
     */
    public void setSelectedTime(int hour, int minute) {
        // The hour is set before the minute, and both values go straight to the wheels without
        // range checks here.
        hourPicker.setSelectedValue(hour, true);
        minutePicker.setSelectedValue(minute, true);
    }

    /**
     * 设置时分选中文字颜色
     *
     * @param color 颜色值
     */
    public void setSelectedTextColor(int color) {
        hourPicker.setSelectedItemTextColor(color);
        minutePicker.setSelectedItemTextColor(color);
    }

    /**
     * 设置时分正常显示文字颜色
     *
     * @param color 颜色值
     */
    public void setItemTextColor(int color) {
        hourPicker.setItemTextColor(color);
        minutePicker.setItemTextColor(color);
    }

    /**
     * 设置时分滑轮是否循环滚动
     *
     * @param wheelCyclic true 循环 false 不循环
     */
    public void setWheelCyclic(boolean wheelCyclic) {
        hourPicker.setCyclic(wheelCyclic);
        minutePicker.setCyclic(wheelCyclic);
    }

    /**
     * 设置时分滑轮是否显示幕布边框
     *
     * @param disable 是否显示幕布边框
     */
    public void setWheelCurtainEnabled(boolean disable) {
        // Passes the flag to setShowCurtainBorder on both wheels, the same property the
        // vhm_wheelCurtainBorder attribute sets.
        hourPicker.setShowCurtainBorder(disable);
        minutePicker.setShowCurtainBorder(disable);
    }

    /**
     * 设置分钟选中回调
     *
     * @param newVal 分钟
     */
    @Override
    public void onMinuteSelected(int newVal) {
        // newVal is not used. Both wheels are read so the listener always gets the full pair:
        // moving the minute wheel to 30 while the hour wheel shows 8 reports (8, 30).
        if (null != listener) {
            listener.onTimeChanged(hourPicker.getSelectedValue(), minutePicker.getSelectedValue());
        }
    }

    /**
     * 设置小时选中回调
     *
     * @param newVal 小时
     */
    @Override
    public void onHourSelected(int newVal) {
        // Same as onMinuteSelected: changing the hour to 9 with the minutes at 30 reports (9, 30).
        if (null != listener) {
            listener.onTimeChanged(hourPicker.getSelectedValue(), minutePicker.getSelectedValue());
        }
    }

    /**
     * Besides coloring this container, the color is pushed to both wheels so they show the same
     * background. The null checks cover calls that arrive before initPickers has run.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (null != hourPicker) {
            hourPicker.setBackgroundColor(color);
        }
        if (null != minutePicker) {
            minutePicker.setBackgroundColor(color);
        }
    }

    /**
     * Same pattern as setBackgroundColor. The constructor's last two lines cover the case where
     * this ran during super construction and skipped the wheels.
     */
    @Override
    public void setBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(d);
        if (null != hourPicker) {
            hourPicker.setBackgroundDrawable(d);
        }
        if (null != minutePicker) {
            minutePicker.setBackgroundDrawable(d);
        }
    }


    /**
     * Same pattern with a resource id, which is passed unchanged to each wheel.
     */
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (null != hourPicker) {
            hourPicker.setBackgroundResource(resid);
        }
        if (null != minutePicker) {
            minutePicker.setBackgroundResource(resid);
        }
    }

    /**
     * init time picker custom attrs
     *
     * @param context context
     * @param attrs   attrs(gets from xml)
     */
    private void applyAttributes(Context context, AttributeSet attrs) {

        // Without XML attributes the wheels keep whatever defaults their own classes set.
        if (null == attrs) {
            return;
        }

        // Every value is read into a local before recycle, so the TypedArray can be released
        // before anything is applied. Attributes missing from XML fall back to the dimens, colors
        // and booleans given as second arguments.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VehicleHourAndMinutePicker);
        //set item text size
        int itemTextSize = typedArray.getDimensionPixelSize(R.styleable.VehicleHourAndMinutePicker_vhm_itemTextSize,getResources().getDimensionPixelSize(R.dimen.WheelItemTextSize));
        //set item text color
        int itemTextColor = typedArray.getColor(R.styleable.VehicleHourAndMinutePicker_vhm_itemTextColor, Color.BLACK);
        //whether gradual the text color for normal item
        boolean textGradual = typedArray.getBoolean(R.styleable.VehicleHourAndMinutePicker_vhm_textGradual, true);
        //whether or not set the wheel`s cyclic value.
        boolean wheelCyclic = typedArray.getBoolean(R.styleable.VehicleHourAndMinutePicker_vhm_wheelCyclic, true);
        //means show itemCount/2 items excluding the selected item.
        int halfVisibleItemCount = typedArray.getInteger(R.styleable.VehicleHourAndMinutePicker_vhm_halfVisibleItemCount, 2);
        //set the text color for selected item
        int selectedTextColor = typedArray.getColor(R.styleable.VehicleHourAndMinutePicker_vhm_selectedTextColor, getResources().getColor(android.R.color.black));
        //set the text size for selected item
        int selectedTextSize = typedArray.getDimensionPixelSize(R.styleable.VehicleHourAndMinutePicker_vhm_selectedTextSize, getResources().getDimensionPixelSize(R.dimen.WheelSelectedItemTextSize));
        //set the item horizontal margin
        int itemWidthSpace = typedArray.getDimensionPixelSize(R.styleable.VehicleHourAndMinutePicker_vhm_itemWidthSpace, getResources().getDimensionPixelOffset(R.dimen.WheelItemWidthSpace));
        //set the item vertical margin
        int itemHeightSpace = typedArray.getDimensionPixelSize(R.styleable.VehicleHourAndMinutePicker_vhm_itemHeightSpace, getResources().getDimensionPixelOffset(R.dimen.WheelItemHeightSpace));
        //whether or not to zoom the selected item
        boolean zoomInSelectedItem = typedArray.getBoolean(R.styleable.VehicleHourAndMinutePicker_vhm_zoomInSelectedItem, true);
        // Unless the XML overrides them, the curtain is shown in white and its border is shown in
        // the divider color.
        boolean wheelCurtain = typedArray.getBoolean(R.styleable.VehicleHourAndMinutePicker_vhm_wheelCurtain, true);
        int wheelCurtainColor = typedArray.getColor(R.styleable.VehicleHourAndMinutePicker_vhm_wheelCurtainColor, Color.WHITE);
        boolean wheelCurtainBorder = typedArray.getBoolean(R.styleable.VehicleHourAndMinutePicker_vhm_wheelCurtainBorder, true);
        int wheelCurtainBorderColor = typedArray.getColor(R.styleable.VehicleHourAndMinutePicker_vhm_wheelCurtainBorderColor, getResources().getColor(R.color.vehicle_main_dividerColor));
        typedArray.recycle();

        // Each attribute is applied to the hour wheel and then to the minute wheel, so both draw
        // with identical size, color, cyclic, curtain and spacing settings.
        hourPicker.setItemTextSize(itemTextSize);
        minutePicker.setItemTextSize(itemTextSize);
        hourPicker.setItemTextColor(itemTextColor);
        minutePicker.setItemTextColor(itemTextColor);
        hourPicker.setTextGradual(textGradual);
        minutePicker.setTextGradual(textGradual);
        hourPicker.setCyclic(wheelCyclic);
        minutePicker.setCyclic(wheelCyclic);
        hourPicker.setHalfVisibleItemCount(halfVisibleItemCount);
        minutePicker.setHalfVisibleItemCount(halfVisibleItemCount);
        hourPicker.setSelectedItemTextColor(selectedTextColor);
        minutePicker.setSelectedItemTextColor(selectedTextColor);
        hourPicker.setSelectedItemTextSize(selectedTextSize);
        minutePicker.setSelectedItemTextSize(selectedTextSize);
        hourPicker.setItemWidthSpace(itemWidthSpace);
        minutePicker.setItemWidthSpace(itemWidthSpace);
        hourPicker.setItemHeightSpace(itemHeightSpace);
        minutePicker.setItemHeightSpace(itemHeightSpace);
        hourPicker.setZoomInSelectedItem(zoomInSelectedItem);
        minutePicker.setZoomInSelectedItem(zoomInSelectedItem);
        hourPicker.setShowCurtain(wheelCurtain);
        minutePicker.setShowCurtain(wheelCurtain);
        hourPicker.setCurtainColor(wheelCurtainColor);
        minutePicker.setCurtainColor(wheelCurtainColor);
        hourPicker.setShowCurtainBorder(wheelCurtainBorder);
        minutePicker.setShowCurtainBorder(wheelCurtainBorder);
        hourPicker.setCurtainBorderColor(wheelCurtainBorderColor);
        minutePicker.setCurtainBorderColor(wheelCurtainBorderColor);
    }
}

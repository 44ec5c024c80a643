/*
 * Builds one settings row from XML attributes. readAttributes copies the styled values into
 * fields, then initView inflates the row layout, adds it to this layout and shows either a switch
 * or a value area, so the attributes must be read first. Clicks on the row and on the switch are
 * forwarded to optional listeners, and the public methods later update the text, the enabled look
 * and the switch state.
 */
package com.welreria.vehicle.byod.lights.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.lights.listener.OnSwitchChangeListener;
import com.welreria.vehicle.common.lights.listener.OnItemClickListener;

public class LightSettingWidget extends RelativeLayout {
    //是否显示二级标题
    private boolean showStatusValue;
    //是否作为开关控件，否则则作为一般控件
    private boolean isSwitch;
    //item名称
    private String headName;
    //item的二级标题
    private String subName;
    //item的默认数值
    private String defaultValue;
    //item的背景色，可不填默认为白色
    private int bgColor;
    //开关打开状态的滑块图片
    private Drawable drableYes;

    private ConstraintLayout rootLayout;
    private AppCompatTextView headText, subHeadText, valueText;
    private AppCompatImageView anImage;
    private XSwitchButton switchView;

    /**
     * Both listeners stay null until their setters run; until then, clicks are ignored.
     */
    private OnSwitchChangeListener switchListener;
    private OnItemClickListener itemClickListener;

    public LightSettingWidget(Context context) {
        this(context, null);
    }

    public LightSettingWidget(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LightSettingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Missing attributes fall back to false for the flags, null for the strings and white for
        // the background. recycle releases the TypedArray, so nothing may read it afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LightSettingWidget);
        showStatusValue = typedArray.getBoolean(R.styleable.LightSettingWidget_show_sub, false);
        isSwitch = typedArray.getBoolean(R.styleable.LightSettingWidget_is_switch, false);
        headName = typedArray.getString(R.styleable.LightSettingWidget_head_name);
        subName = typedArray.getString(R.styleable.LightSettingWidget_sub_name);
        defaultValue = typedArray.getString(R.styleable.LightSettingWidget_default_value);
        //默认为白色
        bgColor = typedArray.getColor(R.styleable.LightSettingWidget_item_bg, Color.WHITE);
        drableYes = typedArray.getDrawable(R.styleable.LightSettingWidget_switch_open_thumb);
        typedArray.recycle();
    }

    private void initView(Context context) {
        // The root view only supplies layout parameters for inflation; attachToRoot is false, and
        // the row is attached explicitly with addView.
        View item = LayoutInflater.from(context).inflate(R.layout.vehicle_body_include_lights_set,
                (ViewGroup) this.getRootView(), false);
        rootLayout = item.findViewById(R.id.body_rl_light_item);

        headText = item.findViewById(R.id.body_tv_lights_head);
        subHeadText = item.findViewById(R.id.body_tv_lights_sub_head);
        valueText = item.findViewById(R.id.body_tv_lights_value);
        switchView = item.findViewById(R.id.body_set_switch);
        Group onStateGroup = item.findViewById(R.id.rl_value);
        anImage = item.findViewById(R.id.body_iv_light_right);
        addView(item);

        // The background goes on the inflated row, not on this RelativeLayout.
        rootLayout.setBackgroundColor(bgColor);
        //决定是一般item还是开关item
        int switchVisibility = isSwitch ? View.VISIBLE : View.GONE;
        switchView.setVisibility(switchVisibility);
        // Each visibility change is also passed to VdsAgent with the same value.
        VdsAgent.onSetViewVisibility(switchView, switchVisibility);
        int valueVisibility = isSwitch ? View.GONE : View.VISIBLE;
        // The switch and the value group exclude each other: a switch row hides the value group,
        // and a plain row hides the switch.
        onStateGroup.setVisibility(valueVisibility);
        VdsAgent.onSetViewVisibility(onStateGroup, valueVisibility);
        //二级标题是否显示
        int subHeadVisibility = showStatusValue ? View.VISIBLE : View.GONE;
        subHeadText.setVisibility(subHeadVisibility);
        VdsAgent.onSetViewVisibility(subHeadText, subHeadVisibility);
        //传入资源属性
        headText.setText(headName);
        subHeadText.setText(subName);
        valueText.setText(defaultValue);
        // The open-thumb attribute must reference a bitmap drawable, because the cast throws for
        // any other drawable type.
        if (null != drableYes) {
            switchView.openThumbBitmap = ((BitmapDrawable) drableYes).getBitmap();
        }
        bindListeners();
    }

    private void bindListeners() {
        switchView.setOnClickListener(this::onSwitchClick);
        rootLayout.setOnClickListener(this::onItemClick);
    }

    /**
     * item onState or other state
     *
     * @param enabled false or true
     */
    public void setItemEnabled(boolean enabled) {
        // Disabling unchecks the switch, and enabling later does not restore its earlier checked
        // state.
        rootLayout.setEnabled(enabled);
        headText.setEnabled(enabled);
        valueText.setEnabled(enabled);
        subHeadText.setEnabled(enabled);
        //设置右侧图标颜色
        anImage.setColorFilter(Color.parseColor(enabled ? "#7B7B7B" : "#BBBBBB"));
        //禁用时关闭开关
        if (!enabled) {
            switchView.setChecked(false);
        }
        //设置switch颜色，开关控件
        switchView.setTrackColor(enabled ? "#DCDCDE" : "#EAEAEB");
        switchView.setEnabled(enabled);
    }

    private void onItemClick(View v) {
        VdsAgent.lambdaOnClick(v);
        if (null != itemClickListener) {
            itemClickListener.onItemClick();
        }
    }

    public void setValue(String value) {
        valueText.setText(value);
    }

    private void onSwitchClick(View v) {
        VdsAgent.lambdaOnClick(v);
        if (null != switchListener) {
            // The listener receives the negation of isChecked() at click time, which is the state
            // being asked for. This method never calls setChecked, so the caller decides whether
            // to apply that state.
            switchListener.onSwitchChange(!switchView.isChecked());
        }
    }

    /**
     * inject  value  and NOT activate the switch state
     *
     * @param isEnable false or true
     */
    public void setSwitchState(boolean isEnable) {
        // The switch is enabled, set, and then disabled 100 ms later, and it stays disabled until
        // setItemEnabled(true) or another call here. new Handler() uses the calling thread's
        // Looper, so the caller must be on a thread that has one, normally the main thread.
        switchView.setEnabled(true);
        switchView.setChecked(isEnable);
        //这里由于onClick要作用于开关，因此100  毫秒后先disable开关，避免invoke setOnTouch
        new Handler().postDelayed(this::disableSwitch, 100);
    }

    private void disableSwitch() {
        switchView.setEnabled(false);
    }


    public boolean isSwitchChecked() {
        return switchView.isChecked();
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener onSwitchChangeListener) {
        this.switchListener = onSwitchChangeListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Sets the checked state without setSwitchState's enable-then-disable sequence, and this class
     * does not notify switchListener.
     */
    public void setSwitchChecked(boolean checked) {
        switchView.setChecked(checked);
    }
}

/*
 * Shows a full-width dialog anchored to the bottom of the screen, holding a single non-cyclic
 * wheel of strings, and hands the selected string to a listener. The constructor stores the data,
 * then initView inflates the layout, shows the dialog, positions the window through setLocation
 * and wires the touch and button handlers. It then fills and positions the wheel through
 * initDateTimePicker and setAdapter. The listener is read only when the button is clicked, so it
 * can be set after construction even though the dialog is already visible.
 */
package com.rm.kit.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.R;

public class CityPicker extends Dialog {

    private View rootView;
    private Context mContext;

    private OnAbortPickerListener mOnAbortListener;
    private WheelView wvCity;
    /**
     * Used as is when the constructor receives null data; any non-null array replaces it whole,
     * even an empty one.
     */
    private String[] cityData = {"上海", "北京", "深圳",
            "广州", "杭州", "南京",
            "武汉", "苏州", "天津",
            "重庆", "成都", "西安",
            "沈阳", "郑州", "合肥",
            "长春", "哈尔滨", "长沙"};

    /**
     * Constructing the dialog also shows it, because initView calls show() before returning.
     */
    public CityPicker(Context context, String[] data) {
        super(context);
        mContext = context;
        if (data != null) {
            cityData = data;
        }
        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_picker_city, null);
        setContentView(rootView);
        show();
        VdsAgent.showDialog(this);
        // Window size, gravity and animation are applied only after the dialog has been shown.
        setLocation();
        // On ACTION_UP, a touch whose y is above the top of picker_city_rl dismisses the dialog.
        // Every event is consumed by returning true.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = rootView.findViewById(R.id.picker_city_rl).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        findViewById(R.id.negative_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The item string at the wheel's current index goes to the listener. The dialog is
                // dismissed whether or not a listener was set.
                if (mOnAbortListener != null) {
                    String city = wvCity.getAdapter().getItem(wvCity.getCurrentItem());
                    mOnAbortListener.onAbort(city);
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        initDateTimePicker();
    }

    private void setLocation() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.Dialog_Anim);
        window.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
    }

    private void initDateTimePicker() {
        wvCity = findViewById(R.id.city_wv);
        wvCity.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(wvCity, View.VISIBLE);
        setAdapter(wvCity);
        wvCity.setCyclic(false);
        // With more than one item the wheel opens on index 1, so the second entry is preselected.
        // A single-item list opens on index 0.
        if (wvCity.getAdapter() != null) {
            if (wvCity.getAdapter().getItemsCount() > 1) {
                wvCity.setCurrentItem(1);
            } else {
                wvCity.setCurrentItem(0);
            }
        }
    }

    /**
     * Runs during construction through initView and initDateTimePicker. An override in a subclass
     * therefore runs before that subclass's constructor body and cannot rely on its own fields
     * being assigned yet.
     */
    public void setAdapter(WheelView view) {
        view.setAdapter(new ArrayWheelAdapter<String>(cityData));
    }

    public interface OnAbortPickerListener {
        void onAbort(String picker);
    }

    public void setOnAbortPickerListener(OnAbortPickerListener onAbortListener) {
        this.mOnAbortListener = onAbortListener;
    }
}

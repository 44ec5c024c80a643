/*
 * Shows a bottom-anchored dialog with one non-cyclic wheel of strings, by default a list of city
 * names, and passes the selected entry to a registered listener when the negative button is
 * tapped. The constructor inflates the layout and shows the dialog at once. It then sizes the
 * window, wires the touch and click handling, and fills the wheel through the overridable
 * setAdapter, so a subclass can supply other wheel contents. Tapping above the picker area
 * dismisses the dialog without calling the listener.
 */
package com.alnetor.kit.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.alnetor.kit.widget.R;

public class CityPicker extends Dialog {

    private OnAbortPickerListener mOnAbortListener;
    private Context mContext;
    private WheelView wvCity;
    private View rootView;

    /**
     * Default wheel entries. A non-null constructor argument replaces this whole array, and an
     * empty array is accepted unchanged.
     */
    private String[] cityData = {"上海","北京", "深圳", "广州", "杭州", "南京", "武汉", "苏州", "天津", "重庆", "成都",
            "西安", "沈阳", "郑州", "合肥", "长春", "哈尔滨", "长沙"};

    public CityPicker(Context context,String[] options) {
        super(context);
        mContext = context;
        if (options != null) {
            cityData = options;
        }
        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_picker_city, null);
        setContentView(rootView);
        // The dialog becomes visible inside the constructor, so callers register the listener
        // right after constructing it; the window attributes are applied only after showing.
        show();
        VdsAgent.showDialog(this);
        setLocation();
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching above the picker area closes the dialog
                int height = rootView.findViewById(R.id.picker_city_rl).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only an ACTION_UP whose y lies above the top edge of the picker container
                    // dismisses the dialog; returning true consumes every touch on the root view.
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
                if (mOnAbortListener != null) {
                    // The listener gets the entry under the wheel's current position, and the
                    // dialog closes whether or not a listener is set.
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
        Window window = this.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.Dialog_Anim);
            window.setBackgroundDrawable(new ColorDrawable(0xffffff));
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.BOTTOM | Gravity.CENTER;

            window.setAttributes(wl);
        }
    }

    private void initDateTimePicker() {
        wvCity = findViewById(R.id.city_wv);
        wvCity.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(wvCity, View.VISIBLE);
        setAdapter(wvCity);
        wvCity.setCyclic(false);
        // With two or more entries the second one (index 1) starts selected, otherwise index 0.
        if(wvCity.getAdapter() != null){
            if(wvCity.getAdapter().getItemsCount() > 1){
                wvCity.setCurrentItem(1);
            }else {
                wvCity.setCurrentItem(0);
            }
        }

    }

    /**
     * Runs from the superclass constructor, before any subclass constructor body, so an override
     * must not rely on subclass fields.
     */
    public void setAdapter(WheelView wheelView) {
        wheelView.setAdapter(new ArrayWheelAdapter<>(cityData));
    }

    public void setOnAbortPickerListener(OnAbortPickerListener listener) {
        this.mOnAbortListener = listener;
    }

    public interface OnAbortPickerListener {
        void onAbort(String city);
    }

}

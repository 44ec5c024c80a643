/*
 * Bottom-anchored, full-width dialog with a NumberPicker bounded by MIN_TEMPERATURE and
 * MAX_TEMPERATURE. Cancel just dismisses. Confirm reads the picker, stores it, passes it to the
 * listener, then dismisses.
 */
package com.welreria.vehicle.feature.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;

/**
 * Bottom dialog picking the climate's target temperature, 16 to 32 °C.
 */
public class TemperatureDialog extends Dialog {

    public static final int MIN_TEMPERATURE = 16;
    public static final int MAX_TEMPERATURE = 32;

    public interface OnTemperatureSelectedListener {
        void onTemperatureSelected(int temperature);
    }

    /**
     * Starts at 26 unless setCurrentTemperature was called before the dialog was first created.
     */
    private int currentTemperature = 26;

    private OnTemperatureSelectedListener listener;

    public TemperatureDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCurrentTemperature(int temperature) {
        // Clamps into the picker's range, so 40 becomes 32 and 10 becomes 16. onCreate copies the
        // value into the picker, so a call after the dialog is created does not move the wheel.
        currentTemperature = Math.max(MIN_TEMPERATURE, Math.min(MAX_TEMPERATURE, temperature));
    }

    public void setOnTemperatureSelectedListener(OnTemperatureSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_main_dialog_temperature);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        NumberPicker picker = findViewById(R.id.np_temperature);
        picker.setMinValue(MIN_TEMPERATURE);
        picker.setMaxValue(MAX_TEMPERATURE);
        picker.setValue(currentTemperature);
        // Scrolling stops at 16 and 32 instead of wrapping from one end to the other.
        picker.setWrapSelectorWheel(false);
        findViewById(R.id.tv_temperature_cancel).setOnClickListener(v -> {
            // Reports the click to the VdsAgent tracker before handling it, as the confirm button
            // does too.
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
        findViewById(R.id.tv_temperature_confirm).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The confirmed value is kept, so the field matches what the listener received.
            currentTemperature = picker.getValue();
            if (listener != null) {
                listener.onTemperatureSelected(currentTemperature);
            }
            dismiss();
        });
    }
}

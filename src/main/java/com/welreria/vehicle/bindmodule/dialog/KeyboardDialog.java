package com.welreria.vehicle.bindmodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.welreria.vehicle.R;
import com.welreria.vehicle.bind.adapter.VirtualKeyboardAdapter;
import com.welreria.vehicle.bind.widgets.VehicleBindVirtualKeyboardView;

/**
 * The PIN screens' numeric keypad, shown as a sheet at the bottom that leaves the page behind it
 * usable. Key taps go to the listener with the key's position (see VirtualKeyboardAdapter).
 */
public class KeyboardDialog extends Dialog {

    private final VehicleBindVirtualKeyboardView keyboardView;

    public KeyboardDialog(@NonNull Context context) {
        super(context, R.style.vehicle_bind_keyboardDialog);
        keyboardView = new VehicleBindVirtualKeyboardView(context);
        setContentView(keyboardView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The page behind stays touchable, so the code field can be tapped while keys show.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setOnKeyClickListener(AdapterView.OnItemClickListener listener) {
        keyboardView.getGridView().setOnItemClickListener(listener);
    }

    public VehicleBindVirtualKeyboardView getKeyboard() {
        return keyboardView;
    }

    public VirtualKeyboardAdapter getKeyAdapter() {
        return (VirtualKeyboardAdapter) keyboardView.getGridView().getAdapter();
    }
}
